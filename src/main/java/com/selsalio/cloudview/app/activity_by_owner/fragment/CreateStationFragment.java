/*
 * Shows the create-station screen. initView inflates and binds the layout, and initData hides the
 * rlUsername entry unless the stored permission text allows adding stations. A tap on that entry
 * opens AddPowerStationActivity for a result. onDestroyView calls ButterKnife.reset to undo the
 * binding made in initView.
 */
package com.selsalio.cloudview.app.activity_by_owner.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.AddPowerStationActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;

/**
 * 创建电站界面
 */
public class CreateStationFragment extends BaseFragment {

    RelativeLayout rlUsername;
    private String jurisdiction;

    @Override
    protected View initView() {
        View view = UiUtils.getView(R.layout.fragment_create_station);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");

        // This is a plain substring test on the stored text: if menu_powerstation_add appears
        // anywhere in it the entry stays, otherwise it is removed from the layout (GONE).
        if (!jurisdiction.contains("menu_powerstation_add")) {
            rlUsername.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onClick() {
        Intent intent = new Intent(mContext, AddPowerStationActivity.class);
        intent.putExtra("OWNER_CREATE_STATION", "OWN_NO_STATION");
        // The result comes back tagged with request code 10000, so any result handler must match
        // that number.
        startActivityForResult(intent, 10000);
    }


}
