/*
 * Shows and changes how a Wi-Fi module joins a router, talking to the module over UDP. onResume
 * starts two worker tasks that read the module's IP settings and its router link state. Each task
 * stores the reply bytes in a field and posts a message code to handler, which parses them on the
 * main thread and fills the views. Sending runs as a fixed chain: settingWifi writes the IP block
 * and then the SSID/encryption/password block, the handler checks both replies and calls
 * resetWifiModule, and a reload reply opens WifiConfigSuccessActivity. Each UDP request is tried
 * up to three times and stops at the first non-null reply.
 */
package com.selsalio.wifi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selsalio.cloudview.R;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.Constants;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.ThreadPool;
import com.selsalio.view.BottomSelectPopupWindow;
import com.selsalio.wifi.bean.ItemBottomPickerBean;
import com.selsalio.wifi.utils.DialogUtils;
import com.selsalio.wifi.utils.NumberUtils;
import com.selsalio.wifi.utils.ToastUtils;
import com.selsalio.wifi.utils.UdpPackageUtils;
import com.selsalio.wifi.utils.UdpUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnCheckedChangeListener only for the DHCP switch; initData registers this activity as
 * that switch's listener.
 */
public class InverterRouterSettingActivity extends BaseToolbarActivity implements CompoundButton.OnCheckedChangeListener{

    @InjectView(R.id.sb_router_connect_status)
    SwitchButton sbRouterConnectStatus;
    @InjectView(R.id.et_network_name)
    EditText etNetworkName;
    @InjectView(R.id.tv_encrypt_info)
    TextView tvEncryptInfo;
    @InjectView(R.id.edt_password)
    EditText edtPassword;
    private View anchorView;
    private DialogUtils dialogUt;
    @InjectView(R.id.sb_dhcp)
    SwitchButton sbDhcp;
    @InjectView(R.id.et_ip_address)
    EditText etIpAddress;
    @InjectView(R.id.et_mask)
    EditText etMask;
    @InjectView(R.id.et_gateway)
    EditText etGateway;
    @InjectView(R.id.et_dns)
    EditText etDns;

    private UdpUtils udpUtils;


    /**
     * Intent extra keys. initData reads the first three; when ROUTER_CONNECT_STATUS is 1 it
     * pre-fills the SSID and encryption text from the other two.
     */
    public static final String ROUTER_CONNECT_STATUS = "ROUTER_CONNECT_STATUS";
    public static final String ROUTER_SSID = "ROUTER_SSID";
    public static final String ENCRYPT_TYPE = "ENCRYPT_TYPE";
    public static final String MODBUS_ADDRESS = "MODBUS_ADDRESS";

    private int routerConnectFlag;//0：未连接路由器，1：已连接路由器

    /**
     * Encryption choices in display form, with a slash. Index 0 is also the value tv_send_cmd
     * compares against to treat a network as open.
     */
    private String[] encryptTypes = {"OPEN/NONE", "WPA2PSK/AES", "WPAPSK/AES", "WPA2PSK/TKIP", "WPAPSK/TKIP"};
    /**
     * Holds the display form ("WPA2PSK/AES") or the device form ("WPA2PSK,AES") depending on the
     * step; tv_send_cmd rereads the text view and converts before building bytes.
     */
    private String encryptInfo;
    private String encryptType;

    /**
     * Each worker task writes one of these result fields and then posts the matching code. The
     * handler reads the field on the main thread, so the field must be set before the message is
     * sent.
     */
    private List<byte[]> wifeParamList;
    private static final int GET_WIFI_PARAM = 0;
    private static final int GET_WIFI_PARAM_FAILED = 1;

    private byte[] readRouterConnectStatus;
    private static final int GET_ROUTER_CONNECT_STATUS = 2;
    private static final int GET_ROUTER_CONNECT_STATUS_FAILED = 3;
    private String routerSSID;

    private List<byte[]> wifiList;
    private static final int GET_WIFI_LIST = 4;
    private static final int GET_WIFI_LIST_FAILED = 5;

    private List<byte[]> resultWifiPramAndPwdList;
    private static final int GET_WIFI_PARAM_AND_PWD = 6;
    private static final int GET_WIFI_PARAM_AND_PWD_FAILED = 7;

