/*
 * Scanner screen that returns the decoded text to its caller as the "data" extra with RESULT_OK,
 * read either live from the camera or from a gallery image decoded on a background AsyncTask. It
 * adds a toolbar whose back arrow closes the screen, and on API 23 and above checks storage
 * permissions before opening the gallery, using request code 100 for the permission round trip and
 * 666 for the picker. The camera runs between onResume and onPause; onDestroy stops it again and
 * cancels any pending decode.
 */
package com.selsalio.cloudview.scanner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描二维码
 */
public class ScanerActivityAddPw extends BaseActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView zxingview;
    LinearLayout llInputCheckCode;
    TextView tvPhoto;
    private Toolbar toolbar;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private AsyncTask<Void, Void, String> decodeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaner_addpw);
        ButterKnife.inject(this);
        // The toolbar is looked up directly because the view injector does not bind it, and it
        // must be set as support action bar before getSupportActionBar returns it.
        toolbar =  findViewById(R.id.toolbar);
        // Clears the activity title so no title text appears beside the back icon.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Back navigation finishes without a result, so the caller gets RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanerActivityAddPw.this.finish();
            }
        });

    }

    /**
     * 点击解析后的结果
     *
     * @param rawResult
     */
    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent();
        intent.putExtra("data", rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, alongside restarting the camera that onPause stopped.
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
        zxingview.stopCamera();
        if (decodeTask != null) {
            // Cancelling keeps onPostExecute from running after destroy.
            decodeTask.cancel(true);
        }
    }

    //手动输入按钮添加区域
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo:
                checkPermissionByPhoto();
                break;
            case R.id.ll_input_check_code://输入电站
                // Finishing without setResult hands RESULT_CANCELED back to the caller.
                ScanerActivityAddPw.this.finish();
                break;
        }
    }
    private void checkPermissionByPhoto() {
        List<String> permissList = new ArrayList<>();
        // Below API 23 storage access is granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            // Any missing permission sends the user to the settings dialog with request code 100
            // instead of the picker; its return is handled in onActivityResult.
            if (permissList.size() != 0) {
                PermissionUtils.showSettingPermissionDialog(this, PermissionEnum.STORAGE.getType(), permissList.toArray(new String[permissList.size()]), 100);
            } else {
                Intent mIntent = BGAPhotoPickerActivity.newIntent(this, null, 1, null, false);
                startActivityForResult(mIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
            }
        } else {
            Intent mIntent = BGAPhotoPickerActivity.newIntent(this, null, 1, null, false);
            startActivityForResult(mIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
        }
    }
    /**
     * @param requestCode
     * @param resultCode
     * @param data        相册中选择数据的返回数据，处理后返回扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            // Only the first chosen image is decoded.
            final String picturePath = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
            // Decoding runs off the main thread; onPostExecute is back on it, where the toast,
            // result and finish happen, and an empty result keeps the scanner open.
            decodeTask = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    return QRCodeDecoder.syncDecodeQRCode(picturePath);
                }

                @Override
                protected void onPostExecute(String result) {
                    if (TextUtils.isEmpty(result)) {
                        Toast.makeText(ScanerActivityAddPw.this, getString(R.string.no_code_found), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ScanerActivityAddPw.this, getString(R.string.Identify_success), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("data", result);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            };
            decodeTask.execute();
        }else if (requestCode == 100) {//开启权限
            Intent mIntent = BGAPhotoPickerActivity.newIntent(this, null, 1, null, false);
            startActivityForResult(mIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
        }
    }
}
