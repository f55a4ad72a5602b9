/*
 * Shows live inverter and battery readings on one scrolling screen, together with a list of error
 * rows. onCreateView inflates and binds the layout and sets row visibility from the serial number
 * held in Constant. onResume starts a RefreshManager whose callback copies readings from the
 * static Constant fields, rebuilds the error rows and calls initData to rewrite every view;
 * onPause stops it. initData has one branch for serial numbers containing ETU, which reads
 * Constant directly, and one for all others, which mostly reads the copied fields. An EventBus
 * subscriber, registered from onCreate to onDestroy, re-applies the grid and backup row
 * visibility.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.storageadapter.ItemAdapter;
import com.selsalio.cloudview.singlestationmonitor.storageadapter.SmartAdapter;
import com.selsalio.cloudview.singlestationmonitor.storagebean.BatteryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ParamFragment extends Fragment {

    /**
     * Bundle keys that newInstance(String, String) writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    // 蓄电池实时运行数据
    private double REL_cbattery1 = 0, REL_vbattery1 = 00, REL_ibattery1 = 0, REL_vbattery4 = 0;
    /**
     * Refilled from Utils.getBatteryMode on each initData run. It is then scanned for the model
     * whose set index matches the current battery setting.
     */
    private List<BatteryModel> batteryModels;
    /**
     * REL_battery1Mode_int is the battery mode code; the non-ETU branch gives text only for 1, 2
     * and 3. Float_set_battery_model_back_bp is the battery setting index used when the serial
     * number contains BPU.
     */
    private int REL_battery1Mode_int = 0, Float_set_battery_model_back_bp = 0;
    /**
     * Decoded by DataCollectUtil.getStringBMSWarning on each refresh. Empty text, or text
     * containing a fail word, makes the non-ETU branch show N/A for every BMS-derived row.
     */
    private String REL_batteryBMS = "";
    private double REL_BATTERY_SOH = 0;
    private double REL_BATTERY_CHARGE_LIMIT = 0;
    private double REL_BATTERY_DISCHARGE_LIMIT = 0;
    private String REL_BATTERY_WARNING = "";
    private String Inverter_sn = "", Inverter_fireware_version = "", Inverter_safty_country = "";
    private String REL_strworkMode = "";
    /**
     * Holds the last matched battery model name. It is assigned only on a match and never cleared
     * in this class, so once a name is found it stays shown until a different model matches.
     */
    private String batteryName = "";
    private int Float_set_battery_model_back = 0;
    private static final String TAG = "ParamFragment";
    private String mParam1, mParam2;
    /**
     * Rows for the error ListView. Each map holds a time key and an errormessage key, which
     * SimpleAdapter binds to two text views. The list is replaced on every refresh and then
     * extended by updateErrorItemList.
     */
    public ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
    private SimpleAdapter listItemAdapter;
    @InjectView(R.id.tv_pvinput)
    TextView tvPvinput;
    @InjectView(R.id.tv_gridoutput)
    TextView tvGridoutput;
    @InjectView(R.id.tv_backupoutput)
    TextView tvBackupoutput;
    @InjectView(R.id.tv_buy_sell_power)
    TextView tvBuySellPower;
    @InjectView(R.id.tv_battery_name)
    TextView tvBatteryName;
    @InjectView(R.id.tv_battery1_mode)
    TextView tvBattery1Mode;
    @InjectView(R.id.tv_voltage_current_power)
    TextView tvVoltageCurrentPower;
    @InjectView(R.id.tv_bms_info)
    TextView tvBmsInfo;
    @InjectView(R.id.tv_health_condition)
    TextView tvHealthCondition;
    @InjectView(R.id.tv_current_limit_in)
    TextView tvCurrentLimitIn;
    @InjectView(R.id.tv_current_limit_out)
    TextView tvCurrentLimitOut;
    @InjectView(R.id.tv_battey_warn)
    TextView tvBatteyWarn;
    @InjectView(R.id.tv_battey_temperature)
    TextView tvBatteyTemperature;
    @InjectView(R.id.tv_serial_number)
    TextView tvSerialNumber;
    @InjectView(R.id.tv_firmware_version)
    TextView tvFirmwareVersion;
    @InjectView(R.id.tv_safety_country)
    TextView tvSafetyCountry;
    @InjectView(R.id.tv_work_mode)
    TextView tvWorkMode;
    @InjectView(R.id.error_message_switch)
    SwitchCompat errorMessageSwitch;
    @InjectView(R.id.ll_switch)
    LinearLayout llSwitch;
    @InjectView(R.id.inverter_Inverter_error_data)
    ListView inverterInverterErrorData;
    @InjectView(R.id.error_data_layout)
    LinearLayout errorDataLayout;
    @InjectView(R.id.ll_system_data)
    LinearLayout llSystemData;
    @InjectView(R.id.tv_buy_sell_power_name)
    TextView tvBuySellPowerName;
    @InjectView(R.id.ll_pvinput)
    LinearLayout llPvinput;
    @InjectView(R.id.ll_gridoutput)
    LinearLayout llGridoutput;
    @InjectView(R.id.ll_backupoutput)
    LinearLayout llBackupoutput;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_system_out_put)
    TextView tvSystemOutPut;
    @InjectView(R.id.ll_system_output)
    LinearLayout llSystemOutput;
    @InjectView(R.id.tv_inverter_label)
    TextView tvInverterLabel;
    @InjectView(R.id.tv_grid_connection)
    TextView tvGridConnection;
    @InjectView(R.id.ll_grid_connection)
    LinearLayout llGridConnection;
    @InjectView(R.id.iv_show_sn_list)
    ImageView ivShowSnList;
    @InjectView(R.id.tv_gridoutput1)
    TextView tvGridoutput1;
    @InjectView(R.id.ll_gridoutput1)
    LinearLayout llGridoutput1;
    @InjectView(R.id.tv_gridoutput2)
    TextView tvGridoutput2;
    @InjectView(R.id.ll_gridoutput2)
    LinearLayout llGridoutput2;
    @InjectView(R.id.tv_gridoutput3)
    TextView tvGridoutput3;
    @InjectView(R.id.ll_gridoutput3)
    LinearLayout llGridoutput3;
    @InjectView(R.id.tv_backupoutput1)
    TextView tvBackupoutput1;
    @InjectView(R.id.ll_backupoutput1)
    LinearLayout llBackupoutput1;
    @InjectView(R.id.tv_backupoutput2)
    TextView tvBackupoutput2;
    @InjectView(R.id.ll_backupoutput2)
    LinearLayout llBackupoutput2;
    @InjectView(R.id.tv_backupoutput3)
    TextView tvBackupoutput3;
    @InjectView(R.id.ll_backupoutput3)
    LinearLayout llBackupoutput3;
    @InjectView(R.id.tv_grid_connection_label)
    TextView tvGridConnectionLabel;
    @InjectView(R.id.sv_root)
    ScrollView svRoot;
    /**
     * A new one is created on each onResume and stopped in onPause.
     */
    private RefreshManager rm;
    private Thread refreshThread;
    private TypedArray paramIcons;
    private String[] params;
    private ArrayList<ParamData> arrayList;
    private Object[] tabText;
    private int layoutID;
    private SmartAdapter<ParamData> layoutParamAdapter;
    private ArrayList<ParamImageView> list = new ArrayList<ParamImageView>();
    private ItemAdapter simpleAdapter;
    private ListView mListView;
    private SmartAdapter smartAdapter;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field once the view is torn down. The EventBus subscriber stays
        // registered until onDestroy, which is why it checks a view field for null before using
        // it.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * No arguments are set, so onCreate leaves mParam1 and mParam2 null.
     */
    public static ParamFragment newInstance() {
        ParamFragment fragment = new ParamFragment();

        return fragment;
    }

    public ParamFragment() {
    }


    /**
     * Both strings go into the arguments bundle, so they are still available when onCreate reads
     * them after the fragment is recreated.
     */
    public static ParamFragment newInstance(String param1, String param2) {
        ParamFragment fragment = new ParamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; showBatteryDialog guards against that case.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for EventBus posts tagged refresh_paramFragment. Only the string 1 has an effect: it
     * applies the same BPU/BPS row visibility rule that initData uses.
     */
    @Subscriber(tag = "refresh_paramFragment")
    public void showBatteryDialog(String posotion) {
        // llGridoutput is null between onDestroyView and the next onCreateView. Checking it also
        // covers llBackupoutput, because inject and reset set and clear the two together. A null
        // posotion throws on equals.
        if (posotion.equals("1") && llGridoutput != null) {
            // BPU or BPS anywhere in the serial number hides both rows; a serial containing
            // neither shows them.
            if (Constant.Inverter_sn.contains("BPU") || Constant.Inverter_sn.contains("BPS")) {
                llGridoutput.setVisibility(View.GONE);
                llBackupoutput.setVisibility(View.GONE);
            } else {
                llGridoutput.setVisibility(View.VISIBLE);
                llBackupoutput.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View inflate = inflater.inflate(R.layout.param_fragment_layout, container, false);
        ButterKnife.inject(this, inflate);
        // initView reads the bound view fields, so it must run after inject.
        initView();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error list starts hidden; only the switch listener below can show it again.
        errorDataLayout.setVisibility(View.GONE);

        errorMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state: checked shows the error list, unchecked hides it.
                if (b) {
                    errorDataLayout.setVisibility(View.VISIBLE);
                } else {
                    errorDataLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Each resume makes a fresh refresher and onPause stops it, so returning to the screen
        // restarts the updates.
        rm = new RefreshManager(2000L);
        rm.start(new RefreshManager.refreshCallback() {
            @Override
            public void onRefresh() {

                // Copies the shared Constant readings into this fragment's fields. The non-ETU
                // branch of initData reads these copies, while the ETU branch reads Constant
                // directly.
                REL_cbattery1 = Constant.REL_cbattery1;
                REL_battery1Mode_int = Constant.REL_battery1Mode_int;
                REL_vbattery1 = Constant.REL_vbattery1;
                REL_ibattery1 = Constant.REL_ibattery1;
                REL_batteryBMS = DataCollectUtil.getStringBMSWarning(Constant.REL_batteryBMSBytes);
                REL_BATTERY_SOH = Constant.REL_BATTERY_SOH;
                REL_vbattery4 = Constant.REL_vbattery4;
                Float_set_battery_model_back = Constant.Float_set_battery_model_back;
                Float_set_battery_model_back_bp = Constant.Float_set_battery_model_back_bp;
                REL_BATTERY_CHARGE_LIMIT = Constant.REL_BATTERY_CHARGE_LIMIT;
                REL_BATTERY_DISCHARGE_LIMIT = Constant.REL_BATTERY_DISCHARGE_LIMIT;
                // Only this decode is wrapped; if it throws, the warning text becomes empty and
                // the refresh continues.
                try {
                    REL_BATTERY_WARNING = DataCollectUtil.getStringBMSWarning(Constant.REL_ibattery4_bytes);
                } catch (Exception e) {
                    REL_BATTERY_WARNING = "";
                }

                Inverter_sn = Constant.Inverter_sn;
                Inverter_fireware_version = Constant.Inverter_fireware_version;
                // For BPU serials the country is taken from the stored properties, and only when
                // that value is non-empty; otherwise the previous value is kept. All other serials
                // copy Constant.Inverter_safty_country.
                if (Constant.Inverter_sn.contains("BPU")) {
                    if (!PropertyUtil.GetValue(getContext(), "Inverter_safty_country_bp").isEmpty()) {
                        Inverter_safty_country = PropertyUtil.GetValue(getContext(), "Inverter_safty_country_bp");
                    }
                } else {
                    Inverter_safty_country = Constant.Inverter_safty_country;
                }
                REL_strworkMode = DataCollectUtil.getStoreEnergyMode(Constant.REL_workMode);
                // Rebuilds the error rows from Constant.listItem, turning each stored
                // comma-separated list of error indexes into message text. For example,
                // errormessage 3,7 becomes the message for 3, a comma, the message for 7 and a
                // trailing comma. The row keeps its original time.
                ArrayList<HashMap<String, String>> newList = new ArrayList<HashMap<String, String>>();
                for (int j = 0; j < Constant.listItem.size(); j++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    String s = Constant.listItem.get(j).get("errormessage");
                    String strn = "";

                    String[] array = s.split(",");
                    for (int i = 0; i < array.length; i++) {

                        // Each piece must be a decimal integer. Otherwise, including for an empty
                        // piece, Integer.valueOf throws NumberFormatException, and nothing in this
                        // callback catches it.
                        int errorindex = Integer.valueOf(array[i]);
                        strn += (DataCollectUtil.getErrorMessage(errorindex) + ",");

                    }

                    map.put("time", Constant.listItem.get(j).get("time"));
                    map.put("errormessage", strn);
                    newList.add(map);

                }
                // The rebuilt list replaces the old one. Rows that updateErrorItemList added on
                // the previous run remain only if Constant.listItem holds them.
                listItem = newList;
                Log.d(TAG, "onRefresh: Float_set_battery_model_back:" + Float_set_battery_model_back + "--Float_set_battery_model_back_bp:" + Float_set_battery_model_back_bp);
                // initData writes to the views and calls updateErrorItemList, which appends the
                // current error bits to this freshly rebuilt list.
                initData();
            }
        });


    }

    /**
     * Sets row visibility from substrings of Constant.Inverter_sn. BPS hides PV input. BPU shows
     * grid connection and system output and switches the inverter label. ETU replaces the single
     * grid and backup texts with three numbered rows each. A serial can contain several of these
     * substrings, and each check applies independently.
     */
    private void initView() {
        if (Constant.REL_pload > 32768 ||
                (Constant.REL_battery1Mode_int == 3 && (Constant.REL_pload < 100 ? -1 : (Constant.REL_pload == 100 ? 0 : 1)) < 0)) {
        }

        if (Constant.Inverter_sn.contains("BPS")) {
            llPvinput.setVisibility(View.GONE);
        } else {
            llPvinput.setVisibility(View.VISIBLE);
        }
        if (Constant.Inverter_sn.contains("BPU")) {
            llGridConnection.setVisibility(View.VISIBLE);
            llSystemOutput.setVisibility(View.VISIBLE);
            tvInverterLabel.setText(R.string.inverter_bpg2);
        } else {
            llSystemOutput.setVisibility(View.GONE);
            tvInverterLabel.setText(getString(R.string.inverter));
            llGridConnection.setVisibility(View.GONE);
        }
        if (Constant.Inverter_sn.contains("ETU")) {
            tvGridoutput.setVisibility(View.GONE);
            tvBackupoutput.setVisibility(View.GONE);
            llGridoutput1.setVisibility(View.VISIBLE);
            llGridoutput2.setVisibility(View.VISIBLE);
            llGridoutput3.setVisibility(View.VISIBLE);
            llBackupoutput1.setVisibility(View.VISIBLE);
            llBackupoutput2.setVisibility(View.VISIBLE);
            llBackupoutput3.setVisibility(View.VISIBLE);
        } else {
            tvGridoutput.setVisibility(View.VISIBLE);
            tvBackupoutput.setVisibility(View.VISIBLE);
            llGridoutput1.setVisibility(View.GONE);
            llGridoutput2.setVisibility(View.GONE);
            llGridoutput3.setVisibility(View.GONE);
            llBackupoutput1.setVisibility(View.GONE);
            llBackupoutput2.setVisibility(View.GONE);
            llBackupoutput3.setVisibility(View.GONE);
        }
    }

    /**
     * Writes every reading to the views. Which values it reads and how it formats them depends on
     * whether the serial contains ETU. Both branches end by appending the current error bits and
     * binding a new SimpleAdapter over listItem.
     */
    private void initData() {
        if (Constant.Inverter_sn.contains("ETU")) {
            // PV
            String pvinput = ArrayUtils.getDecimalFormat(Constant.REL_vpv1, "0.0") + getString(R.string.Voltage_unit) + "/" + ArrayUtils.getDecimalFormat(Constant.REL_vpv2, "0.0") + getString(R.string.Voltage_unit) + " "
                    + ArrayUtils.getDecimalFormat(Constant.REL_ipv1, "0.0") + getString(R.string.Current_unit) + "/" + ArrayUtils.getDecimalFormat(Constant.REL_ipv2, "0.0") + getString(R.string.Current_unit);
            // The PV row joins both PV voltages, then both PV currents, each formatted with the
            // 0.0 pattern.
            tvPvinput.setText(pvinput);
            // GRID
            String Gridoutput = ArrayUtils.getDecimalFormat(Constant.REL_vgrid, "0.0") + getString(R.string.Voltage_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.REL_igrid, "0.0") + getString(R.string.Current_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.REL_pgrid, "0.00") + getString(R.string.kW);
            tvGridoutput1.setText(Gridoutput);
            // The second and third grid lines follow the same voltage/current/power pattern, using
            // the numbered Constant fields.
            String Gridoutput2 = ArrayUtils.getDecimalFormat(Constant.REL_vgrid2, "0.0") + getString(R.string.Voltage_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.REL_igrid2, "0.0") + getString(R.string.Current_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.REL_pgrid2, "0.00") + getString(R.string.kW);
            tvGridoutput2.setText(Gridoutput2);

            String Gridoutput3 = ArrayUtils.getDecimalFormat(Constant.REL_vgrid3, "0.0") + getString(R.string.Voltage_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.REL_igrid3, "0.0") + getString(R.string.Current_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.REL_pgrid3, "0.00") + getString(R.string.kW);
            tvGridoutput3.setText(Gridoutput3);

            //BACKUP
            String backupoutput = ArrayUtils.getDecimalFormat(Constant.ETU_backup_v1, "0.0") + getString(R.string.Voltage_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.ETU_backup_p1, "0.00") + getString(R.string.kW);
            tvBackupoutput1.setText(backupoutput);
            String backupoutput2 = ArrayUtils.getDecimalFormat(Constant.ETU_backup_v2, "0.0") + getString(R.string.Voltage_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.ETU_backup_p2, "0.00") + getString(R.string.kW);
            tvBackupoutput2.setText(backupoutput2);

            String backupoutput3 = ArrayUtils.getDecimalFormat(Constant.ETU_backup_v3, "0.0") + getString(R.string.Voltage_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.ETU_backup_p3, "0.00") + getString(R.string.kW);
            tvBackupoutput3.setText(backupoutput3);

            // The sign of ETU_total_active_power picks the label, and only its magnitude is shown.
            // For example, -1.5 selects import_power and shows 1.5 with the 0.00 pattern; 0 counts
            // as export.
            if (Constant.ETU_total_active_power < 0) {
                tvBuySellPowerName.setText(R.string.import_power);
            } else {
                tvBuySellPowerName.setText(R.string.export_power);
            }
            double ETU_total_active_power = Math.abs(Constant.ETU_total_active_power);
            tvBuySellPower.setText(ArrayUtils.getDecimalFormat(ETU_total_active_power, "0.00") + getString(R.string.kW));

            String batteryNameStr = "N/A";
            // The loop has no break, so if several models share the index, the last match wins.
            // N/A stays when no model matches ETU_battery_index.
            batteryModels = Utils.getBatteryMode(Constant.Inverter_sn, getActivity());
            for (BatteryModel model : batteryModels) {
                if (model.getBatterySetIndexValue() == Constant.ETU_battery_index) {
                    batteryNameStr = model.getName();
                }
            }
            tvBatteryName.setText(batteryNameStr);
            // getBatteryMode returns null for codes outside 0 to 5; the concatenation below then
            // shows the word null.
            String Battery1Str = getBatteryMode(Constant.REL_battery1Mode_int);
            tvBattery1Mode.setText("SOC:" + StringUtil.FormatDouble0(Constant.REL_cbattery1) + "%," + Battery1Str);

            REL_vbattery1 = Constant.REL_vbattery1;
            REL_ibattery1 = Math.abs(Constant.REL_ibattery1);
            // This writes the absolute value back into the shared Constant field, so any later
            // reader of REL_pbattery1 sees it without its sign.
            Constant.REL_pbattery1 = Math.abs(Constant.REL_pbattery1);

            tvVoltageCurrentPower.setText(ArrayUtils.getDecimalFormat(REL_vbattery1, "0.0") + getString(R.string.Voltage_unit) + "/"
                    + ArrayUtils.getDecimalFormat(REL_ibattery1, "0.0") + getString(R.string.Current_unit) + "/"
                    + ArrayUtils.getDecimalFormat(Constant.REL_pbattery1, "0.00") + getString(R.string.kW));
            // An empty BMS string makes the five BMS-derived rows show N/A; otherwise they show
            // the Constant values with their units.
            String batteryString = DataCollectUtil.getBatteryBMSString(Constant.REL_batteryBMSBytes);
            tvBmsInfo.setText(batteryString);
            if (batteryString.equals("")) {
                tvHealthCondition.setText("N/A");
                tvCurrentLimitIn.setText("N/A");
                tvCurrentLimitOut.setText("N/A");
                tvBatteyWarn.setText("N/A");
                tvBatteyTemperature.setText("N/A");
            } else {
                tvHealthCondition.setText(Constant.REL_BATTERY_SOH + "%");
                tvCurrentLimitIn.setText(Constant.REL_BATTERY_CHARGE_LIMIT + getString(R.string.Current_unit));
                tvCurrentLimitOut.setText(Constant.REL_BATTERY_DISCHARGE_LIMIT + getString(R.string.Current_unit));
                tvBatteyWarn.setText(DataCollectUtil.getStringBMSWarning(Constant.REL_battery_BMSWarningBytes));
                tvBatteyTemperature.setText(Constant.REL_BATTERY_TEMPERATURE + getString(R.string.kWh));
            }

            tvSerialNumber.setText(Inverter_sn);
            String firmwareVersion = "";
            String firmwareDsp1 = String.valueOf(Constant.ETU_firmware_version_dsp1);
            String firmwareDsp2 = String.valueOf(Constant.ETU_firmware_version_dsp2);
            String firmwareArm = String.valueOf(Constant.ETU_firmware_version_arm);

            // Each part is zero-padded to two digits and the three are joined: 5, 12 and 3 give
            // 051203. Values with three or more digits, or negative values, are used unchanged.
            if (firmwareDsp1.length() == 1) {
                firmwareDsp1 = "0" + firmwareDsp1;
            }
            if (firmwareDsp2.length() == 1) {
                firmwareDsp2 = "0" + firmwareDsp2;
            }
            if (firmwareArm.length() == 1) {
                firmwareArm = "0" + firmwareArm;
            }
            firmwareVersion = firmwareDsp1 + firmwareDsp2 + firmwareArm;
            tvFirmwareVersion.setText(firmwareVersion);
            // getSafeCountryStr writes the country name into Constant.Inverter_safty_country,
            // which the next line reads, so these two calls must stay in this order.
            getSafeCountryStr(Constant.ETU_safety_country_index);
            tvSafetyCountry.setText(Constant.Inverter_safty_country);
            String workMode = DataCollectUtil.getETUWorkMode(Constant.REL_workMode);
            if (workMode.equals("")) {
                tvWorkMode.setText("N/A");
            } else {
                tvWorkMode.setText(workMode);
            }
            // The current error bits are appended before the adapter is built, so the new rows
            // appear in this pass.
            updateErrorItemList();
            listItemAdapter = new SimpleAdapter(getActivity(), listItem,// listItem是数据源
                    R.layout.inverter_error_item,//ListItem的XML实现
                    new String[]{"time", "errormessage"},
                    new int[]{R.id.inverter_errormessage_time, R.id.inverter_errormessage_info});
            //添加并且显示
            inverterInverterErrorData.setAdapter(listItemAdapter);
            // Setting the selection to the row count scrolls the list to its end, where the newest
            // rows are appended.
            inverterInverterErrorData.setSelection(listItemAdapter.getCount());
            listItemAdapter.notifyDataSetChanged();
            // While a finger is on the list, the enclosing ScrollView is told not to intercept, so
            // the list itself scrolls. On ACTION_UP the ScrollView may intercept again. Every
            // other action, including ACTION_CANCEL, keeps interception disabled until the next
            // ACTION_UP. Returning false lets the ListView handle the event normally. Only this
            // branch sets the listener.
            inverterInverterErrorData.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_UP:
                            svRoot.requestDisallowInterceptTouchEvent(false); // 可以上下滑动
                            break;
                        default:
                            svRoot.requestDisallowInterceptTouchEvent(true); // 禁止上下滑动
                    }
                    return false;
                }
            });
        } else {

            double pload = 0.0;
            double pmeter = 0.0;

            // REL_pload is treated as an unsigned 16-bit value and mapped to a signed one: 65000
            // becomes -536. 32768 itself is not above the limit, so it stays 32768.
            if (Constant.REL_pload > 32768) {
                pload = Constant.REL_pload - 65536;
            } else {
                pload = Constant.REL_pload;
            }

            String strBatteryMode = "";
            // The meter reading uses the same 16-bit rule. A value above 32768 is treated as
            // negative, labelled import_power and divided by 1000; any other value is divided by
            // 1000 and labelled export_power.
            if (Constant.REL_pmeter > 32768) {
                pmeter = (Constant.REL_pmeter - 65536) / 1000;
                tvBuySellPowerName.setText(R.string.import_power);
            } else {
                pmeter = Constant.REL_pmeter / 1000;
                tvBuySellPowerName.setText(R.string.export_power);
            }
            // 电网连接状态
            if (Constant.REL_vgrid >= 60) {
                // The grid counts as connected when REL_vgrid is at least 60; 59.9 shows
                // grid_connection_ng.
                tvGridConnection.setText(getString(R.string.diagnosis_btn_yes));
            } else {
                tvGridConnection.setText(getString(R.string.grid_connection_ng));
            }

            // Same BPU/BPS rule as showBatteryDialog, applied again on every refresh.
            if (Constant.Inverter_sn.contains("BPU") || Constant.Inverter_sn.contains("BPS")) {
                llGridoutput.setVisibility(View.GONE);
                llBackupoutput.setVisibility(View.GONE);
            } else {
                llGridoutput.setVisibility(View.VISIBLE);
                llBackupoutput.setVisibility(View.VISIBLE);
            }
            // PV
            if (Constant.Inverter_sn.contains("BPU")) {
                // BPU puts PV1 voltage and current on the PV row and the PV2 pair on the system
                // output row. Other serials put both PV voltages and both currents on one row and
                // hide tvSystemOutPut.
                llGridConnection.setVisibility(View.VISIBLE);
                tvInverterLabel.setText(R.string.inverter_bpg2);
                llSystemOutput.setVisibility(View.VISIBLE);
                tvPvinput.setText(StringUtil.FormatDouble(Constant.REL_vpv1) + getString(R.string.Voltage_unit) + "/" + StringUtil.FormatDouble(Constant.REL_ipv1) + getString(R.string.Current_unit));
                tvSystemOutPut.setText(StringUtil.FormatDouble(Constant.REL_vpv2) + getString(R.string.Voltage_unit) + "/" + StringUtil.FormatDouble(Constant.REL_ipv2) + getString(R.string.Current_unit));
            } else {
                llGridConnection.setVisibility(View.GONE);
                tvInverterLabel.setText(getString(R.string.inverter));
                tvSystemOutPut.setVisibility(View.GONE);
                tvPvinput.setText(StringUtil.FormatDouble(Constant.REL_vpv1) + getString(R.string.Voltage_unit) + "/"
                        + StringUtil.FormatDouble(Constant.REL_vpv2) + getString(R.string.Voltage_unit) + "  " + StringUtil.FormatDouble(Constant.REL_ipv1) + getString(R.string.Current_unit) + "/" + StringUtil.FormatDouble(Constant.REL_ipv2) + getString(R.string.Current_unit));
            }

            // GRID
            double l2 = toPositiveDouble(StringUtil.doubleDivide(pload, Constant.REL_vgrid, 3).doubleValue());
            // l2 is the StringUtil.doubleDivide(pload, REL_vgrid, 3) result made positive. i2 is
            // the load power made positive and shown in kW after dividing by 1000, so a pload of
            // -536 shows as 0.536 kW.
            l2 = toPositiveDouble(l2);
            double i2 = toPositiveDouble(pload);
            // 电网
            tvGridoutput.setText(StringUtil.FormatDouble(Constant.REL_vgrid) + getString(R.string.Voltage_unit) + "/" +
                    StringUtil.FormatDouble2(l2) + getString(R.string.Current_unit) + "/" +
                    StringUtil.FormatDouble3(i2 / 1000) + getString(R.string.kW));

            // ups
            tvBackupoutput.setText(StringUtil.FormatDouble(Constant.REL_vload) + getString(R.string.Voltage_unit) + "/" +
                    StringUtil.FormatDouble3(Constant.REL_pback_up / 1000) + getString(R.string.kW));

            // METER
            if (Constant.REL_Meter_Status == 1) {
                // Meter power is shown only when REL_Meter_Status is 1. The sign is dropped
                // because the import or export label set above already carries it.
                tvBuySellPower.setText(toPositiveDouble(pmeter) + getString(R.string.kW));
            } else {

                tvBuySellPower.setText("N/A");

            }

            if (Constant.batteryName.equals("")) {
                tvBatteryName.setText("(N/A)");
            }
            // Battery
            batteryModels = Utils.getBatteryMode(Constant.Inverter_sn, getActivity());
            // Matches each model's set index against the battery setting: BPU serials compare with
            // Float_set_battery_model_back_bp, all others with Float_set_battery_model_back. There
            // is no break, so the last match wins.
            for (int i = 0; i < batteryModels.size(); i++) {
                int batterySetIndexValue = batteryModels.get(i).getBatterySetIndexValue();
                if (Constant.Inverter_sn.contains("BPU")) {
                    if (batterySetIndexValue == Float_set_battery_model_back_bp) {
                        batteryName = batteryModels.get(i).getName();
                    }
                } else {
                    if (batterySetIndexValue == Float_set_battery_model_back) {
                        batteryName = batteryModels.get(i).getName();
                    }
                }
            }
            if (batteryName.equals("")) {
                tvBatteryName.setText("(N/A)");
            } else {
                tvBatteryName.setText("(" + batteryName + ")");
            }
            // Only codes 1, 2 and 3 get text here. Any other code leaves the mode text after the
            // SOC value empty.
            if (REL_battery1Mode_int == 1) {
                strBatteryMode = getString(R.string.No_charge_or_discharge);
            }

            if (REL_battery1Mode_int == 2) {//discharge
                strBatteryMode = getString(R.string.discharge);
            }

            if (REL_battery1Mode_int == 3) {
                strBatteryMode = getString(R.string.batterymode_03);
            }

            String d = "";
            // BMS data counts as unavailable when the text contains Fail, is empty, or contains
            // the localized fail string. The same test is repeated for each derived field below.
            if (REL_batteryBMS.contains("Fail") || REL_batteryBMS.equals("") || REL_batteryBMS.contains(getString(R.string.fail))) {
                d = "N/A";
            } else {
                // If either setting index is in 1 to 5, the limit is divided by 1.25 before the
                // int cast truncates it: 50 gives 40, and 51 gives 40.8, shown as 40. Otherwise
                // the limit is only truncated, so 51.7 shows as 51.
                if ((Float_set_battery_model_back > 0 && Float_set_battery_model_back <= 5) || (Float_set_battery_model_back_bp > 0 && Float_set_battery_model_back_bp <= 5)) {
                    d = ((int) (REL_BATTERY_CHARGE_LIMIT / 1.25)) + getString(R.string.Current_unit);
                } else {
                    d = ((int) REL_BATTERY_CHARGE_LIMIT) + getString(R.string.Current_unit);
                }
            }
            String REL_BATTERYCD_LIMIT = "";
            if (REL_batteryBMS.contains("Fail") || REL_batteryBMS.equals("") || REL_batteryBMS.contains(getString(R.string.fail))) {
                REL_BATTERYCD_LIMIT = "N/A";
            } else {
                if ((Float_set_battery_model_back > 0 && Float_set_battery_model_back <= 5) || (Float_set_battery_model_back_bp > 0 && Float_set_battery_model_back_bp <= 5)) {
                    REL_BATTERYCD_LIMIT = ((int) (REL_BATTERY_DISCHARGE_LIMIT / 1.25)) + getString(R.string.Current_unit);
                } else {
                    REL_BATTERYCD_LIMIT = ((int) REL_BATTERY_DISCHARGE_LIMIT) + getString(R.string.Current_unit);
                }
            }
            tvBattery1Mode.setText("SOC:" + StringUtil.FormatDouble0(REL_cbattery1) + "%," + strBatteryMode);
            // Battery power is computed here from the copied voltage and current: 50 V times 10 A
            // over 1000 gives 0.5 kW. The current keeps its sign, so a negative current gives a
            // negative power.
            tvVoltageCurrentPower.setText(StringUtil.FormatDouble(REL_vbattery1) + getString(R.string.Voltage_unit) + "/" +
                    StringUtil.FormatDouble(REL_ibattery1) + getString(R.string.Current_unit) + "/" +
                    StringUtil.FormatDouble3(REL_vbattery1 * REL_ibattery1 / 1000) + getString(R.string.kW));

            tvBmsInfo.setText(REL_batteryBMS);

            if (REL_batteryBMS.contains("Fail") || REL_batteryBMS.equals("") || REL_batteryBMS.contains(getString(R.string.fail))) {
                tvHealthCondition.setText("N/A");
            } else {
                tvHealthCondition.setText(REL_BATTERY_SOH + "%");
            }
            String d2 = "";
            if (REL_batteryBMS.contains("Fail") || REL_batteryBMS.equals("") || REL_batteryBMS.contains(getString(R.string.fail))) {
                d2 = "N/A";
            } else {
                // This row shows REL_vbattery4 followed by the kWh unit string.
                d2 = StringUtil.FormatDouble(REL_vbattery4) + getString(R.string.kWh);
            }
            tvCurrentLimitIn.setText(d);
            tvCurrentLimitOut.setText(REL_BATTERYCD_LIMIT);
            tvBatteyWarn.setText(REL_BATTERY_WARNING);
            tvBatteyTemperature.setText(d2);
            tvSerialNumber.setText(Inverter_sn);
            tvFirmwareVersion.setText(Inverter_fireware_version);
            tvSafetyCountry.setText(Inverter_safty_country);
            if (REL_strworkMode.equals("")) {
                tvWorkMode.setText("N/A");
            } else {
                tvWorkMode.setText(REL_strworkMode);
            }
            updateErrorItemList();
            listItemAdapter = new SimpleAdapter(getActivity(), listItem,// listItem是数据源
                    R.layout.inverter_error_item,//ListItem的XML实现
                    new String[]{"time", "errormessage"},
                    new int[]{R.id.inverter_errormessage_time, R.id.inverter_errormessage_info});
            //添加并且显示
            inverterInverterErrorData.setAdapter(listItemAdapter);
            // This branch binds a new adapter on every refresh and scrolls to the end, but sets no
            // touch listener.
            inverterInverterErrorData.setSelection(listItemAdapter.getCount());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // rm is still null if the fragment is paused without ever having been resumed.
        if (rm != null) {
            rm.stop();
        }
    }

    /**
     * Returns 0 whenever the value truncates to integer 0, so both -0.7 and 0.7 give 0. Otherwise
     * it returns the absolute value, so -2.5 gives 2.5.
     */
    private double toPositiveNum(double a) {
        double b = 0;
        if (new Double(a).intValue() == 0) {
            b = 0;
        } else {
            if (a < 0) {
                b = -a;
            } else {
                b = a;
            }
        }
        return b;
    }


    /**
     * ParamImageView and ParamData are non-static inner classes, so each instance keeps a
     * reference to the enclosing fragment.
     */
    public class ParamImageView {
        private int LayoutId;


    }

    public class ParamData {
        private int LayoutId;

        public ParamData() {
        }

    }

    /**
     * Turns Constant.iErrorMessage_bytes into one new row per set bit, timestamped with the
     * current time, and appends the rows to listItem. A null byte array adds nothing.
     */
    public void updateErrorItemList() {
        if (Constant.iErrorMessage_bytes == null) {
            return;
        }
        // Each bit position j is passed as the error index to DataCollectUtil.getErrorMessage.
        int[] snArry = DataCollectUtil.byteTobit(Constant.iErrorMessage_bytes);
        String strn = "";
        // Messages are joined with trailing commas and split back apart below; String.split drops
        // the trailing empty piece.
        for (int j = 0; j < snArry.length; j++) {
            if (snArry[j] == 1) {
                strn += (DataCollectUtil.getErrorMessage(j) + ",");
            }
        }
        String[] array = strn.split(",");
        // When no bit is set, "".split(",") returns one empty element, not zero, so the empty
        // string is checked directly here.
        if (strn.isEmpty() || array == null || array.length == 0) {
            return;
        }
        for (int j = 0; j < array.length; j++) {
            String s = array[j];
            // Messages containing TBD are skipped and never reach the list.
            if (s.contains("TBD")) {
                continue;
            }
            // Below 50 rows, a row is simply appended. At 50 or more, the oldest row at index 0 is
            // removed first, so the size never grows past its current value once it reaches 50.
            if (listItem.size() < 50) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("time", StringUtil.GetSysNow());
                map.put("errormessage", s);
                listItem.add(map);
            } else {
                listItem.remove(0);
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("time", StringUtil.GetSysNow());
                map.put("errormessage", s);
                listItem.add(map);
            }
        }
    }

    /**
     * Maps battery mode codes 0 to 5 to localized text; code 2 reuses the discharge string, and
     * any other code returns null.
     */
    public String getBatteryMode(int batteryMode) {
        switch (batteryMode) {
            case 0: {
                return getString(R.string.batterymode_00);
            }
            case 1: {
                return getString(R.string.batterymode_01);
            }
            case 2: {
                return getString(R.string.discharge);
            }
            case 3: {
                return getString(R.string.batterymode_03);
            }
            case 4: {
                return getString(R.string.batterymode_04);
            }
            case 5: {
                return getString(R.string.batterymode_05);
            }
            default:
                return null;
        }
    }

    /**
     * Maps a device country index to a display name and stores it in static Constant fields, along
     * with the same index and a second display index; nothing is returned. For example, 10 sets
     * France, SaftyCountryIndex 10 and SaftyCountryIndex_Show 17. Index 32 sets the name 50Hz Grid
     * Default with both indexes. An index with no case sets only that name and leaves both indexes
     * unchanged.
     */
    public static void getSafeCountryStr(int index) {
        switch (index) {
            case 50:
                Constant.Inverter_safty_country = "Australia Western";
                Constant.SaftyCountryIndex = 50;
                Constant.SaftyCountryIndex_Show = 4;
                break;
            case 10:
                Constant.Inverter_safty_country = "France";
                Constant.SaftyCountryIndex = 10;
                Constant.SaftyCountryIndex_Show = 17;
                break;
            case 2:
                Constant.Inverter_safty_country = "Germany";
                Constant.SaftyCountryIndex = 2;
                Constant.SaftyCountryIndex_Show = 22;
                break;
            case 0:
                Constant.Inverter_safty_country = "Italy";
                Constant.SaftyCountryIndex = 0;
                Constant.SaftyCountryIndex_Show = 28;
                break;
            case 20:
                Constant.Inverter_safty_country = "Holland";
                Constant.SaftyCountryIndex = 20;
                Constant.SaftyCountryIndex_Show = 24;
                break;
            case 9:
                Constant.Inverter_safty_country = "Australian";
                Constant.SaftyCountryIndex = 9;
                Constant.SaftyCountryIndex_Show = 6;
                break;
            case 11:
                Constant.Inverter_safty_country = "China";
                Constant.SaftyCountryIndex = 11;
                Constant.SaftyCountryIndex_Show = 12;
                break;
            case 21:
                Constant.Inverter_safty_country = "G59/3";
                Constant.SaftyCountryIndex = 21;
                Constant.SaftyCountryIndex_Show = 20;
                break;

            case 44:
                Constant.Inverter_safty_country = "NewZealand";
                Constant.SaftyCountryIndex = 44;
                Constant.SaftyCountryIndex_Show = 31;
                break;
            case 17:
                Constant.Inverter_safty_country = "Thailand MEA";
                Constant.SaftyCountryIndex = 17;
                Constant.SaftyCountryIndex_Show = 38;
                break;

            case 12:
                Constant.Inverter_safty_country = "60Hz Grid Default";
                Constant.SaftyCountryIndex = 12;
                Constant.SaftyCountryIndex_Show = 1;
                break;
            case 31:
                Constant.Inverter_safty_country = "India";
                Constant.SaftyCountryIndex = 31;
                Constant.SaftyCountryIndex_Show = 26;
                break;
            case 13:
                Constant.Inverter_safty_country = "Poland";
                Constant.SaftyCountryIndex = 13;
                Constant.SaftyCountryIndex_Show = 33;
                break;

            case 3:
                Constant.Inverter_safty_country = "Spain";
                Constant.SaftyCountryIndex = 3;
                Constant.SaftyCountryIndex_Show = 36;
                break;

            case 6:
                Constant.Inverter_safty_country = "Belgium";
                Constant.SaftyCountryIndex = 6;
                Constant.SaftyCountryIndex_Show = 9;
                break;
            case 7:
                Constant.Inverter_safty_country = "Romania";
                Constant.SaftyCountryIndex = 7;
                Constant.SaftyCountryIndex_Show = 34;
                break;
            case 8:
                Constant.Inverter_safty_country = "G83Spec";
                Constant.SaftyCountryIndex = 8;
                Constant.SaftyCountryIndex_Show = 21;
                break;
            case 14:
                Constant.Inverter_safty_country = "South Africa";
                Constant.SaftyCountryIndex = 14;
                Constant.SaftyCountryIndex_Show = 35;
                break;
            case 18:
                Constant.Inverter_safty_country = "Thailand PEA";
                Constant.SaftyCountryIndex = 18;
                Constant.SaftyCountryIndex_Show = 39;
                break;
            case 19:
                Constant.Inverter_safty_country = "Mauritius";
                Constant.SaftyCountryIndex = 19;
                Constant.SaftyCountryIndex_Show = 30;
                break;
            case 5:
                Constant.Inverter_safty_country = "Denmark";
                Constant.SaftyCountryIndex = 5;
                Constant.SaftyCountryIndex_Show = 16;
                break;
            case 1:
                Constant.Inverter_safty_country = "Czech";
                Constant.SaftyCountryIndex = 1;
                Constant.SaftyCountryIndex_Show = 15;
                break;
            case 4:
                Constant.Inverter_safty_country = "Greece Mainland";
                Constant.SaftyCountryIndex = 4;
                Constant.SaftyCountryIndex_Show = 23;
                break;
            case 15:
                Constant.Inverter_safty_country = "AustraliaL";
                Constant.SaftyCountryIndex = 15;
                Constant.SaftyCountryIndex_Show = 5;
                break;
            case 16:
                Constant.Inverter_safty_country = "Brazil";
                Constant.SaftyCountryIndex = 16;
                Constant.SaftyCountryIndex_Show = 10;
                break;
            case 25:
                Constant.Inverter_safty_country = "Australia Ergon";
                Constant.SaftyCountryIndex = 25;
                Constant.SaftyCountryIndex_Show = 3;
                break;
            case 26:
                Constant.Inverter_safty_country = "Australia Energex";
                Constant.SaftyCountryIndex = 26;
                Constant.SaftyCountryIndex_Show = 2;
                break;

            case 36:
                Constant.Inverter_safty_country = "Taiwan";
                Constant.SaftyCountryIndex = 36;
                Constant.SaftyCountryIndex_Show = 37;
                break;
            case 39:
                Constant.Inverter_safty_country = "China Special High";
                Constant.SaftyCountryIndex = 39;
                Constant.SaftyCountryIndex_Show = 14;
                break;

            case 27:
                Constant.Inverter_safty_country = "Holland 16/20A";
                Constant.SaftyCountryIndex = 27;
                Constant.SaftyCountryIndex_Show = 25;
                break;
            case 28:
                Constant.Inverter_safty_country = "Korea";
                Constant.SaftyCountryIndex = 28;
                Constant.SaftyCountryIndex_Show = 29;
                break;

            case 30:
                Constant.Inverter_safty_country = "Austria";
                Constant.SaftyCountryIndex = 30;
                Constant.SaftyCountryIndex_Show = 7;
                break;
            case 32:
                Constant.Inverter_safty_country = "50Hz Grid Default";
                Constant.SaftyCountryIndex = 32;
                Constant.SaftyCountryIndex_Show = 0;
                break;
            case 33:
                Constant.Inverter_safty_country = "Warehouse";
                Constant.SaftyCountryIndex = 33;
                Constant.SaftyCountryIndex_Show = 40;
                break;

            case 34:
                Constant.Inverter_safty_country = "Phillipines";
                Constant.SaftyCountryIndex = 34;
                Constant.SaftyCountryIndex_Show = 32;
                break;
            case 35:
                Constant.Inverter_safty_country = "Ireland";
                Constant.SaftyCountryIndex = 35;
                Constant.SaftyCountryIndex_Show = 27;
                break;
            case 37:
                Constant.Inverter_safty_country = "Bulgaria";
                Constant.SaftyCountryIndex = 37;
                Constant.SaftyCountryIndex_Show = 11;
                break;
            case 38:
                Constant.Inverter_safty_country = "Barbados";
                Constant.SaftyCountryIndex = 38;
                Constant.SaftyCountryIndex_Show = 8;
                break;
            case 22:
                Constant.Inverter_safty_country = "China Special";
                Constant.SaftyCountryIndex = 22;
                Constant.SaftyCountryIndex_Show = 13;
                break;

            case 23:
                Constant.Inverter_safty_country = "French 50Hz";
                Constant.SaftyCountryIndex = 23;
                Constant.SaftyCountryIndex_Show = 18;
                break;
            case 24:
                Constant.Inverter_safty_country = "French 60Hz";
                Constant.SaftyCountryIndex = 24;
                Constant.SaftyCountryIndex_Show = 19;
                break;

            default:
                Constant.Inverter_safty_country = "50Hz Grid Default";
                break;
        }
    }


    /**
     * Returns the absolute value of a, so -536 gives 536. The a == 0 test is also true for -0.0,
     * which therefore returns positive 0.
     */
    public static double toPositiveDouble(double a) {
        if (a == 0) {
            return 0;
        } else {
            if (a < 0) {
                return -a;
            } else {
                return a;
            }
        }
    }
}
