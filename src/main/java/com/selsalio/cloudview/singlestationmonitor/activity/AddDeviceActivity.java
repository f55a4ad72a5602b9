/*
 * Screen that registers a device with a station by serial number and check code. The values come
 * from a live camera scan, from a QR code decoded out of a gallery picture, or from typing. The
 * scanner runs between onResume and onPause and reports through handleResult. Gallery images pass
 * a camera permission check, the photo picker and a background decode in onActivityResult. Both
 * paths split the processed code into a 16-character serial and a 6-character check code. A
 * successful submit returns RESULT_CODE to the caller. Code 100081 instead opens a dialog leading
 * to InputBatteryCapatureActivity, whose matching result also closes this screen with RESULT_CODE.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.scanner.ZXingScannerView;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    private Toolbar toolbar;

    ZXingScannerView zxingview;
    EditText edtInputSn;
    EditText edtInputCheckCode;
    EditText edtInputEquName;
    Button btnAddDevice;
    ImageView ivSwitch;
    TextView tvPhoto;
    private String invertersn;
    private String checkCode;
    private String inverterName;
    /**
     * Tracks the flash state between taps on the torch switch; it starts off.
     */
    private boolean torchOn = false;
    private String stationID = "";
    /**
     * Request code for the photo picker, matched in onActivityResult together with RESULT_OK.
     */
    private int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 777;
    private ProgressDialog progressDialog;
    /**
     * Request code for InputBatteryCapatureActivity; its RESULT_CODE reply makes this screen pass
     * RESULT_CODE back to its own caller.
     */
    private static final int EQUIPMENT_REQUST_CODE = 111;
    /**
     * Result sent to the caller on a successful add, whether it happens directly or through the
     * battery capacity screen.
     */
    private static final int RESULT_CODE = 11;
    private String powerstation_type;
    /**
     * getData overwrites this default with the intent extra, which is null when the extra is
     * absent.
     */
    private String equipmentType = "5";
    private String stationName = "";
    /**
     * Kept so onDestroy can cancel a gallery decode that is still running.
     */
    private AsyncTask<Void, Void, String> decodeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);

        // The navigation click finishes the screen; the title is blanked before
        // setSupportActionBar so no default title shows.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//返回事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        // stationID, equipmentType and stationName are sent with the add request and passed on to
        // the battery capacity screen; powerstation_type only fills the dialog text.
        stationID = getIntent().getStringExtra("station_ID");
        powerstation_type = getIntent().getStringExtra("powerstation_type");
        equipmentType = getIntent().getStringExtra("equipmentType");//获取逆变器类型标记
        stationName = getIntent().getStringExtra("stationName");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result handler is set before the camera starts so scans have somewhere to go. The
        // camera is stopped in onPause and restarted here each time the screen returns.
        zxingview.setResultHandler(this);
        zxingview.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        zxingview.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is stopped before ButterKnife.reset because reset nulls zxingview. A pending
        // decode is cancelled and an open progress dialog dismissed so neither outlives the
        // screen.
        zxingview.stopCamera();
        ButterKnife.reset(this);
        if (decodeTask != null)
            decodeTask.cancel(true);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void handleResult(Result result) {
        // A non-empty processed code must hold at least 22 characters. For
        // "ABCDEFGHIJKLMNOP123456", characters 0 to 15 give the serial "ABCDEFGHIJKLMNOP" and 16
        // to 21 give the check code "123456". A shorter string makes substring throw.
        String sn = UiUtils.processSn(result.getText());
        if (!TextUtils.isEmpty(sn)) {
            invertersn = sn.substring(0, 16);
            edtInputSn.setText(invertersn);
            checkCode = sn.substring(16, 22);
            edtInputCheckCode.setText(checkCode);
        } else {
            Toast.makeText(this, getString(R.string.Hint_Unidentified), Toast.LENGTH_SHORT).show();
        }
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_switch:
                // torchOn holds the torch state. It is toggled, the matching icon is shown, and then
                // the new state is applied.
                if (torchOn) {
                    torchOn = !torchOn;
                    // Turning the torch off shows icon_code_torch_1; the else branch turns it on
                    // and shows icon_code_torch.
                    ivSwitch.setImageResource(R.drawable.icon_code_torch_1);
                    zxingview.setFlash(torchOn);
                } else {
                    torchOn = !torchOn;
                    ivSwitch.setImageResource(R.drawable.icon_code_torch);
                    zxingview.setFlash(torchOn);
                }
                break;
            case R.id.tv_photo:
                checkPermissionByPhoto();
                break;
            case R.id.btn_add_device:
                // Values are re-read from the text fields at submit time, so edits made after a
                // scan take precedence over the scanned values.
                invertersn = edtInputSn.getText().toString().trim();
                checkCode = edtInputCheckCode.getText().toString().trim();
                inverterName = edtInputEquName.getText().toString().trim();

                if (TextUtils.isEmpty(invertersn)) {
                    Toast.makeText(this, getString(R.string.Input_SN), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(checkCode)) {
                    Toast.makeText(this, getString(R.string.Input_Check_Code), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The device name is optional and falls back to the serial number.
                if (TextUtils.isEmpty(inverterName)) {
                    inverterName = invertersn;
                }
                progressDialog = UiUtils.progressDialogManger(this);
                // The token is read from shared preferences on each submit; an unset token is sent
                // as an empty string.
                String token = (String) SPUtils.get(this, "token", "");
                SelsalioAPIs.addPowerStationEquipments(progressDialog, stationID, invertersn, checkCode, inverterName, equipmentType, token, "-1", new DataReceiveListener() {
                    @Override
                    public void onSuccess(String info) {
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            // The code is read as a string and compared with "0", so a numeric
                            // code in the JSON matches as well, because getString converts it.
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                Toast.makeText(AddDeviceActivity.this, getString(R.string.Add_Success), Toast.LENGTH_SHORT).show();
                                Constants.returnToMainPage = true;
                                setResult(RESULT_CODE, new Intent());
                                finish();
                            } else if ("100081".equals(code)) {//弹出对话框提示
                                entryBatteryCapacityDialog();
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(AddDeviceActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        Toast.makeText(AddDeviceActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }

    }

    /**
     * Builds a non-cancelable dialog, so back and outside taps do nothing and the user must choose
     * cancel or submit. Submit closes it and forwards the entered serial, check code, name,
     * station and type to InputBatteryCapatureActivity.
     */
    private void entryBatteryCapacityDialog() {
        MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        // The listeners below capture this final reference to close the dialog.
        final MyDialog finalDialog = dialog;
        View view = UiUtils.getView(R.layout.add_pvbs_dialog);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_submit = (Button) view.findViewById(R.id.btn_submit);
        TextView tv_notice_info = (TextView) view.findViewById(R.id.tv_add_pvbs_notice_info);
        String appendStr = MyApplication.getContext().getString(R.string.add_pvbs_notice_info);
        // Only the first occurrence of the placeholder is replaced; without a type extra the text
        // is shown unchanged.
        if (powerstation_type != null) {
            appendStr = appendStr.replaceFirst("xxxxxxxxxxxxxx", powerstation_type);
        }
        tv_notice_info.setText(appendStr);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
                Intent intent = new Intent(AddDeviceActivity.this, InputBatteryCapatureActivity.class);
                intent.putExtra("station_ID", stationID);
                intent.putExtra("invertersn", invertersn);
                intent.putExtra("checkcode", checkCode);
                intent.putExtra("invertername", inverterName);
                intent.putExtra("equipmentType", equipmentType);
                intent.putExtra("stationName", stationName);
                startActivityForResult(intent, EQUIPMENT_REQUST_CODE);
            }
        });
        dialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request made in checkPermissionByPhoto. The picker opens only if
        // CAMERA is now granted and the result array is non-empty, since an interrupted request
        // can return an empty array. Otherwise the settings dialog is shown.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, null, 1, null, false);
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                } else
                    PermissionUtils.showSettingPermissionDialog(this, 1);
                break;
        }
    }

    /**
     * Camera permission gates the gallery picker here. Below API 23 there are no runtime
     * permissions, so the picker opens directly. The list can only ever hold CAMERA.
     */
    private void checkPermissionByPhoto() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
            } else {
                Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, null, 1, null, false);
                startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
            }
        } else {
            Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, null, 1, null, false);
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The battery screen's result is checked first; its RESULT_CODE is passed straight through
        // to this screen's caller.
        if (requestCode == EQUIPMENT_REQUST_CODE && resultCode == InputBatteryCapatureActivity.RESULT_CODE) {
            setResult(RESULT_CODE, new Intent());
            finish();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {

            // Only the first selected image is decoded.
            final String picturePath = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
            Log.e("TAG_jH", "" + picturePath);

            // Decoding runs off the main thread, and onPostExecute fills the fields on the main
            // thread. Unlike handleResult, this path fills only the text fields and leaves
            // invertersn and checkCode unset.
            decodeTask = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    return QRCodeDecoder.syncDecodeQRCode(picturePath);
                }

                @Override
                protected void onPostExecute(String result) {
                    if (TextUtils.isEmpty(result)) {
                        Toast.makeText(AddDeviceActivity.this, getString(R.string.no_code_found), Toast.LENGTH_SHORT).show();
                    } else {
                        String sn = UiUtils.processSn(result);
                        if (!TextUtils.isEmpty(sn)) {
                            edtInputSn.setText(sn.substring(0, 16));
                            edtInputCheckCode.setText(sn.substring(16, 22));
                        } else {
                            Toast.makeText(AddDeviceActivity.this, getString(R.string.Hint_Unidentified), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            };
            decodeTask.execute();
        } else if (requestCode == 100) {
            Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, null, 1, null, false);
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);

        }
    }
}
