/*
 * Shows a station's photo album in a grid. Users with EDIT permission can add pictures from the
 * camera or gallery, delete them and choose a cover, and other taps open a full-screen preview.
 * Views are injected in onCreate, then initDatas reads the station id, permissions and token and
 * loads the picture list from the server into albumDataList. albumDataList is the shared state:
 * fetches replace it, uploads insert at index 0 and cover changes rewrite its is_home_img flags,
 * with the adapter refreshed after each. The editOrCancel flag decides whether a grid tap adds a
 * picture or previews one. Camera pictures are compressed and encoded on a pool thread and handed
 * back through handler before upload.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantInfoActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.StationPhotoAlbumAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.AddPowerStationPictureBean;
import com.selsalio.cloudview.singlestationmonitor.bean.DeletePowerStationPictureBean;
import com.selsalio.cloudview.singlestationmonitor.bean.PowerStaitonPictureResultBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationPhotoAlbumBean;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ThreadPool;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.UploadPictureDialog;
import com.selsalio.wifi.utils.DialogUtils;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.vansz.universalimageloader.UniversalImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONObject;

public class StationPhotoAlbumFragment extends BaseFragment {
    /**
     * Assigned by the injector in onCreate and set to null by ButterKnife.reset in onDestroy;
     * package-private so the injector in this package can write them.
     */
    TextView tvEditOrCancel;
    GridView gvUploadStation;
    TextView tvEditOrCancelHint;
    RecyclerView rvImages;
    ImageView ivThum;
    ImageView ivNoPhotoAlbum;
    private StationPhotoAlbumAdapter stationPhotoAlbumAdapter;
    private ProgressDialog progressDialog;
    /**
     * Both are filled by initDatas: token from shared preferences, pwID from the host activity. An
     * empty pwID turns getPhotoFromServer into a no-op.
     */
    private String token, pwID = "";
    private UploadPictureDialog mUploadPictureDialog;
    private View view;
    /**
     * Permission text taken from PlantInfoActivity. Edit controls appear only when it contains the
     * substring EDIT; null or empty hides them.
     */
    private String permissions;
    /**
     * Content Uri created by createImageUri before each camera launch; onActivityResult reads the
     * capture from it or deletes it on cancel.
     */
    private Uri imageUri;// 拍照获取的图片路径
    /**
     * The upload dialog switch treats type_position 0 as camera and 1 as gallery, so these labels
     * are expected in this order.
     */
    private String[] itemName = {MyApplication.getContext().getString(R.string.take_a_picture), MyApplication.getContext().getString(R.string.Selection_from_Album)};
    /**
     * Mirrors the grid. It is replaced by getPhotoFromServer, prepended by uploads and edited in
     * place by cover changes. Positions from adapter callbacks index into it.
     */
    private List<StationPhotoAlbumBean.DataBean> albumDataList;
    /**
     * True in edit mode: grid position 0 then adds a picture and a long-press sets the cover.
     * False means taps open the preview.
     */
    private boolean editOrCancel = false;
    /**
     * Written on the pool thread in onActivityResult and read in handleMessage for message 100.
     * That message is sent only after the field is fully built.
     */
    private AddPowerStationPictureBean addPowerStationPictureBean;
    /**
     * Created with no looper argument, so it handles messages on the thread that constructs the
     * fragment. It carries camera upload results back from the pool thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 100 means the pool thread finished building addPowerStationPictureBean, so the
                // upload starts here.
                case 100:
                    savePowerStationPic(addPowerStationPictureBean);
                    break;
                // 200 means compression or encoding threw on the pool thread, and nothing is
                // uploaded.
                case 200:
                    Toast.makeText(mContext, "failed", Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    };

    /**
     * Request codes that onActivityResult dispatches on; the two permission codes below are
     * handled in onRequestPermissionsResult.
     */
    private static final int PHOTO_REQUEST_CAMERA = 6000;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 6001;// 从相册中选择
    /**
     * 请求读写功能
     */
    public static final int PHOTO_REQUEST_CODE = 9003;
    /**
     * 拍照
     */
    public static final int CAMERA_REQUEST_CODE = 9004;
    /**
     * Makes the next upload the cover while the album is empty. It is cleared when such an upload
     * is built, and set back to true by an empty fetch or by a failed upload while the album is
     * still empty.
     */
    private boolean isFirstUpLoad = true;
    private Transferee transferee;

    /**
     * Returns the view built in onCreate; it is null if requested before onCreate runs.
     */
    @Override
    protected View initView() {
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here without a parent, so injection and the first server fetch start as soon as
        // the fragment is created.
        view = View.inflate(mContext, R.layout.fragment_station_photo_album, null);
        ButterKnife.inject(this, view);
        // rvImages is handed to bindRecyclerView with R.id.iv_thum when the preview opens; the
        // album itself is shown by gvUploadStation.
        rvImages.setLayoutManager(new LinearLayoutManager(mContext));
        initDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    protected void initData() {

    }

    private void initDatas() {
        // The host must be PlantInfoActivity, or this cast throws ClassCastException. The local
        // variable shadows the inherited mContext inside this method.
        PlantInfoActivity mContext = (PlantInfoActivity) this.mContext;
        pwID = mContext.stationId;
        permissions = mContext.permissions;
        // A substring test: any permission text containing EDIT shows both the edit button and its
        // hint.
        if (TextUtils.isEmpty(permissions) || !permissions.contains("EDIT")) {
            tvEditOrCancelHint.setVisibility(View.GONE);
            tvEditOrCancel.setVisibility(View.GONE);
        } else {
            tvEditOrCancelHint.setVisibility(View.VISIBLE);
            tvEditOrCancel.setVisibility(View.VISIBLE);
        }

        // Read under the key token. A missing entry yields an empty string, which is then passed
        // to every request.
        token = (String) SPUtils.get(mContext,
                "token", "");

        transferee = Transferee.getDefault(mContext);
        // Built once with the two itemName labels; its item clicks are wired in initListener.
        mUploadPictureDialog = new UploadPictureDialog(mContext).builder(itemName);
        stationPhotoAlbumAdapter = new StationPhotoAlbumAdapter(mContext);
        gvUploadStation.setAdapter(stationPhotoAlbumAdapter);

        // Starts empty so the size checks in the click handlers work before any fetch result
        // arrives.
        albumDataList = new ArrayList<>();
        getPhotoFromServer();

        initListener();
    }

    private void getPhotoFromServer() {
        // Without a station id no request is made, and the grid keeps whatever it shows.
        if (!TextUtils.isEmpty(pwID)) {
            // A new dialog is stored in the shared progressDialog field and passed to the API call
            // with the token and station id.
            progressDialog = UiUtils.progressDialogManger(mContext);
            SelsalioAPIs.getPowerStationPicture(progressDialog, token, pwID, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        StationPhotoAlbumBean stationPhotoAlbumBean = JSON.parseObject(result, StationPhotoAlbumBean.class);
                        // Replaces the list object held by this fragment. Any parse failure or
                        // null data falls into the catch, which reports it and leaves the old list and UI.
                        List<StationPhotoAlbumBean.DataBean> data = stationPhotoAlbumBean.getData();
                        if (data == null) {
                            throw new IllegalStateException("no data");
                        }
                        albumDataList = data;
                        // A non-empty album switches the hint to the preview prompt. An empty one
                        // re-arms isFirstUpLoad so the next upload becomes the cover.
                        if (albumDataList.size() > 0) {
                            tvEditOrCancelHint.setText(getString(R.string.Click_preview_picture));
                            tvEditOrCancelHint.setVisibility(View.VISIBLE);
                        } else {
                            isFirstUpLoad = true;
                            // The empty-album image is shown only to users without EDIT
                            // permission; for editors it stays hidden.
                            if (TextUtils.isEmpty(permissions) || !permissions.contains("EDIT")) {
                                ivNoPhotoAlbum.setVisibility(View.VISIBLE);
                            } else {
                                ivNoPhotoAlbum.setVisibility(View.GONE);
                            }
                        }
                        // The adapter receives the list together with the current mode.
                        stationPhotoAlbumAdapter.setData(albumDataList, editOrCancel);
                        stationPhotoAlbumAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "failed", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String result) {

                }
            });
        }
    }

    private void initListener() {
        stationPhotoAlbumAdapter.setMyOnClickListener(new StationPhotoAlbumAdapter.MyOnClickListener() {
            @Override
            public void onSelectClick(View v, final int position) {
                // Position 0 is the add slot only in edit mode. Outside edit mode every position,
                // including 0, previews that picture.
                if (position == 0 && editOrCancel) {//添加
                    // Exactly three pictures shows a notice first and opens the source picker once
                    // it is confirmed. At 20 or more the notice is shown and confirming does
                    // nothing. Any other count opens the picker directly. The check for three
                    // comes before the check for 20.
                    if (albumDataList.size() == 3) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(mContext, getString(R.string.hint), getString(R.string.hint_add_three_pic), getString(R.string.i_know));
                        dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                            @Override
                            public void onConfirm() {
                                mUploadPictureDialog.show();
                            }
                        });
                    } else if (albumDataList.size() >= 20) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDailogWithTitle(mContext, getString(R.string.hint), getString(R.string.hint_add_more_pic), getString(R.string.i_know));
                        dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else {
                        mUploadPictureDialog.show();
                    }
                } else if (!editOrCancel) {
                    // 图片预览
                    final List<String> imageUrls = new ArrayList<>();
                    // URLs follow albumDataList order, so a grid position equals its index in the
                    // preview list; for example, tapping position 2 opens the third URL.
                    for (int i = 0; i < albumDataList.size(); i++) {
                        imageUrls.add(albumDataList.get(i).getFile_url());
                    }
                    // The preview locates its thumbnails in rvImages by the R.id.iv_thum view id
                    // and falls back to the news_img_default drawable when an image is missing or
                    // fails.
                    TransferConfig transferConfig = TransferConfig.build()
                            .setSourceImageList(imageUrls)
                            .setMissPlaceHolder(R.drawable.news_img_default)
                            .setErrorPlaceHolder(R.drawable.news_img_default)
                            .setProgressIndicator(new ProgressPieIndicator())
                            .setIndexIndicator(new NumberIndexIndicator())
                            .setImageLoader(UniversalImageLoader.with(getContext()))
                            .setJustLoadHitImage(true)
                            .enableDragClose(true)
                            .setOnLongClickListener(new Transferee.OnTransfereeLongClickListener() {
                                @Override
                                public void onLongClick(ImageView imageView, String imageUri, int pos) {
                                }
                            })
                            .bindRecyclerView(rvImages, R.id.iv_thum);
                    // Selects which image the preview opens on.
                    transferConfig.setNowThumbnailIndex(position);
                    transferee.apply(transferConfig)
                            .show();
                }
            }

            @Override
            public void onDelete(View v, final int position) {
                // Deletion runs only from the confirm listener of this two-button dialog; no
                // listener is set for cancel.
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.getDailogWithTitleAndTwo(mContext, getString(R.string.hint), getString(R.string.hint_delete_picture), getString(R.string.confirm), getString(R.string.cancel));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        deletePictureFromServer(position);
                    }
                });
            }

            @Override
            public void onLongClick(View v, int position) {
                // A long-press sets the cover only in edit mode. The position must be non-negative
                // because it indexes albumDataList.
                if (editOrCancel && position >= 0) {
                    savePowerStationHomePictureByServer(position);
                }
            }
        });

        mUploadPictureDialog.setOnItemClick(new UploadPictureDialog.OnItemClick() {
            @Override
            public void onClick(View v, int type_position) {
                // Collects only the permissions still missing, so one request covers both storage
                // and camera.
                List<String> list = new ArrayList<>();
                switch (type_position) {
                    case 0:// 拍照
                        // Runtime permission checks apply from API 23; on older versions the
                        // camera is launched directly.
                        if (Build.VERSION.SDK_INT >= 23) { // 判断是否为android6.0系统版本，如果是，需要动态添加权限
                            // 权限添加 不同的class配置不同的权限
                            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                list.add(Manifest.permission.CAMERA);
                            }
                            // If any permission is missing, the camera is not started here.
                            // onRequestPermissionsResult starts it under CAMERA_REQUEST_CODE once
                            // both are granted.
                            if (list.size() != 0) {
                                requestPermissions(list.toArray(new String[list.size()]), CAMERA_REQUEST_CODE);
                            } else {
                                // A fresh MediaStore entry is created before each capture, so the
                                // camera writes the full-size image there through EXTRA_OUTPUT.
                                imageUri = createImageUri(getActivity());
                                Intent intent = new Intent();
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                            }
                        } else {
                            imageUri = createImageUri(getActivity());
                            Intent intent = new Intent();
                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                        }

                        break;
                    case 1:// 从相册中选择
                        //判断当前Activity是否已经获得了该权限
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO_REQUEST_CODE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        }
                        break;
                    default:
                        break;
                }
                // The chooser is dismissed for every item, even while a permission request is
                // pending.
                mUploadPictureDialog.dismiss();
            }
        });
    }

    /**
     * 拍照前在媒体库中创建用于保存照片的Uri
     */
    private static Uri createImageUri(Context context) {
        //ContentValues是我们希望这条记录被创建时包含的数据信息
        ContentValues values = new ContentValues();
        // Each call inserts a new row with the same title and display name. The provider returns
        // that row's content Uri, or null if the insert fails.
        values.put(MediaStore.Images.Media.TITLE, "takePhoto");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "takePhoto" + ".jpeg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Asks the server to make the picture at position the station's cover, sending its attachment
     * id. On code 0 the local flags are rewritten to match, without a refetch.
     */
    private void savePowerStationHomePictureByServer(final int position) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.savePowerStationHomePicture(progressDialog, token, pwID, albumDataList.get(position).getId(), new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        success(getString(R.string.Successful_operation));
                        // Afterwards exactly one entry holds is_home_img 1; for example, position
                        // 2 in a list of four gives flags 0,0,1,0. The update is skipped if edit
                        // mode was left before the reply arrived.
                        if (editOrCancel && position != -1) {
                            for (int i = 0; i < albumDataList.size(); i++) {
                                if (i == position) {
                                    albumDataList.get(i).setIs_home_img(1);
                                } else {
                                    albumDataList.get(i).setIs_home_img(0);
                                }
                            }
                            stationPhotoAlbumAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-zero code shows the server's msg text, while parse errors are only
                        // printed.
                        failed(msg);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(mContext, "failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void success(String message) {
        // Shows a confirmation bubble titled with message for 2000 ms over a translucent black
        // mask.
        LemonBubble.getRightBubbleInfo().setTitle(message).setTitleFontSize(12).setTitleColor(Color.rgb(29, 137, 228)).setMaskColor(Color.argb(100, 0, 0, 0)).show(mContext, 2000);
    }

    private void failed(String msg) {
        LemonBubble.showError(mContext, msg, 2000);
    }

    /**
     * Encodes a bitmap as JPEG at quality 100 and returns it as Base64 text. A null bitmap or an
     * IOException yields null. Base64.DEFAULT inserts line breaks into the output.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray below still
                // returns the written bytes, and the second close in finally changes nothing.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 从服务器删除图片
     */
    private void deletePictureFromServer(int position) {
        // The request carries the station id, the attachment id of the picture at position, and
        // whether that picture is the cover.
        DeletePowerStationPictureBean deletePowerStationPictureBean = new DeletePowerStationPictureBean();
        deletePowerStationPictureBean.setPw_id(pwID);
        deletePowerStationPictureBean.setAttachment_id(albumDataList.get(position).getId());
        // Any is_home_img value other than 1 is sent as 0.
        if (albumDataList.get(position).getIs_home_img() == 1) {
            deletePowerStationPictureBean.setIs_home_img(1);
        } else {
            deletePowerStationPictureBean.setIs_home_img(0);
        }
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.deletePowerStationPicture(progressDialog, token, deletePowerStationPictureBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        success(getString(R.string.delete_success));
                        // On success the whole list is fetched again instead of removing the entry
                        // locally, so the grid and cover flags reflect the server's state.
                        getPhotoFromServer();
                    } else {
                        failed(getString(R.string.delete_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
                failed(getString(R.string.delete_failed));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Checks the current permission state rather than grantResults. If storage is granted
            // the gallery picker opens; otherwise a settings dialog is shown.
            case PHOTO_REQUEST_CODE:
                //判断是否有这个权限
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 弹出对话框引导用户去设置
                    PermissionUtils.showSettingPermissionDialog(mContext, 2);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                }
                break;
            case CAMERA_REQUEST_CODE:
                // Camera is checked first and storage second. A missing camera shows the settings
                // dialog with argument 1 and a missing storage permission with argument 2. Only
                // when both are granted does the capture start, as in initListener.
                if (grantResults.length > 0 && getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        imageUri = createImageUri(getActivity());
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                    } else {
                        PermissionUtils.showSettingPermissionDialog(mContext, 2);
                    }
                } else {
                    PermissionUtils.showSettingPermissionDialog(mContext, 1);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch looks only at data, not at resultCode; when data is null the branch
        // is skipped.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // 从相册返回的数据
            if (data != null) {

                try {
                    Uri uri = data.getData();
                    Bitmap bm;
                    ContentResolver cr = getActivity().getContentResolver();
                    // The stream is closed whether or not decoding throws.
                    InputStream in = cr.openInputStream(uri);
                    try {
                        bm = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                    // Compressed with limit 1024 before upload. Any exception in this branch is
                    // logged and nothing is uploaded.
                    bm = BitmapUtils.compressImage(bm, 1024);
                    // Gallery pictures are encoded and uploaded on the calling thread through
                    // addImgToServer, unlike camera pictures.
                    addBitmap(bm);
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage(), e);
                }
            }

        }
        // A cancelled capture removes the empty media entry made for it. If getBitmap throws for
        // imageUri, it is logged and nothing is uploaded.
        if (requestCode == PHOTO_REQUEST_CAMERA) {
            // A cancelled capture removes the media entry that was created for it, so no empty row
            // is left behind.
            if (resultCode != Activity.RESULT_OK) {
                if (imageUri != null) {
                    getActivity().getContentResolver().delete(imageUri, null, null);
                }
                return;
            }
            try {
                // The full capture is decoded here on the calling thread; compression and Base64
                // encoding move to the pool thread below.
                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri); //显得到bitmap图片
                // The dialog stored here is the one savePowerStationPic later passes to the API,
                // because that method creates none of its own.
                progressDialog = UiUtils.progressDialogManger(mContext);
                ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bm = BitmapUtils.compressImage(bitmap, 1024);
                            // Writes the shared field that handleMessage reads. Message 100 is
                            // sent only once the field is complete, and 200 if any step throws.
                            addPowerStationPictureBean = new AddPowerStationPictureBean();
                            List<AddPowerStationPictureBean.ListAttachmentBean> list_attachment = new ArrayList<>();
                            AddPowerStationPictureBean.ListAttachmentBean builder = new AddPowerStationPictureBean.ListAttachmentBean();
                            builder.setBase64(bitmapToBase64(bm));
                            builder.setIs_home_img(0);
                            builder.setFile_type(4);
                            builder.setFile_name(UiUtils.getRandomFileName() + ".png");
                            list_attachment.add(builder);
                            // The first picture of an empty album becomes the cover. builder is
                            // already in list_attachment, but the list holds that same object, so
                            // the flag still goes out with the request.
                            if ((albumDataList == null || albumDataList.size() == 0) && isFirstUpLoad) {
                                isFirstUpLoad = false;
                                builder.setIs_home_img(1);
                            }
                            addPowerStationPictureBean.setList_attachment(list_attachment);
                            addPowerStationPictureBean.setPw_id(pwID);
                            handler.sendEmptyMessage(100);
                        } catch (Exception ex) {
                            handler.sendEmptyMessage(200);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void addBitmap(Bitmap bm) {
        addImgToServer(bm);

    }

    /**
     * Uploads one gallery bitmap as a single-attachment request. It builds the same request as the
     * camera path, but in a local variable that shadows the shared field.
     */
    private void addImgToServer(Bitmap bitmap) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        AddPowerStationPictureBean addPowerStationPictureBean = new AddPowerStationPictureBean();
        List<AddPowerStationPictureBean.ListAttachmentBean> list_attachment = new ArrayList<>();
        AddPowerStationPictureBean.ListAttachmentBean builder = new AddPowerStationPictureBean.ListAttachmentBean();
        builder.setBase64(bitmapToBase64(bitmap));
        builder.setIs_home_img(0);
        builder.setFile_type(4);
        builder.setFile_name(UiUtils.getRandomFileName() + ".png");
        // For example, with the album empty and isFirstUpLoad true, this picture is sent with
        // is_home_img 1 and the flag drops to false, so a second upload before a refetch is not
        // also marked as cover.
        if ((albumDataList == null || albumDataList.size() == 0) && isFirstUpLoad) {
            isFirstUpLoad = false;
            builder.setIs_home_img(1);
        }
        list_attachment.add(builder);
        addPowerStationPictureBean.setList_attachment(list_attachment);
        addPowerStationPictureBean.setPw_id(pwID);

        SelsalioAPIs.savePowerStationPicture(progressDialog, token, addPowerStationPictureBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // On code 0 the first returned attachment is copied into a new album entry and
                    // inserted at index 0, so the newest picture appears first without a refetch.
                    PowerStaitonPictureResultBean powerStationPictureBean = JSON.parseObject(result, PowerStaitonPictureResultBean.class);
                    int code = powerStationPictureBean.getCode();
                    if (code == 0) {
                        success(getString(R.string.upload_success));

                        PowerStaitonPictureResultBean.DataBean data = powerStationPictureBean.getData();
                        List<PowerStaitonPictureResultBean.DataBean.ListAttachmentBean> list_attachment = data.getList_attachment();
                        PowerStaitonPictureResultBean.DataBean.ListAttachmentBean listAttachmentBean = list_attachment.get(0);
                        StationPhotoAlbumBean.DataBean dataBean = new StationPhotoAlbumBean.DataBean();

                        dataBean.setId(listAttachmentBean.getId());
                        dataBean.setFile_name(listAttachmentBean.getFile_name());
                        dataBean.setBase64(listAttachmentBean.getBase64());
                        dataBean.setIs_home_img(listAttachmentBean.getIs_home_img());
                        dataBean.setFile_type(listAttachmentBean.getFile_type());
                        dataBean.setFile_url(listAttachmentBean.getFile_url());
                        dataBean.setFile_min_url(listAttachmentBean.getFile_min_url());

                        albumDataList.add(0, dataBean);

                        stationPhotoAlbumAdapter.notifyDataSetChanged();
                    } else {
                        failed(getString(R.string.upload_fail));
                    }
                } catch (Exception ex) {
                    // A parse failure, null data or an empty attachment list all fall back to a
                    // full reload from the server.
                    getPhotoFromServer();
                }
            }

            @Override
            public void onFailed(String result) {
                // A failed first upload re-arms isFirstUpLoad, so the next attempt is again sent
                // as the cover.
                if (albumDataList == null || albumDataList.size() == 0) {
                    isFirstUpLoad = true;
                }
                failed(getString(R.string.upload_fail));
            }
        });
    }

    /**
     * Sends the request the pool thread built for a camera picture. It runs on the handler's
     * thread after message 100 and handles the reply the same way addImgToServer does.
     */
    private void savePowerStationPic(final AddPowerStationPictureBean addPowerStationPictureBean) {
        SelsalioAPIs.savePowerStationPicture(progressDialog, token, addPowerStationPictureBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String responce) {
                try {
                    PowerStaitonPictureResultBean powerStationPictureBean = JSON.parseObject(responce, PowerStaitonPictureResultBean.class);
                    int code = powerStationPictureBean.getCode();
                    if (code == 0) {
                        success(getString(R.string.upload_success));

                        PowerStaitonPictureResultBean.DataBean data = powerStationPictureBean.getData();
                        List<PowerStaitonPictureResultBean.DataBean.ListAttachmentBean> list_attachment = data.getList_attachment();
                        PowerStaitonPictureResultBean.DataBean.ListAttachmentBean listAttachmentBean = list_attachment.get(0);
                        StationPhotoAlbumBean.DataBean dataBean = new StationPhotoAlbumBean.DataBean();

                        dataBean.setId(listAttachmentBean.getId());
                        dataBean.setFile_name(listAttachmentBean.getFile_name());
                        dataBean.setBase64(listAttachmentBean.getBase64());
                        dataBean.setIs_home_img(listAttachmentBean.getIs_home_img());
                        dataBean.setFile_type(listAttachmentBean.getFile_type());
                        dataBean.setFile_url(listAttachmentBean.getFile_url());
                        dataBean.setFile_min_url(listAttachmentBean.getFile_min_url());
                        albumDataList.add(0, dataBean);

                        stationPhotoAlbumAdapter.notifyDataSetChanged();
                    } else {
                        failed(getString(R.string.upload_fail));
                    }
                } catch (Exception ex) {
                    getPhotoFromServer();
                }
            }

            @Override
            public void onFailed(String responce) {
                if (albumDataList == null || albumDataList.size() == 0) {
                    isFirstUpLoad = true;
                }
                failed(getString(R.string.upload_fail));
            }
        });
    }

    /**
     * Click target bound by the injector for tv_edit_or_cancel; each click toggles edit mode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_or_cancel:
                // Leaving edit mode sets the hint to the preview prompt when pictures exist, or to
                // the upload prompt when the album is empty. Entering edit mode shows the cover
                // hint and the exit label.
                if (editOrCancel) {
                    if (albumDataList.size() > 0) {
                        tvEditOrCancelHint.setText(getString(R.string.Click_preview_picture));
                        tvEditOrCancel.setText(getString(R.string.edit));
                        tvEditOrCancel.setTextColor(UiUtils.getColor(R.color.color_txt_666666));
                    } else {
                        tvEditOrCancelHint.setText(getString(R.string.Click_Edit_upload));
                        tvEditOrCancel.setText(getString(R.string.edit));
                        tvEditOrCancel.setTextColor(UiUtils.getColor(R.color.color_txt_666666));
                    }

                } else {
                    tvEditOrCancelHint.setText(getString(R.string.Set_the_cover));
                    tvEditOrCancel.setText(getString(R.string.exit_edit));
                    tvEditOrCancel.setTextColor(UiUtils.getColor(R.color.blueUsual));
                }
                // The flag flips only after the labels were chosen from its old value. The adapter
                // then receives the new mode.
                editOrCancel = !editOrCancel;
                stationPhotoAlbumAdapter.setData(albumDataList, editOrCancel);
                stationPhotoAlbumAdapter.notifyDataSetChanged();
                break;
        }
    }
}
