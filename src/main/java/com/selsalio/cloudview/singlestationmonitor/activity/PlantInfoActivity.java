/*
 * Shows three station-information pages (essential, advanced, photo album) in a ViewPager driven
 * by a TabLayout, under a toolbar whose back arrow closes the screen. onCreate inflates the
 * layout, injects tabLayout and pagers, and then builds the toolbar, the tabs and the intent data,
 * in that order. initData must run after initTab because it may move the pager to page 1, which
 * needs the adapter. The public stationId and permissions fields are filled from the launching
 * intent.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info.StationAdvancedInfoFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info.StationEssentialInfoFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info.StationPhotoAlbumFragment;
import com.selsalio.utils.MyApplication;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PlantInfoActivity extends BaseActivity {
    private boolean isFromCreateStation;
    public String permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_info);
        // Must run before initTab, which dereferences the pagers and tabLayout fields that the
        // injector assigns.
        ButterKnife.inject(this);
        initToolbar();
        initTab();
        initData();

    }

    /**
     * Null when the launching intent carries no "stationId" extra.
     */
    public String stationId;

    private void initData() {
        stationId = getIntent().getStringExtra("stationId");
        isFromCreateStation = getIntent().getBooleanExtra("isFromCreateStation", false);
        permissions = getIntent().getStringExtra("permissions");
        // Launched right after a station was created, the screen opens on index 1, the
        // advanced-information page.
        if (isFromCreateStation) {
            pagers.setCurrentItem(1);
        }
    }

    /**
     * Titles are resolved through the application context when the activity is constructed. Their
     * order must match the fragment order in list: index 0 essential, 1 advanced, 2 photo album.
     */
    private String[] tabTitles = {
            MyApplication.getContext().getString(R.string.Essential_information),
            MyApplication.getContext().getString(R.string.Advanced_information),
            MyApplication.getContext().getString(R.string.Photo_album)
    };

    private void initTab() {

        list.add(new StationEssentialInfoFragment());
        list.add(new StationAdvancedInfoFragment());
        list.add(new StationPhotoAlbumFragment());

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        pagers.setAdapter(adapter);

        // setupWithViewPager creates one tab per adapter page and labels it with getPageTitle.
        tabLayout.setupWithViewPager(pagers);
        // Selecting a tab moves the pager to the same index. Unselect and reselect do nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
     * Filled once in initTab. The adapter hands out these same instances.
     */
    List<BaseFragment> list = new ArrayList<>();

    public class MyAdapter extends FragmentPagerAdapter {


        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the titles array, so list must hold at least tabTitles.length
            // fragments, or getItem throws IndexOutOfBoundsException.
            return tabTitles.length;
        }

        @Override
        public BaseFragment getItem(int position) {

            // Returns a prebuilt fragment instead of creating one. FragmentPagerAdapter calls
            // getItem only when no fragment is already attached for that position.
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Package-private so the generated injector can assign them.
     */
    TabLayout tabLayout;
    ViewPager pagers;
    private Toolbar toolbar;

    private void initToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