    private List<byte[]> reloadWifiResultList;
    private static final int GET_RELOAD_WIFI_MODEL = 8;
    private static final int GET_RELOAD_WIFI_MODEL_FAILED = 9;



    private String routerName;
    private String encryptAlgorithm;

    /**
     * Shared by the encryption picker and the scanned-network picker. The confirm listeners read
     * the selection through this field, so they act on whichever popup was created last.
     */
    private BottomSelectPopupWindow mPopupWindow;

    @Override
    protected void initToolBar() {
        setToolBarTitleTextSize(20);
        setToolBarTitle(getString(R.string.connect_to_router_setting));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inverter_router_setting;
    }

    @Override
    public void initView() {

    }

    /**
     * With ROUTER_CONNECT_STATUS 1, the comma-separated ENCRYPT_TYPE extra is shown with slashes,
     * for example "WPAPSK,TKIP" becomes "WPAPSK/TKIP". With any other value the link switch is
     * only unchecked.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        int localRouterConnectStatus = intent.getIntExtra(ROUTER_CONNECT_STATUS, 0);
        if(localRouterConnectStatus == 1){
            routerConnectFlag = 1;
            routerSSID = intent.getStringExtra(ROUTER_SSID);
            encryptInfo = getIntent().getStringExtra(ENCRYPT_TYPE);
            etNetworkName.setText(routerSSID);
            tvEncryptInfo.setText(encryptInfo.replaceAll(",", "/"));
            sbRouterConnectStatus.setChecked(true);
        }else{
            sbRouterConnectStatus.setChecked(false);
        }

        sbDhcp.setOnCheckedChangeListener(this);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);

        // Appends "4" to a shared marker string on every creation of this screen.
        Constants.wifiConfigViewMark = Constants.wifiConfigViewMark + "4";

        // Binds the @InjectView fields and click handlers through the generated injector.
        ButterKnife.inject(this);


    }

    @OnClick({R.id.rl_network_name, R.id.rl_encrypt_method, R.id.iv_wifi_list, R.id.tv_send_cmd})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            // Confirm shows the picked text as is, then keeps encryptInfo in the comma form the
            // device uses.
            case R.id.rl_encrypt_method:
                mPopupWindow = new BottomSelectPopupWindow(this,getEncryptTypes());
                mPopupWindow.setConfirmListener(new BottomSelectPopupWindow.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ItemBottomPickerBean itemBottomPickerBean = InverterRouterSettingActivity.this.mPopupWindow.getSelectedItem();
                        InverterRouterSettingActivity.this.encryptInfo = itemBottomPickerBean.getItemText();
                        tvEncryptInfo.setText(encryptInfo);
                        encryptInfo = encryptInfo.replaceAll("/", ",");
                        InverterRouterSettingActivity.this.mPopupWindow.dismiss();
                    }
                });
                mPopupWindow.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                mPopupWindow.setSelection(this.encryptType);
                break;
            // anchorView is kept so the handler can place the popup once the reply arrives. If all
            // three tries return null, wifiList stays empty. GET_WIFI_LIST is still posted, and
            // the handler then only closes the wait dialog.
            case R.id.iv_wifi_list:

                MyApplication.showDialog(this, getString(R.string.dialog_wait));
                anchorView = view;
                ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            wifiList = new ArrayList<>();
                            try {
                                byte[] listWifi = null;
                                for (int i = 0; i < 3; i++) {
                                    listWifi = UdpUtils.sendForWifiData(UdpUtils.moduleHost, UdpUtils.modulePort, UdpPackageUtils.buildWifiPackage(UdpPackageUtils.READ_WIFI_LIST));
                                    if (listWifi != null) {
                                        wifiList.add(listWifi);
                                        break;
                                    }

                                }
                                handler.sendEmptyMessage(GET_WIFI_LIST);
                            } catch (IOException e) {
                                handler.sendEmptyMessage(GET_WIFI_LIST_FAILED);
                            }
                        } catch (Exception e) {
                            handler.sendEmptyMessage(GET_WIFI_LIST_FAILED);
                        }
                    }
                });

                break;
            // Checks run in order, and the first failing check shows its toast and stops without
            // sending anything.
            case R.id.tv_send_cmd:

                routerSSID = etNetworkName.getText().toString();
                encryptInfo = tvEncryptInfo.getText().toString();

                // The 1–32 range counts Java chars, not encoded bytes.
                if(TextUtils.isEmpty(routerSSID)||routerSSID.length()>32||routerSSID.length()<1){
                    ToastUtils.showShort(getString(R.string.router_name_range));
                    return;
                }

                if(TextUtils.isEmpty(encryptInfo)){
                    ToastUtils.showShort(getString(R.string.please_choose_encrypt_type));
                    return;
                }
                final byte[] IPDHCP;
                if(sbDhcp.isChecked()){
                    byte[] IPType = "DHCP".getBytes();
                    byte[] IPTypeLength = NumberUtils.int2Bytes(IPType.length);
                    IPDHCP = NumberUtils.concatArray(IPTypeLength, IPType);
                }else{
                    // Each address is also kept in a field; the first one that fails isIP stops
                    // the send.
                    IP = etIpAddress.getText().toString();
                    if(!isIP(IP)){
                        ToastUtils.showShort(getString(R.string.wrong_ip_format));
                        return;
                    }
                    mask = etMask.getText().toString();
                    if(!isIP(mask)){
                        ToastUtils.showShort(getString(R.string.wrong_mask_format));
                        return;
                    }
                    gateway = etGateway.getText().toString();
                    if(!isIP(gateway)){
                        ToastUtils.showShort(getString(R.string.wrong_gateway_format));
                        return;
                    }
                    dns = etDns.getText().toString();
                    if(!isIP(dns)){
                        ToastUtils.showShort(getString(R.string.wrong_dns_format));
                        return;
                    }
                    String all = "static,"+IP+","+mask+","+gateway+","+dns;
                    byte[] IPBytes = all.getBytes();
                    byte[] IPLength = NumberUtils.int2Bytes(IPBytes.length);

                    IPDHCP = NumberUtils.concatArray(IPLength, IPBytes);

                }
                String password = edtPassword.getText().toString();
                // This comparison must run while encryptInfo still has the slash form. After the
                // replace below it would read "OPEN,NONE" and never equal encryptTypes[0]. An open
                // network sends an empty password; any other choice needs 8–64 chars.
                if (encryptInfo.equals(encryptTypes[0])) {
                    //为无加密的情况
                    password = "";
                }
                else if(TextUtils.isEmpty(password)||password.length()>64||password.length()<8){
                    ToastUtils.showShort(getString(R.string.router_pwd_range));
                    return;
                }

                // Converts to the comma form that getEncryptInfo also produces.
                encryptInfo = encryptInfo.replaceAll("/", ",");

                // Each field gets a one-byte length prefix, for example SSID "home" becomes
                // {4,'h','o','m','e'}. The joined fields are then prefixed with an int2Bytes
                // length of their total size.
                byte[] routerNameBytes = routerSSID.getBytes();
                routerNameBytes = getDataBytesWithLength(routerNameBytes);
                byte[] routerPWDAlogrithmBytes = encryptInfo.getBytes();
                routerPWDAlogrithmBytes = getDataBytesWithLength(routerPWDAlogrithmBytes);
                byte[] routerPWDBytes = password.getBytes();
                routerPWDBytes = getDataBytesWithLength(routerPWDBytes);
                byte[] data = NumberUtils.concatArray(routerNameBytes, routerPWDAlogrithmBytes);
                data = NumberUtils.concatArray(data, routerPWDBytes);
                byte[] dataLength = NumberUtils.int2Bytes(data.length);
                final byte[] wifiPwd = NumberUtils.concatArray(dataLength,data);

                // Both fields are checked as typed. A non-null rule result shows an info dialog,
                // and sending waits for its confirm; otherwise the same two final arrays are sent
                // at once.
                if(InputValUtils.valWifi_Rule(edtPassword.getText().toString())!=null ||  InputValUtils.valWifi_Rule(etNetworkName.getText().toString())!=null){
                    dialogUt = new DialogUtils();
                    dialogUt.getDailogWithTitle(this,getString(R.string.hint),
                            getString(R.string.wifi_rules),getString(R.string.hint_i_know));
                    dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                        @Override
                        public void onConfirm() {
                            settingWifi(IPDHCP,wifiPwd);
                        }
                    });

                }else {
                    settingWifi(IPDHCP,wifiPwd);
                }



                break;
        }
    }

    /**
     * Sends the IP block first, then the credentials block, each with up to three tries. A step
     * that gets no reply leaves the list short of two entries, and the handler reports failure.
     */
    private void settingWifi(final byte[] IPDHCP, final byte[] data) {
        MyApplication.showDialog(this, getString(R.string.dialog_wait));
        ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    resultWifiPramAndPwdList = new ArrayList<>();
                    try {
                        byte[] resultWifiParam = null;

                        for (int i = 0; i < 3; i++) {
                            resultWifiParam = UdpUtils.sendForWifiData(UdpUtils.moduleHost, UdpUtils.modulePort, UdpPackageUtils.buildSettingPackage(UdpPackageUtils.SETTING_WIFI_MODULE_PRAM, IPDHCP));
                            if (resultWifiParam != null) {
                                resultWifiPramAndPwdList.add(resultWifiParam);
                                break;
                            }
                        }
                        byte[] resultWifiPwd = null;
                        for (int i = 0; i < 3; i++) {
                            resultWifiPwd = UdpUtils.sendForWifiData(UdpUtils.moduleHost, UdpUtils.modulePort, UdpPackageUtils.buildSettingPackage(UdpPackageUtils.SETTING_WIFI_MODULE_PWD, data));
                            if (resultWifiPwd != null) {
                                resultWifiPramAndPwdList.add(resultWifiPwd);
                                break;
                            }
                        }

                        // With both replies the wait dialog stays up until the reload result closes
                        // it.
                        handler.sendEmptyMessage(GET_WIFI_PARAM_AND_PWD);

                    } catch (IOException e) {
                        handler.sendEmptyMessage(GET_WIFI_PARAM_AND_PWD_FAILED);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(GET_WIFI_PARAM_AND_PWD_FAILED);
                }
            }
        });
    }

    /**
     * Called only from the handler after both settings replies arrived. It shows no dialog of its
     * own; GET_RELOAD_WIFI_MODEL and its failure code dismiss the dialog that settingWifi opened.
     */
    private void resetWifiModule() {
        ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    reloadWifiResultList = new ArrayList<>();
                    try {
                        byte[] resultWifiParam = null;
                        for (int i = 0; i < 3; i++) {
                            resultWifiParam = UdpUtils.sendForWifiData(UdpUtils.moduleHost, UdpUtils.modulePort, UdpPackageUtils.buildWifiPackage(UdpPackageUtils.SETTING_RELOAD_WIFI_MODULE));
                            if (resultWifiParam != null) {
                                reloadWifiResultList.add(resultWifiParam);
                                break;
                            }
                        }

                        handler.sendEmptyMessage(GET_RELOAD_WIFI_MODEL);

                    } catch (IOException e) {
                        handler.sendEmptyMessage(GET_RELOAD_WIFI_MODEL_FAILED);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(GET_RELOAD_WIFI_MODEL_FAILED);
                }
            }
        });
    }

    /**
     * Prefixes one length byte. Lengths above 255 would wrap in the cast, but the inputs stay
     * short: SSID up to 32 chars, password up to 64, encryption names a few chars.
     */
    private byte[] getDataBytesWithLength(byte[] byteResult) {
        return NumberUtils.concatArray(new byte[]{(byte) byteResult.length}, byteResult);
    }

    /**
     * Confirm copies the chosen SSID into the name field and rebuilds the encryption text from the
     * entry's numeric codes. Any exception while parsing or showing becomes a system_err toast.
     */
    private void createWifiListDialog(View anchorView,byte[]data) {
        try {

            mPopupWindow = new BottomSelectPopupWindow(this,getWifiList(data));
            mPopupWindow.setConfirmListener(new BottomSelectPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    ItemBottomPickerBean itemBottomPickerBean = InverterRouterSettingActivity.this.mPopupWindow.getSelectedItem();
                    InverterRouterSettingActivity.this.routerSSID = itemBottomPickerBean.getItemText();
                    InverterRouterSettingActivity.this.etNetworkName.setText(routerSSID);
                    encryptInfo = getEncryptInfo(itemBottomPickerBean.getEncryptType(),itemBottomPickerBean.getEncryptAlgorithm());
                    InverterRouterSettingActivity.this.tvEncryptInfo.setText(encryptInfo.replaceAll(",", "/"));
                    InverterRouterSettingActivity.this.mPopupWindow.dismiss();
                }
            });
            mPopupWindow.showAtLocation(anchorView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception ex) {
            ToastUtils.showShort(R.string.system_err);
        }
    }

    /**
     * Every entry is created with item type 2.
     */
    private List<ItemBottomPickerBean> getEncryptTypes() {
        List<ItemBottomPickerBean> list = new ArrayList<>();
        for(int i = 0; i< encryptTypes.length;i++){
            // item type 2: encryption choice
            ItemBottomPickerBean item = new ItemBottomPickerBean(2,encryptTypes[i]);
            list.add(item);
        }
        return list;
    }

    /**
     * Reply layout: byte 6 is the network count, and entries start at byte 7. Each entry is a name
     * length, the UTF-8 name, then one byte each for encryption, algorithm and signal strength.
     * For example, count 1 with name "ab" puts the name at 8–9, encryption at 10, algorithm at 11
     * and strength at 12.
     */
    private List<ItemBottomPickerBean>  getWifiList(byte[] data) {
        List<ItemBottomPickerBean> list = new ArrayList<>();
        int count = NumberUtils.byte2Int(data[6]);
        if (count == 0) {
            return list;
        }
        int index = 7;
        for (int i = 0; i < count; i++) {
            String wifiName;
            int wifiNameLength = NumberUtils.byte2Int(data[index]);
            index++;
            try {
                wifiName = new String(data, index, wifiNameLength, "utf-8");
            } catch (Exception e) {
                wifiName = getString(R.string.unknown);
            }
            index += wifiNameLength;
            int encryptType = NumberUtils.byte2Int(data[index]);
            index++;
            int algorithmType = NumberUtils.byte2Int(data[index]);
            index++;
            int intensity = NumberUtils.byte2Int(data[index]);

            int signalLevel;
            // Strength 0 gives level 0, 1–33 gives 1, 34–66 gives 2, and anything else gives 3,
            // for example 80 gives 3.
            if (intensity == 0) {
                signalLevel = 0;
            } else if (intensity > 0 && intensity <= 33) {
                signalLevel = 1;
            } else if (intensity > 33 && intensity <= 66) {
                signalLevel = 2;
            } else {
                signalLevel = 3;
            }
            // item type 1: scanned wifi network
            ItemBottomPickerBean item = new ItemBottomPickerBean(1,wifiName,signalLevel,encryptType,algorithmType);
            list.add(item);
            // Moves past the strength byte to the next entry's name length.
            index++;
        }
        return list;

    }


    @Override
    protected void onResume() {
        super.onResume();
        getDataFromServer();
    }

    /**
     * Starts two independent tasks on the global pool, so their replies may reach the handler in
     * either order. Only the first task's path dismisses the wait dialog.
     */
    private void getDataFromServer() {

        MyApplication.showDialog(this, getString(R.string.dialog_wait));
        ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    wifeParamList = new ArrayList<>();
                    try {
                        byte[] resultWifiParam = null;
                        for (int i = 0; i < 3; i++) {
                            resultWifiParam = UdpUtils.sendForWifiData(UdpUtils.moduleHost, UdpUtils.modulePort, UdpPackageUtils.buildWifiPackage(UdpPackageUtils.READ_WIFI_PARAM));
                            if (resultWifiParam != null) {
                                wifeParamList.add(resultWifiParam);
                                break;
                            }
                        }


                        // Success is posted only when one of the three tries returned bytes.
                        if (wifeParamList.size() >= 1)
                            handler.sendEmptyMessage(GET_WIFI_PARAM);


                    } catch (IOException e) {
                        handler.sendEmptyMessage(GET_WIFI_PARAM_FAILED);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(GET_WIFI_PARAM_FAILED);
                }
                handler.sendEmptyMessage(GET_WIFI_PARAM_FAILED);
            }
        });

        ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
            @Override
            public void run() {
                try {



                    readRouterConnectStatus = null;
                    for (int i = 0; i < 3; i++) {
                        readRouterConnectStatus = UdpUtils.sendForWifiData(UdpUtils.moduleHost, UdpUtils.modulePort, UdpPackageUtils.buildWifiPackage(UdpPackageUtils.READ_ROUTER_CONNECT_STATUS));
                        if (readRouterConnectStatus != null){
                            break;
                        }
                    }

                    // The handler has no case for the failure code, so a missing reply leaves the
                    // switch as initData set it.
                    if (readRouterConnectStatus != null)
                        handler.sendEmptyMessage(GET_ROUTER_CONNECT_STATUS);
                    else
                        handler.sendEmptyMessage(GET_ROUTER_CONNECT_STATUS_FAILED);

                } catch (Exception e) {
                    handler.sendEmptyMessage(GET_ROUTER_CONNECT_STATUS_FAILED);
                }
                handler.sendEmptyMessage(GET_ROUTER_CONNECT_STATUS_FAILED);
            }
        });

    }

    /**
     * Byte 6 is the link flag. With a nonzero flag, the name and the encryption text are read from
     * the length-prefixed fields that follow. In both cases the switch is then disabled, so it
     * only shows the state.
     */
    private void initWifiStatus(byte[] data) {
        int connectStatus = NumberUtils.byte2Int(data[6]);
        if(connectStatus == 0){
            sbRouterConnectStatus.setChecked(false);
        }else{
            sbRouterConnectStatus.setChecked(true);
            routerConnectFlag = 1;
            int routerNameLength = NumberUtils.byte2Int(data[6]);
            String name = "";
            try {
                name = new String(data, 7, routerNameLength, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // keep the empty name
            }
            routerName = name;
            etNetworkName.setText(name);
            // skip the length-prefixed field that follows the name
            int skippedFieldPos = 7 + routerNameLength;
            // The next field starts one byte past the length byte plus that length. For example,
            // with routerNameLength 4 the skipped field's length byte is at 11; if it holds 6, the
            // encryption length byte is at 18 and its text starts at 19.
            int encryptTypePos = skippedFieldPos + 1 + NumberUtils.byte2Int(data[skippedFieldPos]);
            int encryptInfoLength = NumberUtils.byte2Int(data[encryptTypePos]);
            try {
                encryptInfo = new String(data, encryptTypePos + 1, encryptInfoLength, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encryptInfo = "";
            }
            tvEncryptInfo.setText(encryptInfo.replaceAll(",", "/"));
        }
        sbRouterConnectStatus.setEnabled(false);
    }




    private void updateData(List<byte[]> data) {
        if (data != null && data.size() == 1) {
            byte[] modbusParamData = data.get(0);
            int modbusParamLength = NumberUtils.bytes2Int2(NumberUtils.subArray(modbusParamData, 4, 2));
            String modbusParamStr;
            try {
                modbusParamStr = new String(modbusParamData, 6, modbusParamLength, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }
            String[] modbusParamArray = modbusParamStr.split(",");
            // A reply of just "DHCP" with no addresses has one field and leaves the views
            // unchanged.
            if (modbusParamArray.length != 5)
                return;
            if (modbusParamArray[0].equals("DHCP")) {
                sbDhcp.setChecked(true);
                etIpAddress.setEnabled(false);
                etMask.setEnabled(false);
                etGateway.setEnabled(false);
                etDns.setEnabled(false);
                etIpAddress.setEnabled(false);
            }else{
                sbDhcp.setChecked(false);
                etIpAddress.setEnabled(true);
                etMask.setEnabled(true);
                etGateway.setEnabled(true);
                etDns.setEnabled(true);
                etIpAddress.setEnabled(true);
            }
            etIpAddress.setText(modbusParamArray[1]);
            etMask.setText(modbusParamArray[2]);
            etGateway.setText(modbusParamArray[3]);
            etDns.setText(modbusParamArray[4]);
        }
    }

    /**
     * Turning DHCP on only disables the four address fields and keeps their text; tv_send_cmd then
     * ignores that text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.sb_dhcp:

                if(isChecked){
                    etIpAddress.setEnabled(false);
                    etMask.setEnabled(false);
                    etGateway.setEnabled(false);
                    etDns.setEnabled(false);
                    etIpAddress.setEnabled(false);
                }else{
                    etIpAddress.setEnabled(true);
                    etMask.setEnabled(true);
                    etGateway.setEnabled(true);
                    etDns.setEnabled(true);
                    etIpAddress.setEnabled(true);
                }
                break;

        }
    }


    private String IP;
    private String mask;
    private String gateway;
    private String dns;
    public boolean isIP(String str){
        if(str.length()<7||str.length()>15||"".equals(str)){
            return false;
        }
        //判断IP格式和范围
        Pattern pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
        Matcher mat = pattern.matcher(str);
        boolean ipAddress = mat.find();
        if(ipAddress){
            String[] split = str.split("\\.");
            if(split.length==4){
                try {
                    for (String s : split) {
                        if(Integer.parseInt(s)<0||Integer.parseInt(s)>255){
                            return false;
                        }
                    }
                }catch (Exception e){
                    return false;
                }
            }else{
                return false;
            }
        }
        return ipAddress;
    }


    /**
     * Created with the activity on the main thread, so each message runs there and can touch
     * views. The result fields it reads were set by worker threads before they posted.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_WIFI_PARAM:
                    MyApplication.dismissDialog();
                    if (wifeParamList.size() != 1) {
                        return;
                    }
                    InverterRouterSettingActivity.this.updateData(wifeParamList);
                    break;

                case GET_WIFI_PARAM_FAILED:

                    MyApplication.dismissDialog();

                    break;
                // Parse errors in the status reply become a toast instead of a crash. The wait
                // dialog is left to the parameter read.
                case GET_ROUTER_CONNECT_STATUS:
                    if (readRouterConnectStatus == null) {
                        ToastUtils.showShort(getString(R.string.system_err));
                        return;
                    }
                    try {
                        initWifiStatus(readRouterConnectStatus);
                    } catch (Exception e) {
                        ToastUtils.showShort(getString(R.string.system_err));
                        return;
                    }
                    break;
                case GET_WIFI_LIST:

                    MyApplication.dismissDialog();
                    if (wifiList == null || wifiList.size() != 1) {
                        return;
                    }

                    createWifiListDialog(anchorView, wifiList.get(0));
                    break;
                case GET_WIFI_LIST_FAILED:

                    MyApplication.dismissDialog();
                    ToastUtils.showShort(R.string.system_err);
                    break;


                // Needs one reply for each of the two writes. On success the wait dialog stays
                // open and the reload step follows.
                case GET_WIFI_PARAM_AND_PWD:
                    if (resultWifiPramAndPwdList == null || resultWifiPramAndPwdList.size() != 2) {
                        MyApplication.dismissDialog();
                        ToastUtils.showShort( R.string.str_SetFail);
                        return;
                    }

                    resetWifiModule();

                    break;
                case GET_WIFI_PARAM_AND_PWD_FAILED:
                    MyApplication.dismissDialog();
                    ToastUtils.showShort( R.string.str_SetFail);
                    break;

                case GET_RELOAD_WIFI_MODEL:

                    MyApplication.dismissDialog();
                    // A reload with no reply after three tries ends here as a failure.
                    if (reloadWifiResultList == null || reloadWifiResultList.size() != 1) {
                        ToastUtils.showShort( R.string.str_SetFail);
                        return;
                    }
                    Intent intent = new Intent(InverterRouterSettingActivity.this,WifiConfigSuccessActivity.class);
                    startActivity(intent);
                    break;
                case GET_RELOAD_WIFI_MODEL_FAILED:
                    MyApplication.dismissDialog();
                    ToastUtils.showShort(R.string.str_SetFail);
                    break;
            }
        }

    };


    /**
     * Codes outside the listed cases keep the defaults WPA2PSK and AES. For example (2, 2) gives
     * "WPAPSK,TKIP", which callers show as "WPAPSK/TKIP".
     */
    private String getEncryptInfo(int encryptType,int algorithmType){
        String encrypt = "WPA2PSK";
        String algorithm =  "AES";
        switch (encryptType){
            case 0:
                encrypt = "OPEN";
                break;
            case 1:
                encrypt = "WPA2PSK";
                break;
            case 2:
                encrypt = "WPAPSK";
                break;
        }
        switch (algorithmType) {
            case 0:
                algorithm = "NONE";
                break;
            case 1:
                algorithm = "WEP";
                break;
            case 2:
                algorithm = "TKIP";
                break;
            case 3:
                algorithm = "AES";
                break;
        }
        return encrypt+","+algorithm;
    }

}
