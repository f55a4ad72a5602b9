/*
 * Scans a device code and opens that device's detail screen. onCreate starts the scanner at once;
 * onActivityResult takes the scanned serial, and two chained requests follow: the first finds the
 * station id for the serial, the second fetches the device's station and equipment info and starts
 * InverterDetailsActivity. Any failure leaves the screen open with the message in tvHint, and the
 * scan-again button restarts the cycle.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseDeviceDetailBean;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.UiUtils;

import org.json.JSONObject;

/**
 * 扫码查看设备：扫设备二维码得到SN，按SN查到所属电站后打开该设备的详情页
 */
public class ScanningEquipmentDetailsActivity extends BaseActivity {

    /**
     * Matches the scanner's result in onActivityResult; any other request code is ignored.
     */
    private static final int REQUEST_SCAN = 1;
    private TextView tvSn;
    private TextView tvHint;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_equipment_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSn = (TextView) findViewById(R.id.tv_sn);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        findViewById(R.id.tv_scan_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        // Read before the first scan starts, since both requests below send it.
        token = String.valueOf(SPUtils.get(this, "token", ""));
        startScan();
    }

    private void startScan() {
        startActivityForResult(new Intent(this, ScanerActivity.class), REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        // A cancelled scan or a missing intent yields null, which is handled like an empty code.
        String sn = resultCode == RESULT_OK && data != null ? data.getStringExtra("data") : null;
        if (TextUtils.isEmpty(sn)) {
            // 未扫到码直接返回，不留空页面
            finish();
            return;
        }
        // Surrounding whitespace is removed so the shown serial and the one sent to the server are
        // the same.
        sn = sn.trim();
        tvSn.setText(sn);
        // Clears a message left by an earlier failed attempt.
        tvHint.setText("");
        getInverterBySn(sn);
    }

    /**
     * 先按SN查设备所属电站（data.pw_id），再取设备基本信息打开详情
     */
    private void getInverterBySn(final String sn) {
        SelsalioAPIs.getInverterBySn(UiUtils.progressDialogManger(this), token, sn, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                String pwId = null;
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("data");
                    if (data != null) {
                        // Stays null if the body does not parse, has no data object or lacks
                        // pw_id; all of these are shown as no device found.
                        pwId = data.optString("pw_id", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(pwId)) {
                    tvHint.setText(R.string.scan_no_discover_equipment);
                    return;
                }
                // The serial goes on to the second request together with the station id.
                openDeviceDetail(pwId, sn);
            }

            @Override
            public void onFailed(String msg) {
                tvHint.setText(msg);
            }
        });
    }

    private void openDeviceDetail(String pwId, final String sn) {
        SelsalioAPIs.getInverterBaseInfoByStationId(UiUtils.progressDialogManger(this), token, pwId, sn, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                ResponseDeviceDetailBean bean = null;
                try {
                    bean = new Gson().fromJson(result, ResponseDeviceDetailBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that does not parse, or one without data or info, is shown as no device
                // found instead of opening an empty detail screen.
                if (bean == null || bean.getData() == null || bean.getData().getInfo() == null) {
                    tvHint.setText(R.string.scan_no_discover_equipment);
                    return;
                }
                Intent intent = new Intent(ScanningEquipmentDetailsActivity.this, InverterDetailsActivity.class);
                intent.putExtra("inverterSN", sn);
                intent.putExtra("stationId", bean.getData().getInfo().getPowerstation_id());
                intent.putExtra("stationName", bean.getData().getInfo().getStationname());
                if (bean.getData().getEquipment() != null) {
                    String title = bean.getData().getEquipment().getTitle();
                    // A title that is empty or the literal text "null" is passed as "", so the
                    // detail screen never shows "null".
                    intent.putExtra("inverter_name", TextUtils.isEmpty(title) || "null".equals(title) ? "" : title);
                    intent.putExtra("relation_id", bean.getData().getEquipment().getRelationId());
                }
                // Permissions are passed as the text form of the function value.
                if (bean.getFunction() != null) {
                    intent.putExtra("permissions", bean.getFunction().toString());
                }
                startActivity(intent);
                // Finished after starting the detail screen, so going back skips this scanner
                // page.
                finish();
            }

            @Override
            public void onFailed(String msg) {
                tvHint.setText(msg);
            }
        });
    }
}
