/*
 * Shows a two-tab pager, "my collection" and "recent browsing", together with a feature-selection
 * button that picks which target the lists use. onCreate binds the views, builds the tabs, loads
 * the saved target key, name and units from preferences, and then fetches the selectable targets
 * from the server, marking the saved one as checked. Tapping the button opens a bottom popup of
 * those targets over a dimmed window. Picking one saves it to preferences and sends the
 * "com.refresh.choose.feature" broadcast so that listeners for that action can refresh. The button
 * is hidden on the second tab and whenever the fetch fails.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.adapter.FeatureSelectionAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.InverterTargetResult;
import com.selsalio.cloudview.realtimemonitor.fragment.MyCollectionFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.RecentBrowsingFragment;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FavoritesBrowseActivity extends BaseActivity {


    /**
     * Left package-private so that the injector in the same package can assign it directly.
     */
    TextView tvTitle;

    private Toolbar toolbar;

    TabLayout tabLayout;
    ViewPager pagers;
    TextView tvFeatureSelection;
    /**
     * Fragment order matches the titles in strings: index 0 is the collection, index 1 the
     * recent-browsing list.
     */
    List<BaseFragment> list = new ArrayList<>();
    /**
     * These defaults are overwritten in onCreate by the saved values, using the same defaults
     * whenever nothing is stored.
     */
    public String target_key = "eday";//功能编码
    public String target_name = "今日发电";//功能名称
    public String units = "度";//功能单位

    /**
     * Tab titles are resolved through the application context when the activity is constructed;
     * their count of two sets getCount.
     */
    private String[] strings = new String[]{MyApplication.getContext().getString(R.string.My_collection),
            MyApplication.getContext().getString(R.string.Recent_browsing)};
    private PopupWindow mPopupWindow;
    private InverterTargetResult inverterTargetResult;
    private ProgressDialog progressDialog;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_browse);
        // Injection must come before initTab, which uses pagers and tabLayout right away.
        ButterKnife.inject(this);
        initToobar();
        initTab();
        target_key = (String) SPUtils.get(this, "target_key", "eday");//功能编码
        target_name = (String) SPUtils.get(this, "target_name", "今日发电");//功能名称
        units = (String) SPUtils.get(this, "units", "度");//功能单位
        getInverterTargetFromServer();
    }

    private void initTab() {
        list.add(new MyCollectionFragment());
        list.add(new RecentBrowsingFragment());
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        pagers.setAdapter(myAdapter);

        // Builds the tabs from the adapter's page titles, so their count and text come from
        // strings.
        tabLayout.setupWithViewPager(pagers);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                pagers.setCurrentItem(position);
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the
                // toolbar does not shift between tabs.
                if (position == 1) {
                    tvFeatureSelection.setVisibility(View.INVISIBLE);
                } else {
                    tvFeatureSelection.setVisibility(View.VISIBLE);
                }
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
     * Returns the fragments already built in list instead of creating new ones; getCount reads
     * strings, so list and strings must stay the same length or getItem goes out of bounds.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return strings.length;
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

    private void getInverterTargetFromServer() {
        token = (String) SPUtils.get(this, "token", "");
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.getInverterTarget(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The button is shown before parsing, and any exception below, such as null
                    // data, hides it again in the catch.
                    tvFeatureSelection.setVisibility(View.VISIBLE);
                    inverterTargetResult = JSON.parseObject(result, InverterTargetResult.class);
                    List<InverterTargetResult.DataBean> data = inverterTargetResult.getData();
                    // Marks only the first target whose key equals the saved key; with no match,
                    // nothing is checked.
                    for (int i = 0; i < data.size(); i++) {
                        if (target_key.equals(data.get(i).getTarget_key())) {
                            data.get(i).setChecked(true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Checked for null because reset clears the view in onDestroy, and the
                    // response can arrive after that.
                    if (tvFeatureSelection != null) {
                        tvFeatureSelection.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (tvFeatureSelection != null) {
                    tvFeatureSelection.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    private void initToobar() {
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
    }

    /**
     * 解绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected views after the activity is destroyed, so later callbacks see null
        // fields.
        ButterKnife.reset(this);//解绑
    }

    private void showWindow() {
        // Until a successful fetch has stored the targets, tapping the button does nothing.
        if (inverterTargetResult == null || inverterTargetResult.getData() == null) {
            return;
        }
        //设置背景透明
        final Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dims the whole activity to 0.6 alpha while the popup is open; both onDismiss and
        // window_cancel set it back to 1.
        attributes.alpha = 0.6f;
        window.setAttributes(attributes);
        View contentView = View.inflate(this, R.layout.feature_selection, null);
        RecyclerView rv_feature_selection = (RecyclerView) contentView.findViewById(R.id.rv_feature_selection);
        FeatureSelectionAdapter featureSelectionAdapter = new FeatureSelectionAdapter(this, inverterTargetResult.getData());
        rv_feature_selection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_feature_selection.setAdapter(featureSelectionAdapter);
        featureSelectionAdapter.setOnItemClickListener(new FeatureSelectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Closes the popup and restores alpha before the new target is stored.
                window_cancel();
                // Copies the chosen target into the fields and into preferences, so the next
                // onCreate starts from this choice.
                target_key = inverterTargetResult.getData().get(pos).getTarget_key();//功能编码
                target_name = inverterTargetResult.getData().get(pos).getTarget_name();//功能名称
                units = inverterTargetResult.getData().get(pos).getUnits();//功能单位
                /**刷新功能key**/
                SPUtils.put(FavoritesBrowseActivity.this, "target_key", target_key);//功能编码
                SPUtils.put(FavoritesBrowseActivity.this, "target_name", target_name);//功能名称
                SPUtils.put(FavoritesBrowseActivity.this, "units", units);//功能单位

                Intent intent = new Intent();
                intent.setAction("com.refresh.choose.feature");
                sendBroadcast(intent);
            }
        });
        // Focusable popup; together with outside touch, the non-null background drawable lets a
        // tap outside close it on older platform versions.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 在底部显示
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupWindow隐藏时恢复屏幕正常透明度
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 1.0f;
                window.setAttributes(layoutParams);
            }
        });
    }

    /**
     * Also works when no popup is open: it then only resets the window alpha. Setting the field to
     * null makes the next showWindow build a fresh popup.
     */
    private void window_cancel() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        final Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1f;
        window.setAttributes(attributes);
    }

    /**
     * Wired by the injector as the click handler of tvFeatureSelection.
     */
    public void onViewClicked() {
        showWindow();
    }


}
