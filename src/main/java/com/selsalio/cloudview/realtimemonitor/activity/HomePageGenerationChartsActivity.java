/*
 * Shows station generation charts on three tabs (month, year and calendar year), each a prebuilt
 * fragment in a ViewPager linked to a TabLayout. On API 23 and later, the share action first
 * checks that storage read and write permissions are granted, and otherwise asks through a
 * settings dialog with request code 101. The permission result handler retries the share for that
 * code. Sharing captures the activity as a bitmap, writes it as station_charts.jpg under the app's
 * storage path, and hands that path to the one-key share panel.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare_first.OnekeyShare;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.HomeEveryYearGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.HomeMonthGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.HomeYearGenerationFragment;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.ShotBitmapUtils;
import com.selsalio.utils.StoragePathUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomePageGenerationChartsActivity extends BaseActivity {
    TabLayout tab;
    ViewPager pagers;
    /**
     * Pages in tab order; index i pairs with the title strings[i], so both must have the same
     * length and order.
     */
    List<BaseFragment> list = new ArrayList<>();
    /**
     * Titles are read through the application context when the activity object is created, before
     * onCreate runs.
     */
    private String[] strings = {MyApplication.getContext().getString(R.string.month),
            MyApplication.getContext().getString(R.string.year),
            MyApplication.getContext().getString(R.string.Calendar_year)};
    private Toolbar toolbar;
    /**
     * Shared between the write step and the close step in getImage; it is set to null after a
     * failed open so that closing is skipped.
     */
    private FileOutputStream out;
    /**
     * Set by getImage when the image file cannot be opened; showShare checks it and skips the
     * share panel.
     */
    private boolean imageFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_generation_charts);
        ButterKnife.inject(this);
        initToobar();
        initTab();
    }


    private void initTab() {
        list.add(new HomeMonthGenerationFragment());
        list.add(new HomeYearGenerationFragment());
        list.add(new HomeEveryYearGenerationFragment());
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        pagers.setAdapter(myAdapter);
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle.
        tab.setupWithViewPager(pagers);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                pagers.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    public void onViewClicked() {
        checkPermissionByShare();
    }

    private void checkPermissionByShare() {
        List<String> deniedPermissions = new ArrayList<>();
        // Below API 23, storage permissions are granted at install time, so sharing goes ahead
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            //是否有权限分享
            boolean havePermissionByShare = (deniedPermissions.size() == 0);
            if (!havePermissionByShare) {
                // Both missing permissions are requested together under code 101, which
                // onRequestPermissionsResult handles.
                PermissionUtils.showSettingPermissionDialog(this, PermissionEnum.STORAGE.getType(), deniedPermissions.toArray(new String[deniedPermissions.size()]), 101);
            } else {
                showShare();
            }
        } else {
            showShare();
        }
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The screenshot has to be written before the path is set, because the share panel reads
        // the image from that file.
        getImage();
        if (imageFailed) {
            return;
        }
        // storagePath is read after getInstance(), in the same order getImage uses, so the shared
        // path points at the file just written.
        StoragePathUtils.getInstance();
        oks.setImagePath(StoragePathUtils.storagePath + "station_charts.jpg");
        oks.show(this);
    }

    private void getImage() {
        imageFailed = false;
        Bitmap bitmap = ShotBitmapUtils.shotActivity(this);
        // The bitmap is saved only when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StoragePathUtils.getInstance();
            String path = StoragePathUtils.storagePath;
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //创建新图片
            File imageFile = new File(path, "station_charts.jpg");
            try {
                out = new FileOutputStream(imageFile);
                // Writes a JPEG at quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                imageFailed = true;
                // Clearing out keeps the close block below from touching a stream that never
                // opened, or one left over from an earlier share.
                out = null;
            }
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // Both storage permissions are checked again before sharing; if either is still
                // missing, a settings prompt is shown instead.
                if (grantResults.length > 0 &&
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showShare();
                } else {
                    PermissionUtils.showSettingPermissionDialog(this, 2);
                }
                break;
            default:

        }
    }

    private void initToobar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        // 使左上角图标是否显示，如果设成false，则没有程序图标，仅仅就个标题，否则，显示应用程序图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Serves the prebuilt fragments from list. The page count and titles come from strings, so
     * list must hold at least as many fragments as there are titles.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public BaseFragment getItem(int position) {
            // Returns the same instance every time, so list must be filled in initTab before this
            // adapter is set on the pager.
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings[position];
        }
    }
}
