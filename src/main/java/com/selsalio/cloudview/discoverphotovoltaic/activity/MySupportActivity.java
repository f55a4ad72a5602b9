/*
 * Support screen with a toolbar and a phone icon. Tapping the icon opens a confirmation dialog.
 * Its right button dismisses the dialog and opens the dialer with the support number filled in,
 * while its left button only dismisses it. Toolbar navigation finishes the activity.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;

/**
 * @description 我的支持
 */
public class MySupportActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView mRecyclerView;
    private ImageView ivPhone;
    private Context mContext;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_my_support);
        mContext = this;
        // initListener uses ivPhone and toolbar, which initView looks up, so the two must run in
        // this order.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ivPhone = (ImageView) findViewById(R.id.iv_nav_phone);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_chat_content);
    }

    private void initData() {

    }

    private void initListener() {
        ivPhone.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the phone icon is registered with this listener; any other id falls through
            // with no action.
            case R.id.iv_nav_phone:             //电话
                showHintDialog();
                break;
        }
    }

    /**
     * 需要拨打电话的提示框
     */
    private void showHintDialog() {
        final MyDialog dialog = new MyDialog(mContext);
        // The buttons are found in the inflated content view before that view is set on the
        // dialog.
        View contentView = UiUtils.getView(R.layout.dialog_my_support);
        final Button btn_right = (Button) contentView.findViewById(R.id.btn_right);
        final Button btn_left = (Button) contentView.findViewById(R.id.btn_left);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拨打客服电话
                dialog.dismiss();
                // ACTION_DIAL only fills the number into the dialer; the user still places the
                // call, so no call permission is needed.
                Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400123456"));
                phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phone);
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it, leaving the two buttons to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.show();
    }
}
