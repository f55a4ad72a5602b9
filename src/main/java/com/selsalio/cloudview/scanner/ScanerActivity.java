/*
 * Scans a code and hands its text back to the calling screen as the "data" extra with RESULT_OK,
 * either from the live camera through handleResult or from a gallery image decoded on a background
 * AsyncTask. The camera is tied to the lifecycle: the result handler is registered and the camera
 * started in onResume, stopped in onPause and again in onDestroy, where a pending decode is also
 * cancelled. The "flag" extra chooses one of two looks, and all clickable views share onClick.
 */
package com.selsalio.cloudview.scanner;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.google.zxing.Result;

public class ScanerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView zxingview;
    RelativeLayout llInputCheckCode;
    TextView tvPhoto;
    TextView qrCode_title;
    ImageView icon_flashlight;       //灯光
    LinearLayout ll_background;      //背景
    TextView hand_input;             //手动输入
    TextView zhuce_title;            //关闭
    View bottom_line_input;          //手动输入底部的线
    private Toolbar toolbar;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private AsyncTask<Void, Void, String> decodeTask;
    /**
     * Torch state; flipped on each flashlight tap and mirrored by the icon.
     */
    private Boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaner);
        // Must follow setContentView, because the views are looked up in the content just set.
        ButterKnife.inject(this);
        /**
         * 该页面可能是注册 或者是二维码扫描
         */
        if ("1".equals(getIntent().getStringExtra("flag"))) {
            // With flag "1" the torch button and title are hidden, the background removed and the
            // hand-input text and underline turned white; any other value, including a missing
            // extra, only blanks zhuce_title.
            icon_flashlight.setVisibility(View.GONE);
            ll_background.setBackgroundResource(0);
            qrCode_title.setVisibility(View.INVISIBLE);
            hand_input.setTextColor(getResources().getColor(R.color.white));
            bottom_line_input.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            zhuce_title.setText("");
        }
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
        // Re-registered on every resume, since the camera is restarted here after each pause.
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
        if (zxingview != null) {
            zxingview.stopCamera();
        }
        if (decodeTask != null) {
            // Cancelling stops onPostExecute from running after the activity is gone.
            decodeTask.cancel(true);
        }
    }

    //手动输入按钮添加区域
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo:
                Intent mIntent = BGAPhotoPickerActivity.newIntent(this, null, 1, null, false);
                startActivityForResult(mIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                break;
            case  R.id.hand_input://输入电站
                // Both buttons finish without setResult, so the caller receives RESULT_CANCELED
                // and no data.
                ScanerActivity.this.finish();
                break;
            case R.id.zhuce_title://关闭
                ScanerActivity.this.finish();
                break;
            case R.id.icon_flashlight://灯光
                if(isOpen){
                    isOpen=false;
                    icon_flashlight.setImageResource(R.drawable.icon_code_torch_1);
                }else{
                    isOpen=true;
                    icon_flashlight.setImageResource(R.drawable.icon_code_torch);
                }
                // The torch is set from the already toggled flag, so icon and light stay in step.
                zxingview.setFlash(isOpen);
                break;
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
            // Only the first selected image is decoded.
            final String picturePath = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
            // Decoding runs off the main thread; onPostExecute runs back on it, so the toast,
            // setResult and finish are done there.
            decodeTask = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    return QRCodeDecoder.syncDecodeQRCode(picturePath);
                }

                @Override
                protected void onPostExecute(String result) {
                    // An empty or null result only shows a toast and leaves the scanner open for
                    // another try.
                    if (TextUtils.isEmpty(result)) {
                        Toast.makeText(ScanerActivity.this, getString(R.string.no_code_found), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ScanerActivity.this, getString(R.string.Identify_success), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("data", result);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            };
            decodeTask.execute();
        }
    }
}
