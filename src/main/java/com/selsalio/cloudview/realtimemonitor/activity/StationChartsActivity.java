/*
 * Shows a station's generation charts as four tabbed pages (day, month, year and every-year
 * fragments) in a ViewPager, titled with the station name from the launching intent, and lets the
 * user share a screenshot of the screen. onCreate binds the views through ButterKnife and then
 * builds the toolbar and the tabs. Sharing runs onViewClicked, then checkPermissionByShare, then a
 * runtime permission request when needed, then showShare. showShare has getImage write the
 * activity to a JPEG under the app storage path and hands that path to OnekeyShare. A landscape
 * configuration change swaps in a separate chart layout.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare_first.OnekeyShare;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationDayPowerFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationEveryYearGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationMonthGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.StationYearGenerationFragment;
import com.selsalio.utils.MyApplication;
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

public class StationChartsActivity extends BaseActivity {

    /**
     * Set by the generated injector during ButterKnife.inject and nulled again by
     * ButterKnife.reset in onDestroy.
     */
    TabLayout tab;
    ViewPager pagers;
    TextView tvTitle;

    /**
     * Pages in tab order. Index i must line up with strings[i], because the adapter takes its
     * count from strings and its fragments from this list.
     */
    List<MBaseFragment> list = new ArrayList<>();
    /**
     * Read from the "stationId" intent extra in onCreate and again in the portrait branch of
     * onConfigurationChanged.
     */
    public String stationId;
    private Toolbar toolbar;
    /**
     * 分享截图
     */
    private String parentPath = StoragePathUtils.getInstance().storagePath;
    /**
     * Stream of the last screenshot write. getImage sets it to null when the file cannot be
     * opened, and showShare reads it to decide whether to share.
     */
    private FileOutputStream out;
    /**
     * Tab titles resolved through the application context when the activity object is constructed.
     * The order is day, month, year, calendar year, and the length (4) sets the adapter's page
     * count.
     */
    private String[] strings = {MyApplication.getContext().getString(R.string.day),
            MyApplication.getContext().getString(R.string.month),
            MyApplication.getContext().getString(R.string.year),
            MyApplication.getContext().getString(R.string.Calendar_year)
    };
    private String stationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_charts);
        ButterKnife.inject(this);

        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");

        // A missing or empty extra shows "--" as the title.
        if (TextUtils.isEmpty(stationName)) {
            stationName = "--";
        }
        tvTitle.setText(stationName);
        // initTab uses tab and pagers, so it must follow ButterKnife.inject.
        initToobar();
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG_JH", "onResume()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("TAG_JH", "onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("TAG_JH", "onStop() ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("TAG_JH", "onRestart()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TAG_JH", "onPause()");
    }

    /**
     * Runs in place of recreation only when the activity handles orientation changes itself.
     * Portrait re-inflates the chart layout and repeats the onCreate setup against the new views.
     * Landscape shows a different layout and binds nothing, so tab, pagers and tvTitle keep
     * pointing at the previous portrait views.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.e("TAG_JH", "onConfigurationChanged");
        //检测屏幕的方向：纵向或横向
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //当前为竖屏
            setContentView(R.layout.activity_station_charts);
            ButterKnife.inject(this);

            stationId = getIntent().getStringExtra("stationId");
            stationName = getIntent().getStringExtra("stationName");

            if (TextUtils.isEmpty(stationName)) {
                stationName = "--";
            }
            tvTitle.setText(stationName);
            initToobar();
            initTab();
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setContentView(R.layout.activity_inverter_power_chart);

        }

    }

    /**
     * 初始化tab布局和填充数据
     */
    private void initTab() {
        list.add(new StationDayPowerFragment());
        list.add(new StationMonthGenerationFragment());
        list.add(new StationYearGenerationFragment());
        list.add(new StationEveryYearGenerationFragment());
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        pagers.setAdapter(adapter);
        tab.setupWithViewPager(pagers);

        // Besides the sync done by setupWithViewPager, moves the pager to the tapped tab; for
        // example, tapping the third tab calls setCurrentItem(2).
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

    /**
     * Serves the fragments already held in list rather than creating them in getItem.
     * FragmentPagerAdapter calls getItem only when a page's fragment is not yet in the fragment
     * manager.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // list must hold at least this many fragments, or getItem fails on the missing index.
            return strings.length;
        }

        @Override
        public MBaseFragment getItem(int position) {
            return list.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return strings[position];
        }

    }


    //开启分享
    @TargetApi(Build.VERSION_CODES.M)
    public void onViewClicked() {
        checkPermissionByShare();
    }

    /**
     * 申请分享所需的动态权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionByShare() {
        // Collects only the storage permissions not yet granted. On API 23 and above, an empty
        // list shares at once; otherwise the missing permissions are requested with code 101,
        // which onRequestPermissionsResult matches to resume the share. Below API 23 it shares
        // directly.
        List<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 101);//自定义的code
            } else {
                showShare();
            }
        } else {
            showShare();
        }
    }

    //分享电站功率
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // Takes the screenshot first, so the file exists before OnekeyShare is given its path.
        getImage();
        // Skips sharing only when storage is mounted and the stream could not be opened. When
        // storage is not mounted, the share still goes ahead with the same path.
        if (out == null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        oks.setImagePath(parentPath + "station_charts.jpg");
        oks.show(this);
    }

    /**
     * 截图,并保存图片到本地
     */
    private void getImage() {
        Bitmap bitmap = ShotBitmapUtils.shotActivity(StationChartsActivity.this);
        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            String savePath = parentPath;
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            // 保存文件
            File file = new File(parentPath, "station_charts.jpg");
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Marks the failure for the check in showShare.
                out = null;
            }
            try {
                // Flushes and closes right after the write; out keeps a reference to the closed
                // stream.
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 对分享电站实时功率:截图
     *
     * @param requestCode  自定义的ShareCode
     * @param permissions  权限
     * @param grantResults 授予的权限结果数组
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showShare();
                } else {
                    PermissionUtils.showSettingPermissionDialog(this, 2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToobar() {
        // Looked up with findViewById rather than bound by the injector.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the activity title before the toolbar becomes the action bar, so only tvTitle
        // shows a title; tapping the back icon finishes the activity.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //返回监听事件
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
        // Clears the injected view fields after the activity is destroyed.
        ButterKnife.reset(this);
        Log.e("TAG_JH", "onDestroy()");
    }
}
