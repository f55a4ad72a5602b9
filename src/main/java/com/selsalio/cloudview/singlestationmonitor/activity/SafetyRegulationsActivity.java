/*
 * Lets the user pick a grid safety standard by country and sends it to the server as an inverter
 * remote-control setting. Intent extras supply the current country list, the remote-control
 * context (station, inverter, last modify date, single device or not) and a config listing every
 * safety country. initData checks the currently selected country and builds the rows. A row tap
 * looks up that country's value and calls the single-inverter or the whole-station save API. On
 * code "0" the activity returns the country name with SETTING_SUCCESSED and finishes. initView
 * must find the views before initData uses them, and initData must create the adapter before
 * initListener registers on it.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.RemoteControlBean;
import com.selsalio.cloudview.app.bean.RemotingConfigBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.adapter.SelectSafetyAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.SafetyCountyBean;
import com.selsalio.cloudview.singlestationmonitor.bean.SelectSafetyDataBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SafetyRegulationsActivity extends BaseActivity {

    private Toolbar toolbar;
    private Context mContext;

    private RecyclerView rvSafetySetting;
    private List<SafetyCountyBean> safetyCountyList;
    private ProgressDialog progressDialog;
    private RemoteControlBean remoteControlBean;
    /**
     * stationID starts empty and is overwritten from remoteControlBean in initData.
     */
    private String token,stationID="",lastModifyDate;
    private String inverterSN;
    private SelectSafetyAdapter selectSafetyAdapter;
    private boolean isThisEqu;
    /**
     * Sent when the config lookup for a tapped row throws.
     */
    private String safetySetting="11";
    /**
     * -1 means no country is selected, so no row is checked.
     */
    private int positon=-1;
    private RemotingConfigBean remotingConfigBean;
    private GridView gvCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_safety_regulations);
        mContext = this;
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // The intent extra replaces this list. If the extra is absent, safetyCountyList is null,
        // the loop below throws and is caught, and positon stays -1.
        safetyCountyList = new ArrayList<>();
        safetyCountyList = (List<SafetyCountyBean>) getIntent().getSerializableExtra("safetyCountyList");
        remoteControlBean= (RemoteControlBean) getIntent().getSerializableExtra("remoteControlBean");
        remotingConfigBean= (RemotingConfigBean) getIntent().getSerializableExtra("remotingConfigBean");
        // remoteControlBean must be present in the intent, because these calls dereference it
        // directly.
        lastModifyDate =remoteControlBean.getLastModifyDate();
        stationID=remoteControlBean.getStationID();
        inverterSN=remoteControlBean.getInverterSN();
        isThisEqu = remoteControlBean.isThisEqu();

        token = (String) SPUtils.get(this, "token", "");
        try {
            // The last selected entry wins. With entries 1 and 3 selected, positon ends as 3.
            for (int i = 0; i <safetyCountyList.size(); i++) {
                if (safetyCountyList.get(i).isSelected()) {
                    positon=i;
                }
            }
        } catch (Exception e) {
        }
        rvSafetySetting.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        List<SelectSafetyDataBean.DataBean> list = new ArrayList<>();
        try {
            // Rows come from the config's country list, not from safetyCountyList. The checked row
            // is the config entry at positon, so the two lists are matched by index.
            for (int i = 0; i < remotingConfigBean.getData().getAllSaftyCountry().size(); i++) {
                SelectSafetyDataBean.DataBean dataBean = new SelectSafetyDataBean.DataBean();
                dataBean.setName(remotingConfigBean.getData().getAllSaftyCountry().get(i).getText());
                if (i==positon) {
                    dataBean.setChecked(true);
                }
                list.add(dataBean);
            }
        } catch (Exception e) {

        }

        selectSafetyAdapter = new SelectSafetyAdapter(SafetyRegulationsActivity.this,list);
        rvSafetySetting.setAdapter(selectSafetyAdapter);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gvCountry = (GridView) findViewById(R.id.gv_country);
        rvSafetySetting = (RecyclerView) findViewById(R.id.rv_safety_setting);
    }

    /**
     * Appends one bean per county_name entry, pairing entry i with icon i of county_icon (0 when
     * absent). It marks as selected the entry equal to the "name" extra, and it needs
     * safetyCountyList to be non-null.
     */
    private void addSafetyCountyBeanData() {
        String name = getIntent().getStringExtra("name");
        String[] countryArrary = UiUtils.getStringArrary(R.array.county_name);
        TypedArray icon = mContext.getResources().obtainTypedArray(R.array.county_icon);
        for (int i = 0; i < countryArrary.length; i++) {
            SafetyCountyBean safetyCountyBean = new SafetyCountyBean();
            String cName = countryArrary[i];
            if (cName.equals(name)) {
                safetyCountyBean.setSelected(true);
            }
            safetyCountyBean.setCountyIcon(icon.getResourceId(i, 0));
            safetyCountyBean.setCountyName(cName);
            safetyCountyList.add(safetyCountyBean);
        }
    }


    private void initListener() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        selectSafetyAdapter.setOnItemClickListener(new SelectSafetyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                     // Value of the tapped country. A null config or an out-of-range position
                     // falls back to the default setting.
                     safetySetting = remotingConfigBean.getData().getAllSaftyCountry().get(position).getValue();

                } catch (Exception e) {
                    safetySetting="11";

                }


                // A dialog is created on each tap and kept in the field so onDestroy can dismiss
                // the latest one.
                progressDialog = UiUtils.progressDialogManger(SafetyRegulationsActivity.this);
                // isThisEqu chooses between saving on this inverter alone and saving on every
                // inverter of the station. Both send "1", the safety value, and "0" for every
                // other setting.
                if (isThisEqu) {
                    SelsalioAPIs.saveRemoteControlInverter(progressDialog, inverterSN, token,lastModifyDate,"1",safetySetting,"0","0","0","0",
                            "0","0","0","0","0","0","0","0", "0","0",
                            "0","0","0","0","0","0","0","0","0", "0",
                            "0","0","0","0","0","0","0","0","0", new DataReceiveListener() {
                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        JSONObject jsonObject=new JSONObject(response);
                                        // The code is compared as a string. getString throws when
                                        // code or msg is missing, and the catch then toasts the
                                        // exception message.
                                        String code=jsonObject.getString("code");
                                        String msg=jsonObject.getString("msg");
                                        if ("0".equals(code)) {
                                            Toast.makeText(SafetyRegulationsActivity.this, getString(R.string.str_SetSuccess), Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent();
                                            // The returned name is read from safetyCountyList at
                                            // the tapped position, relying on its order matching
                                            // the config list.
                                            intent.putExtra("county_name", safetyCountyList.get(position).getCountyName());
                                            setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                                            finish();
                                        } else {
                                            Toast.makeText(SafetyRegulationsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(SafetyRegulationsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // A failed request shows nothing here and leaves the screen open.
                                @Override
                                public void onFailed(String error) {

                                }


                    });
                } else {
                    // Station-wide variant that also passes stationID alongside the inverter.
                    SelsalioAPIs.saveRemoteControlALLInverterByStationID(progressDialog, inverterSN, stationID, token, lastModifyDate, "1",
                            safetySetting, "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                            "0", "0", "0", "0", "0", "0", "0", "0", "0",
                            "0", "0", "0", "0", "0", "0", "0", "0", "0",  "0",
                            "0", "0", "0", "0", new DataReceiveListener() {
                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        JSONObject jsonObject=new JSONObject(response);
                                        String code=jsonObject.getString("code");
                                        String msg=jsonObject.getString("msg");
                                        if ("0".equals(code)) {
                                            Toast.makeText(SafetyRegulationsActivity.this, getString(R.string.str_SetSuccess), Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent();
                                            intent.putExtra("county_name", safetyCountyList.get(position).getCountyName());
                                            setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                                            finish();
                                        } else {
                                            Toast.makeText(SafetyRegulationsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            // When the code is not "0", the "data" field must hold
                                            // a JSON object string to be shown in the
                                            // remote-control dialog. Otherwise the exception toast
                                            // appears instead.
                                            JSONObject data=new JSONObject(jsonObject.getString("data"));
                                            DialogUtils.getRemoteControlDialog(SafetyRegulationsActivity.this, data.toString());
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(SafetyRegulationsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailed(String error) {

                                }


                            });
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog still showing when the activity is destroyed avoids leaking its
        // window.
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
    }
}
