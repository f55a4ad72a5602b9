/*
 * Shows an animated scanning image, waits 2000 ms, then asks the server to scan the equipment of
 * the station given by the "pw_id" intent extra, using the saved token. The reply's three lists
 * (inverters, environment devices, meters) fill three grid adapters. Any section with no entries,
 * and every section when the call fails or the reply cannot be read, shows the no-equipment text
 * instead. The add button is shown once a result arrives but can be clicked only when at least one
 * list has entries; clicking it calls the add endpoint and, if the reply holds a boolean, shows a
 * toast and closes the screen. scanHandler is shared: it runs the delayed scan and receives the
 * stop message for the animation, and onDestroy clears it so neither fires after the screen is
 * gone.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.adapter.ScanDiscoverDeviceAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.ScanDiscoverDeviceResponseBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.view.MyGridView;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanDiscoverDeviceActivity extends BaseActivity {

    private Context mContext;

    private Toolbar toolbar;

    /**
     * Both start empty. stationId is replaced by the "pw_id" extra (null if it is absent) and
     * token by the saved preference; scanEquipment and addScanEquipment both send them.
     */
    private String token = "";
    private String stationId = "";

    private Button btnAddStation;

    private SimpleDraweeView sdvScanDevice;
    private TextView tv_scan_waiting;

    /**
     * These stay null until a reply parses with a data object. scanDeviceResult treats a null list
     * and an empty list the same way.
     */
    private List<String> inverters;
    private List<String> environmentDevices;
    private List<String> meters;

    private ScanDiscoverDeviceAdapter invertersAdapter;
    private ScanDiscoverDeviceAdapter environmentDevicesAdapter;
    private ScanDiscoverDeviceAdapter metersAdapter;

    private MyGridView gvInverter;
    private TextView tvInverterResult;

    private MyGridView gvMonitor;
    private TextView tvMonitorResult;

    private MyGridView gvMeter;
    private TextView tvMeterResult;

    private NestedScrollView svDiscoverEquipment;

    private AbstractDraweeController draweeController;

    /**
     * Message code for stopping the animation; handleMessage ignores any other what value.
     */
    private static final int SCAN_STOP = 1002;
    /**
     * Carries both the delayed scan Runnable from initData and the SCAN_STOP message from
     * hideScanDeviceAnimation. Because the stop is sent as a message, stopScan runs later from the
     * queue instead of inside the network callback.
     */
    private Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCAN_STOP) {
                stopScan();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before setContentView inflates the layout that holds the
        // SimpleDraweeView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_scan_discover_device);

        mContext = this;

        initToolbar();

        // The views are looked up in initView before initListener and initData attach listeners
        // and adapters to them.
        getIntentData();
        initView();
        initListener();
        initData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        stationId = intent.getStringExtra("pw_id");
    }

    private void initToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanDiscoverDeviceActivity.this.finish();
            }
        });
    }

    private void initView() {
        svDiscoverEquipment = findViewById(R.id.sv_discover_equipment);
        sdvScanDevice = findViewById(R.id.sdv_scan_animation);
        tv_scan_waiting = findViewById(R.id.tv_scan_waiting);

        tvInverterResult = findViewById(R.id.tv_inverter_result);
        tvMonitorResult = findViewById(R.id.tv_monitor_result);
        tvMeterResult = findViewById(R.id.tv_meter_result);

        gvInverter = findViewById(R.id.gv_inverter);
        gvMonitor = findViewById(R.id.gv_monitor);
        gvMeter = findViewById(R.id.gv_meter);


        btnAddStation = findViewById(R.id.btn_add_station);
        // INVISIBLE keeps the button's space in the layout while it stays hidden. scanDeviceResult
        // or noDataVisible decides later whether it can be used.
        btnAddStation.setVisibility(View.INVISIBLE);

        initUI();
    }

    private void initUI() {
        // Starting state: the animation and waiting text are visible, and the results panel is
        // hidden until hideScanDeviceAnimation swaps them.
        sdvScanDevice.setVisibility(View.VISIBLE);
        tv_scan_waiting.setVisibility(View.VISIBLE);
        svDiscoverEquipment.setVisibility(View.GONE);
    }

    private void initData() {
        // The token is read here, before the delayed scan that sends it.
        getToken();

        // Each grid has its own adapter instance, so the three device lists never share a backing
        // list.
        invertersAdapter = new ScanDiscoverDeviceAdapter(mContext);
        gvInverter.setAdapter(invertersAdapter);

        environmentDevicesAdapter = new ScanDiscoverDeviceAdapter(mContext);
        gvMonitor.setAdapter(environmentDevicesAdapter);

        metersAdapter = new ScanDiscoverDeviceAdapter(mContext);
        gvMeter.setAdapter(metersAdapter);

        loadScanDeviceGif();

        // The scan starts 2000 ms after setup, so the animation plays for at least that long.
        // onDestroy cancels this post if the screen closes first.
        scanHandler.postDelayed(new Runnable() {
            public void run() {
                scanEquipment();
            }
        }, 2000);
    }

    private void loadScanDeviceGif() {
        // A "res" scheme with the numeric resource id as its path is how Fresco addresses a local
        // drawable, so the animated image loads through the same pipeline as remote images.
        int id = R.drawable.scan_device;
        String idString = String.valueOf(id);

        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(idString)
                .build();

        // Passing the view's current controller lets Fresco reuse it. Auto-play starts the
        // animation as soon as the image is decoded.
        draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(uri)
                .setOldController(sdvScanDevice.getController())
                .build();
        // 控制加载到页面中的图片的宽高比
        sdvScanDevice.setAspectRatio(1.33F);

        // Once the controller is attached, stopScan can reach the animation through
        // getController().
        sdvScanDevice.setController(draweeController);
    }

    private void stopScan() {
        // getAnimatable returns null until the animated image has loaded, so the stop is skipped
        // when the reply arrives before decoding finishes.
        Animatable animatable = sdvScanDevice.getController().getAnimatable();
        if (animatable != null) {
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    private void initListener() {
        gvInverter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        gvMonitor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        gvMeter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Clicks reach addScanEquipment only while setClickable(true) is in effect, which
        // scanDeviceResult sets only when some device list has entries.
        btnAddStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addScanEquipment();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message: the scan Runnable if it has not
        // run yet, and any queued SCAN_STOP.
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }
    }

    private void getToken() {
        // Falls back to "" when no token has been saved.
        token = (String) SPUtils.get(mContext, "token", "");
    }

    private void scanEquipment() {
        // The result panel is shown first on both paths, so one of the result branches always
        // fills the three section texts.
        SelsalioAPIs.scanEquipment(null, token, stationId, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                TLog.log(jsonString);
                hideScanDeviceAnimation();
                try {
                    if (jsonString != null) {
                        Gson gson = new Gson();
                        ScanDiscoverDeviceResponseBean responseBean = gson.fromJson(jsonString, ScanDiscoverDeviceResponseBean.class);
                        // A reply without a data object is handled like a scan that found nothing.
                        // Any exception thrown while parsing, such as malformed JSON, also ends in
                        // noDataVisible.
                        if (responseBean != null && responseBean.getData() != null) {
                            inverters = responseBean.getData().getInverters();
                            environmentDevices = responseBean.getData().getEnvironmentDevices();
                            meters = responseBean.getData().getMeters();
                            scanDeviceResult();
                        } else {
                            noDataVisible();
                        }
                    } else {
                        noDataVisible();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noDataVisible();
                }
            }

            @Override
            public void onFailed(String message) {
                hideScanDeviceAnimation();
                // The server's message is shown as a toast, then every section shows the
                // no-equipment text and the button is greyed out.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                noDataVisible();
            }
        });

    }

    /**
     * The animation stop is queued through the handler, while the visibility swap happens at once,
     * so the results panel appears before the animation is stopped.
     */
    private void hideScanDeviceAnimation() {
        scanHandler.sendEmptyMessage(SCAN_STOP);
        sdvScanDevice.setVisibility(View.GONE);
        tv_scan_waiting.setVisibility(View.GONE);
        svDiscoverEquipment.setVisibility(View.VISIBLE);
    }

    /**
     * Each section independently shows its found text and list when it has at least one entry, and
     * the no-equipment text otherwise. In that case the adapter is not updated and keeps any
     * earlier list. Example: two inverter serials, a null environment list and an empty meter
     * list. The inverter grid shows two items, the other two sections show no-equipment, and the
     * button turns blue and becomes clickable.
     */
    private void scanDeviceResult() {
        /* 逆变器信息 */
        if (inverters != null && inverters.size() > 0) {
            tvInverterResult.setText(getString(R.string.Scanning_tips1));
            invertersAdapter.setDeviceList(inverters);
            invertersAdapter.notifyDataSetChanged();
        } else {
            tvInverterResult.setText(getString(R.string.scan_no_discover_equipment));
        }

        /* 环境检测仪信息 */
        if (environmentDevices != null && environmentDevices.size() > 0) {
            tvMonitorResult.setText(getString(R.string.Scanning_tips2));
            environmentDevicesAdapter.setDeviceList(environmentDevices);
            environmentDevicesAdapter.notifyDataSetChanged();
        } else {
            tvMonitorResult.setText(getString(R.string.scan_no_discover_equipment));
        }

        /* 电表信息 */
        if (meters != null && meters.size() > 0) {
            tvMeterResult.setText(getString(R.string.Scanning_tips3));
            metersAdapter.setDeviceList(meters);
            metersAdapter.notifyDataSetChanged();
        } else {
            tvMeterResult.setText(getString(R.string.scan_no_discover_equipment));
        }

        btnAddStation.setVisibility(View.VISIBLE);
        // The button is disabled only when all three lists are null or empty.
        if ((inverters == null || inverters.size() <= 0)
                && (environmentDevices == null || environmentDevices.size() <= 0)
                && (meters == null || meters.size() <= 0)) {
            btnAddStation.setBackground(getResources().getDrawable(R.drawable.background_grayd2));
            btnAddStation.setClickable(false);
        } else {
            btnAddStation.setBackground(getResources().getDrawable(R.drawable.background_blue));
            btnAddStation.setClickable(true);
        }

    }

    /**
     * Reached on a null reply, a missing data object, a parse exception or a failed call. The
     * adapters are left untouched and the button is shown grey and unclickable.
     */
    private void noDataVisible() {
        tvInverterResult.setText(getString(R.string.scan_no_discover_equipment));
        tvMonitorResult.setText(getString(R.string.scan_no_discover_equipment));
        tvMeterResult.setText(getString(R.string.scan_no_discover_equipment));

        btnAddStation.setVisibility(View.VISIBLE);
        btnAddStation.setBackground(getResources().getDrawable(R.drawable.background_grayd2));
        btnAddStation.setClickable(false);
    }
    
    /**
     * The reply's "data" field must be a JSON boolean. For true or false a matching toast is shown
     * and the activity finishes. If the field is missing or not a boolean, JSONException is
     * printed and the screen stays open with no toast. onFailed shows the message and also keeps
     * the screen open.
     */
    private void addScanEquipment() {
        SelsalioAPIs.addScanEquipment(null, token, stationId, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                TLog.log(jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    boolean addSuccess = jsonObject.getBoolean("data");
                    if (addSuccess) {
                        Toast.makeText(mContext, getString(R.string.Add_Success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, getString(R.string.Add_failure), Toast.LENGTH_SHORT).show();
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String jsonString) {
                Toast.makeText(mContext, jsonString, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
