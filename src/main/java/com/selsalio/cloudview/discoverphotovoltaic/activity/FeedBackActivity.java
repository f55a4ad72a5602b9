/*
 * Feedback screen where the user picks a question type from a popup, writes a message that is
 * checked on every edit, attaches photos from the camera or gallery, and submits. The confirm
 * button is enabled only when the message passes validation (kept in flag) and a type has been
 * picked, and both onTextChanged and the popup listener recompute this. Each photo is kept twice:
 * bitmapList feeds the grid adapter and imgDatas holds a base64 copy for upload, at the same
 * position. Submitting serializes a FeedBackBean with fastjson and sends it with the stored token,
 * and a reply code of "0" opens a dialog that closes the screen.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.FeedBackUpLoadAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.bean.FeedBackBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.HouseAppliancePicturesPopwindow;
import com.selsalio.view.MyDialog;
import com.selsalio.view.UploadPictureDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements TextWatcher {
    @InjectView(R.id.rl_qus_type)
    RelativeLayout rlQusType;
    @InjectView(R.id.edt_input_feed_back)
    EditText edtInputFeedBack;
    @InjectView(R.id.tv_show_error_content)
    TextView tvShowErrorContent;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.tv_number_img)
    TextView tvNumberImg;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.gv_upload)
    GridView gvUploadPhoto;
    @InjectView(R.id.tv_choose_question)
    TextView tvChooseQuestion;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    private Toolbar toolbar;
    private Context mContext;
    private ProgressDialog progressDialog;

    /**
     * Set by onTextChanged to whether the message passed validation, so the popup listener can
     * decide the button state without checking the text again.
     */
    private boolean flag;

    /**
     * PHOTO_REQUEST_CAMERA and PHOTO_REQUEST_GALLERY tag startActivityForResult calls and are
     * matched in onActivityResult.
     */
    private final static int PHOTO_REQUEST_CAMERA = 6000;// 拍照
    private final static int PHOTO_REQUEST_GALLERY = 6001;// 从相册中选择
    private final static int CREATE_STATION_FAILED = 601;//电站注册失败
    private static final int SELECT_DIS_OVER = 9000;
    private static final int GET_SITE_FOR_MAPVIEW = 6002;
    /**
     * These two tag permission requests, and onRequestPermissionsResult uses them to restart the
     * action that was waiting for permission.
     */
    public static final int CAMERA_REQUEST_CODE = 9004;
    public static final int PHOTO_REQUEST_CODE = 9003;

    private UploadPictureDialog mUploadPictureDialog;
    private List<Bitmap> bitmapList;
    private FeedBackUpLoadAdapter madapter;
    private List<FeedBackBean.AttListBean> imgDatas = new ArrayList<>();
    /**
     * Grid cell the user last tapped to pick a photo, stored before the picker opens and read in
     * addBitmap once the result arrives. -1 means no cell has been tapped yet.
     */
    private int photoselectPos = -1;
    private String[] itemName = {"拍照", "图片选择"};
    /**
     * The popup listener indexes this array by position, so its order must match the order of the
     * popup's items.
     */
    private String[] qus = {"页面不好看", "功能不好用", "卡顿、崩溃等异常", "有BUG", "智能小固问题", "一点建议"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Must come after setContentView, because the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog is built here, and initListener attaches its item handler later, so it must
        // exist first.
        mUploadPictureDialog = new UploadPictureDialog(mContext).builder(itemName);
        // initData runs before initListener because initListener registers callbacks on madapter,
        // which initData creates.
        initData();
        initListener();
    }

    private void initData() {
        bitmapList = new ArrayList<>();
        madapter = new FeedBackUpLoadAdapter(mContext, bitmapList);
        gvUploadPhoto.setAdapter(madapter);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Restarts the camera or gallery request only if the permission is now granted. A denial
        // does nothing.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Every capture uses the same cache file name, so a new photo replaces the
                    // previous file.
                    File outputImage = new File(getExternalCacheDir(), "output_image.jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImage);
                    startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                }
                break;
            case PHOTO_REQUEST_CODE:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent1 = new Intent(Intent.ACTION_PICK);
                    intent1.setType("image/*");
                    startActivityForResult(intent1, PHOTO_REQUEST_GALLERY);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply that carries an intent is handled. A null intent skips decoding and the
        // adapter refresh.
        if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
            try {
                Uri uri = data.getData();
                ContentResolver cr = getContentResolver();
                Bitmap bm = BitmapFactory.decodeStream(cr.openInputStream(uri));
                // Shrinks the image to a tenth of each side before storing it, so 4000×3000
                // becomes 400×300.
                addBitmap(BitmapUtils.zoom(bm, bm.getWidth() / 10, bm.getHeight() / 10));
            } catch (Exception e) {
                // Any decode failure is only logged, but the adapter is still refreshed below.
                Log.e("Exception", e.getMessage(), e);
            }
            madapter.notifyDataSetChanged();
        }
        if (requestCode == PHOTO_REQUEST_CAMERA && data != null) {
            try {
                // Reads the bitmap that the camera app returned in the "data" extra of the reply.
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                addBitmap(BitmapUtils.zoom(bitmap, bitmap.getWidth() / 10, bitmap.getHeight() / 10));
            } catch (Exception e) {
                Log.e("Exception", e.getMessage(), e);
            }
            madapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        edtInputFeedBack.addTextChangedListener(this);
        madapter.setMyOnClickListener(new FeedBackUpLoadAdapter.MyOnClickListener() {
            @Override
            public void onSelectClick(View view, int pos) {
                mUploadPictureDialog.show();
                // Remembered here so addBitmap knows whether the result goes into a new cell or
                // replaces an existing one.
                photoselectPos = pos;
            }

            @Override
            public void onDelete(View view, int pos) {
                // Removes the same position from both lists. The size check avoids an index error
                // when imgDatas holds fewer entries than bitmapList.
                bitmapList.remove(pos);
                if (pos < imgDatas.size()) {
                    imgDatas.remove(pos);
                }
                madapter.notifyDataSetChanged();
                // Updates the on-screen photo count after the removal.
                tvNumberImg.setText(String.valueOf(bitmapList.size()));
            }
        });
        mUploadPictureDialog.setOnItemClick(new UploadPictureDialog.OnItemClick() {
            @Override
            public void onClick(View view, int potion) {
                switch (potion) {
                    case 0:// 拍照
                        // Asks for permission first when it is missing, and
                        // onRequestPermissionsResult continues once the user answers. Otherwise it
                        // opens the picker at once.
                        if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                        } else {
                            File outputImage = new File(getExternalCacheDir(), "output_image.jpg");
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputImage);
                            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                        }
                        break;
                    case 1:// 图片选择
                        if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO_REQUEST_CODE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        }
                        break;
                }
                // The chooser closes after either choice, including when a permission request is
                // shown.
                mUploadPictureDialog.dismiss();
            }
        });
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field directly and trims it, so the count ignores leading and trailing spaces:
        // "  abc " shows 3.
        String key = edtInputFeedBack.getText().toString().trim();
        String ret = InputValUtils.isFeekBackTrue(key);
        tvNumber.setText(key.length() + "");
        // A null result from the validator means the text is valid. Any other result is the error
        // message shown in red.
        if (ret == null) {
            tvShowErrorContent.setVisibility(View.VISIBLE);
            tvShowErrorContent.setTextColor(Color.rgb(32, 193, 0));
            tvShowErrorContent.setText("符合规则");
            flag = true;
            // The button is enabled only if the question label no longer holds this literal,
            // meaning a type has been chosen from the popup.
            if (!"请选择".equals(tvChooseQuestion.getText().toString().trim())) {
                btnConfirm.setBackgroundResource(R.drawable.btn_blue);
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.btn_gray);
                btnConfirm.setEnabled(false);
            }
        } else {
            tvShowErrorContent.setVisibility(View.VISIBLE);
            tvShowErrorContent.setTextColor(Color.rgb(243, 0, 40));
            tvShowErrorContent.setText(ret);
            flag = false;
            btnConfirm.setBackgroundResource(R.drawable.btn_gray);
            btnConfirm.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    private HouseAppliancePicturesPopwindow mPopwindow;

    /**
     * The same three ids are also wired by the view injector, and both routes lead to this method.
     */
    @OnClick({R.id.rl_qus_type, R.id.btn_confirm, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_qus_type:
                mPopwindow = new HouseAppliancePicturesPopwindow(FeedBackActivity.this, qus, itemsOnClick);
                mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_confirm:
                final String content = edtInputFeedBack.getText().toString().trim();
                // Attaches the device model and OS release to the message, for example "手机型号:
                // Pixel 7,手机版本号：14,反馈内容：..." with the text that follows.
                final String remark = "手机型号: " + Build.MODEL + ",手机版本号：" + Build.VERSION.RELEASE + ",反馈内容：" + content;
                String type = tvChooseQuestion.getText().toString().trim();
                FeedBackBean feedBackBean = new FeedBackBean();
                feedBackBean.setType(type);
                feedBackBean.setRemark(remark);
                // The list is passed as it is, so every photo attached at submit time is sent as
                // base64.
                feedBackBean.setAtt_list(imgDatas);
                String json = JSON.toJSONString(feedBackBean);
                // Falls back to "" when no token has been saved.
                String token = (String) SPUtils.get(FeedBackActivity.this, "token", "");
                progressDialog = UiUtils.progressDialogManger(FeedBackActivity.this, "加载中...");
                // The progress dialog is passed to the API call, and onDestroy dismisses it if it
                // is still open.
                SelsalioAPIs.addFeedBack(progressDialog, json, token, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String msg) {
                        // A reply that comes after the screen has gone shows nothing.
                        if (isDestroyed()) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(msg);
                            // A reply with no "code" key throws JSONException and is only logged.
                            // Any code other than "0" leaves the screen as it is.
                            String errCode = obj.getString("code");
                            if ("0".equals(errCode)) {
                                showMyDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String reason) {
                        // Shows the failure reason as a short toast.
                        Toast.makeText(FeedBackActivity.this, reason, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.tv_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the shown number filled in, without placing
                // the call.
                intent.setData(Uri.parse("tel:" + tvPhone.getText().toString()));
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles the confirm view of the question popup. It closes the popup, restores the window
     * alpha to 1, and then sets the button state.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_appele_confirm:
                    if (mPopwindow != null) {
                        mPopwindow.dismiss();
                        mPopwindow.backgroundAlpha(FeedBackActivity.this, 1f);
                    }

                    // Takes the chosen position from the shared static Constants.IntAppPos instead
                    // of from the click event.
                    tvChooseQuestion.setText(qus[Constants.IntAppPos]);
                    // Reuses the validation result from the last text change, so both conditions
                    // must hold to enable the button.
                    if (flag) {
                        btnConfirm.setBackgroundResource(R.drawable.btn_blue);
                        btnConfirm.setEnabled(true);
                    } else {
                        btnConfirm.setBackgroundResource(R.drawable.btn_gray);
                        btnConfirm.setEnabled(false);
                    }
            }
        }
    };

    private void addBitmap(Bitmap bitmap) {
        // Appends when the tapped cell is past the end of the list and replaces it otherwise. With
        // 2 photos, tapping cell 2 gives 3 > 2, so a photo is appended, while tapping cell 1
        // replaces photo 1.
        if (photoselectPos >= 0 && photoselectPos + 1 > bitmapList.size()) {
            FeedBackBean.AttListBean bean = new FeedBackBean.AttListBean();
            bean.setId("");
            bean.setFile_name(UiUtils.getRandomFileName() + ".png");
            // Every new attachment gets a random .png name and an empty id.
            bean.setFile_type(4);
            bean.setBase64(BitmapUtils.bitmap2Base64(bitmap));
            imgDatas.add(bean);
            bitmapList.add(bitmap);
        } else {
            imgDatas.get(photoselectPos).setBase64(BitmapUtils.bitmap2Base64(bitmap));
            bitmapList.set(photoselectPos, bitmap);
        }
        // The count label always shows the number of photos kept in bitmapList.
        tvNumberImg.setText(String.valueOf(bitmapList.size()));
    }

    /**
     * 提交成功后的提示对话框
     */
    private void showMyDialog() {
        final MyDialog dialog = new MyDialog(this);
        // Together with setCanceledOnTouchOutside(false), this leaves the accept button as the
        // only way to close the dialog, and it also finishes the activity.
        dialog.setCancelable(false);
        View v = UiUtils.getView(R.layout.wait_for);
        Button btnAccept = (Button) v.findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                FeedBackActivity.this.finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the screen is destroyed.
        ButterKnife.reset(this);
        // Closes the progress dialog if a submission is still running, so it does not outlive the
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
