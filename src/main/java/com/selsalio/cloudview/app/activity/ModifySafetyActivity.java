/*
 * Shows a safety screen with a video preview, two links into a web page screen, and two QR code
 * images the user can save to the shared Pictures folder. onCreate sets the layout, has
 * ButterKnife fill the six view fields, then sets up the toolbar, the click handlers and the
 * preview, in that order. The preview frame is fetched on a background thread from the same video
 * URL that the play button hands to an external player.
 */
package com.selsalio.cloudview.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.wifi.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ModifySafetyActivity extends BaseActivity {
    /**
     * Read twice: once for the preview frame in initData and once for external playback in
     * playNetworkVideo.
     */
    private static final String VIDEO_URL = "https://media.example/attachment_upload/safety_video.mp4";
    private static final String QRCODE_URL = "https://forms.example/share/base/query/result_query?share_link_type=qrcode&ccm_open_type=query_qrcode";
    private static final String REGISTER_URL = "https://forms.example/share/base/form/safety_register";
    private Toolbar toolbar;
    /**
     * Package-private so the view injector in the same package can assign and reset these fields.
     */
    ImageView ivPlay;
    ImageView ivPreview;
    LinearLayout llRegisterResult;
    LinearLayout llQrcodeResult;
    ImageView ivQrcodeRegister;
    ImageView ivResultQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_safety);
        // Must follow setContentView so the views exist, and precede initView, whose listeners are
        // set on these fields.
        ButterKnife.inject(this);
        initToolbar();
        initView();
        initData();
    }


    private void initToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // If the layout has no toolbar, none of the empty title, icon, background or back handling
        // below is applied.
        if (toolbar != null) {
            ModifySafetyActivity.this.setTitle("");
            toolbar.setNavigationIcon(R.drawable.nav_back);
            toolbar.setBackgroundResource(R.drawable.nav_bg);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModifySafetyActivity.this.finish();
                }
            });
        }
    }


    private void initView() {

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNetworkVideo();
            }
        });
        llRegisterResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToWeb(REGISTER_URL, getString(R.string.safety_registration));
            }
        });
        llQrcodeResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToWeb(QRCODE_URL, getString(R.string.safety_result_query));
            }
        });
        ivQrcodeRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The millisecond timestamp in the name gives each save its own file, so repeated
                // taps keep earlier copies.
                saveBitmapToTempFile(R.drawable.safety_qrcode_register, System.currentTimeMillis()+"_safety_qrcode_register.png");
            }
        });
        ivResultQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBitmapToTempFile(R.drawable.safety_qrcode_result, System.currentTimeMillis()+"_safety_result_query.png");
            }
        });
    }

    private void jumpToWeb(String url, String title) {
        // Passes the page title and address as the "title" and "url" extras.
        startActivity(new Intent(this, CommonWebActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    private void initData() {
        // 使用MediaMetadataRetriever从URL获取缩略图
        try {
            // The retriever reads the remote video over the network, so it runs on a worker
            // thread; the frame reaches the view through runOnUiThread, and release in finally
            // runs whether or not a frame was fetched.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                        // The empty header map means the request carries no extra HTTP headers.
                        retriever.setDataSource(VIDEO_URL, new HashMap<String, String>());

                        // 取第0微秒的帧作为缩略图
                        Bitmap bitmap = retriever.getFrameAtTime(0);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // getFrameAtTime may return null when no frame can be decoded,
                                // which leaves the preview without an image.
                                ivPreview.setImageBitmap(bitmap);
                            }
                        });
                        } finally {
                            retriever.release();
                        }
                    } catch (Exception e) {
                        // Network or decoding errors are only logged; the preview stays as the
                        // layout set it.
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            // This outer catch covers only creating and starting the thread, not the work inside
            // it.
            e.printStackTrace();

        }
    }
    private void playNetworkVideo() {
        try {
            // 创建Intent并指定视频播放的action
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri videoUri = Uri.parse(VIDEO_URL);

            // 设置数据和类型
            // 视频类型，或者使用 "video/mp4" 等具体类型
            intent.setDataAndType(videoUri, "video/*");

            // 检查是否有应用可以处理此Intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "未找到可用的视频播放器", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "播放失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveBitmapToTempFile(int resId, String fileName) {
        try {
            // Without storage permission the permission request is raised with request code 1 and
            // this call returns without saving; the save has to be triggered again once permission
            // is granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                return;
            }

            // 将drawable转换为bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);

            // 将bitmap压缩为png格式并保存到文件
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Saved to the public Pictures folder under the given name; an existing file with that
            // name is deleted first.
            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete(); // 删除已存在的文件
            }
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // Scanning registers the new file with the media store so gallery apps can list it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            ToastUtils.showShort(getString(R.string.save_success));
        } catch (Exception e) {
            // Any failure, whether decoding, opening the folder or writing, ends with only the
            // save-failed toast.
            ToastUtils.showShort(getString(R.string.save_failed));
        }
    }
}
