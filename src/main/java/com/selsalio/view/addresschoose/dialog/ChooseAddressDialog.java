/*
 * Builds a dialog anchored to the bottom whose pages and tabs come from one ViewPagerAdapter, and
 * passes that adapter's callbacks on to listeners set on the dialog. The caller feeds data step by
 * step. addData adds a page, and a row click arrives through OnListItemClick with the name, the
 * code and the names chosen so far; the caller can then fetch and add the next level. Each relay
 * reads its field when the event happens, so listeners may be set after construction, and a
 * missing one is skipped.
 */
package com.selsalio.view.addresschoose.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selsalio.cloudview.R;
import com.selsalio.view.addresschoose.adapter.ViewPagerAdapter;
import com.selsalio.view.addresschoose.bean.DistrictBean;

import java.util.List;

/**
 * 底部弹出的省/市/区/街道分级选择框。每级数据由页面通过 SelsalioAPIs.getSubDistrictList 取得后 addData 加入，
 * 点击某项时通过 OnListItemClick 通知页面去取下一级。
 */
public class ChooseAddressDialog extends Dialog {

    private ViewPagerAdapter viewPagerAdapter;
    private OnAddressChooseListener onAddressChooseListener;
    private OnListItemClick itemClickListener;
    private OnCancelClick onCancelClick;

    public ChooseAddressDialog(Context context) {
        super(context, R.style.customerDialog);
        // The content must be set before the window is sized and before the findViewById calls
        // below, which search this layout.
        setContentView(R.layout.dialog_choose_address);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width and only as tall as the content, sliding in with BottomToTopAnim.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomToTopAnim);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_address);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_address);
        // The adapter also receives the pager itself.
        viewPagerAdapter = new ViewPagerAdapter(context, viewPager);
        viewPager.setAdapter(viewPagerAdapter);
        // Called after the adapter is set, so the tabs are built from the adapter's pages and
        // follow the pager as it moves.
        tabLayout.setupWithViewPager(viewPager);

        viewPagerAdapter.setOnAddressChooseListener(new ViewPagerAdapter.OnAddressChooseListener() {
            @Override
            public void onChoose(String province, String city, String region, String street) {
                if (onAddressChooseListener != null) {
                    onAddressChooseListener.onChoose(province, city, region, street);
                }
            }

            @Override
            public void onChooseCode(String province, String city, String region, String street) {
                if (onAddressChooseListener != null) {
                    onAddressChooseListener.onChooseCode(province, city, region, street);
                }
            }

            @Override
            public void onChooseList(List<String> list) {
                if (onAddressChooseListener != null) {
                    // The adapter's list callback goes to the List overload of onChoose.
                    onAddressChooseListener.onChoose(list);
                }
            }
        });
        viewPagerAdapter.setItemClickListener(new ViewPagerAdapter.OnListItemClick() {
            @Override
            public void onItemClick(String text, String code, List<String> tabList) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(text, code, tabList);
                }
            }
        });

        // 取消：关闭选择框，未确认
        findViewById(R.id.tv_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback, which always gets false here.
                dismiss();
                if (onCancelClick != null) {
                    onCancelClick.onClick(false);
                }
            }
        });
    }

    /**
     * 加入下一级行政区列表（新的一页）
     */
    public void addData(List<DistrictBean> list) {
        viewPagerAdapter.addDistrict(list);
    }

    /**
     * 清空已加入的各级数据
     */
    public void cleanViewPager() {
        viewPagerAdapter.setCleanData();
    }

    /**
     * Each of the three setters holds one listener; a later call replaces it.
     */
    public void setOnAddressChooseListener(OnAddressChooseListener listener) {
        this.onAddressChooseListener = listener;
    }

    public void setItemClickListener(OnListItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnCancelClick(OnCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public interface OnAddressChooseListener {
        void onChoose(String province, String city, String district, String street);

        void onChoose(List<String> list);

        void onChooseCode(String province, String city, String district, String street);
    }

    public interface OnListItemClick {
        /**
         * @param text    选中的名称
         * @param code    选中的行政区编码
         * @param tabList 已选的各级名称
         */
        void onItemClick(String text, String code, List<String> tabList);
    }

    public interface OnCancelClick {
        /**
         * Tells a confirmed close from a cancelled one; the only call in this class passes false.
         */
        void onClick(boolean isConfirm);
    }
}
