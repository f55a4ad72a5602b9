/*
 * Shows one inverter's day, month, year and yearly charts in a tabbed pager, and lets the user
 * share a screenshot of the screen. onCreate reads the serial, name, station id and report flag
 * from the launching intent, then initTab fills the fragment list that MyAdapter pages through. A
 * share click goes through checkPermissionByShare, which either requests storage permissions
 * (answered in onRequestPermissionsResult) or calls showShare directly. showShare has getImage
 * write the screenshot to a fixed file under the storage path and passes that path to the share
 * dialog, with the imageOpenFailed flag carrying the outcome back.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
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
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.InverterDayPowerFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.InverterEveryYearGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.InverterMonthGenerationFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.InverterYearGenerationFragment;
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

public class InverterChartsActivity extends BaseActivity {


    /**
     * These four views are set by InverterChartsActivity$$ViewInjector.inject and nulled by reset
     * in onDestroy.
     */
    TabLayout tab;
    ViewPager pagers;
    TextView tvTitle;
    View viewTop;
    public String inverterSN;
    private String inverterName;
    /**
     * Fragments in tab order. MyAdapter reads this list for its count and items, so it must be
     * filled before the adapter is attached.
     */
    List<BaseFragment> list = new ArrayList<>();
    public String stationId;
    public int is_hidden_report;
    private Toolbar toolbar;
    /**
     * Tab titles in the same order as the four fragments, looked up by getPageTitle at the same
     * position. With a single fragment only the first title is used.
     */
    private String[] strings = {MyApplication.getContext().getString(R.string.day), MyApplication.getContext().getString(R.string.month), MyApplication.getContext().getString(R.string.year), MyApplication.getContext().getString(R.string.Calendar_year)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter_charts);
        ButterKnife.inject(this);
        inverterSN = getIntent().getStringExtra("inverterSN");
        inverterName = getIntent().getStringExtra("inverterName");
        stationId = getIntent().getStringExtra("stationId");
        // When the extra is missing the flag is 0, which shows all tabs.
        is_hidden_report = getIntent().getIntExtra("is_hidden_report", 0);
        // With no name in the intent, the serial number becomes the title.
        if (TextUtils.isEmpty(inverterName)) {
            inverterName = inverterSN;
        }
        tvTitle.setText(inverterName);
        initToobar();
        initTab();
    }

    private void initTab() {

        // Any value other than 0 hides the tab strip and top view and leaves the pager a single
        // day page.
        if (is_hidden_report == 0) {//为0时可见，否则不可见
            tab.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            list.add(new InverterDayPowerFragment());
            list.add(new InverterMonthGenerationFragment());
            list.add(new InverterYearGenerationFragment());
            list.add(new InverterEveryYearGenerationFragment());
        } else {
            tab.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            list.add(new InverterDayPowerFragment());
        }
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        pagers.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first.
        tab.setupWithViewPager(pagers);
        // Moves the pager to the position of the selected tab.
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


    /**
     * Stream for the screenshot file, opened and closed inside getImage.
     */
    private FileOutputStream out;
    /**
     * Set by getImage when the screenshot file can't be opened; showShare then shows no dialog.
     */
    private boolean imageOpenFailed;

    private void checkPermissionByShare() {
        List<String> list = new ArrayList<>();
        //第一步：获取权限方法
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (list.size() != 0) {
                // Request code 101 is the one onRequestPermissionsResult checks for.
                requestPermissions(list.toArray(new String[list.size()]), 101);
            } else {
                showShare();
            }
        } else {
            showShare();
        }
    }

    //调用分享对话框
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The image file is written before its path is given to the dialog.
        getImage();
        if (imageOpenFailed) {
            return;
        }
        oks.setImagePath(StoragePathUtils.getInstance().storagePath + "station_charts.jpg");
        oks.show(this);
    }

    /**
     * Captures the activity as a bitmap and writes it as a JPEG at quality 90 to
     * station_charts.jpg under the storage path, creating the folder if needed. Only a failure to
     * open the file sets imageOpenFailed. Unmounted storage and close errors leave the flag false.
     */
    private void getImage() {
        // Reset on each call so that an earlier failure does not block a later share.
        imageOpenFailed = false;
        Bitmap shotActivity = ShotBitmapUtils.shotActivity(this);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = StoragePathUtils.getInstance().storagePath;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            File pic = new File(path, "station_charts.jpg");
            try {
                out = new FileOutputStream(pic);
                shotActivity.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                imageOpenFailed = true;
                e.printStackTrace();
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
        if (requestCode == 101) {
            if (grantResults.length > 0
                    //申请成功，可以分享
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showShare();

            } else {
                PermissionUtils.showSettingPermissionDialog(this, 2);
            }
        }
    }

    /**
     * Installs the layout's toolbar as the action bar with an empty title, since tvTitle shows the
     * name, and a back icon that finishes the activity.
     */
    private void initToobar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //导航栏图标的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Pages over the fragment instances created in initTab, titling each page from strings at the
     * same position.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public BaseFragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields.
        ButterKnife.reset(this);
    }
}
