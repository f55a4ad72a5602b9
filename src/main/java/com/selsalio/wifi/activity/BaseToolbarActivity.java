/*
 * Abstract base screen that stacks a shared toolbar layout above each subclass's layout and drives
 * setup through subclass hooks. onCreate builds a vertical container holding the toolbar, inflates
 * getLayoutId beneath it through the overridden setContentView, injects views and passes any
 * intent extras to initParam. It then runs initToolBar, back-button setup, initView and initData
 * in that order. The public setters adjust the injected title, right text and right image views.
 */
package com.selsalio.wifi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

public abstract class BaseToolbarActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_right)
    TextView mTvRight;
    @InjectView(R.id.iv_right)
    ImageView mIvRight;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    LinearLayout parentLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which inflates into the parentLinearLayout this call
        // creates.
        initContentView(R.layout.activity_base_toolbar);
        setContentView(getLayoutId());
        // Runs after both inflations so the injected ids are looked up in the combined hierarchy.
        ButterKnife.inject(this);
        // initParam is skipped when the intent carries no extras, so subclasses never receive null
        // extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            initParam(getIntent().getExtras());
        }

        initToolBar();
        setBackIcon();
        initView();
        initData();

    }

    private void setBackIcon() {
        // isShowBack always returns true, so this runs whenever the toolbar was injected; the
        // navigation button then closes the screen via finish.
        if (getToolbar() != null && isShowBack()) {
            getToolbar().setNavigationIcon(R.drawable.nav_back);
            getToolbar().setBackgroundResource(R.drawable.nav_bg);
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected abstract int getLayoutId();

    protected abstract void initToolBar();

    public abstract void initView();

    public abstract void initData();


    protected void initParam(Bundle extras) {
    }


    /**
     * Prefers the injected title TextView; only without it does the title go to the Toolbar
     * itself, which is then installed as the support action bar.
     */
    public void setToolBarTitle(CharSequence title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        } else {
            getToolbar().setTitle(title);
            setSupportActionBar(getToolbar());
        }
    }

    public void setToolBarTitleTextSize(float sp) {
        if (mTvTitle != null) {
            mTvTitle.setTextSize(sp);
        }
    }

    public void setRightText(CharSequence rightText) {
        // Null or empty text is ignored, leaving the previous text in place.
        if (!TextUtils.isEmpty(rightText)) {
            mTvRight.setText(rightText);
        }
    }

    public void setRightTextSize(float sp) {
        if (mTvRight != null) {
            mTvRight.setTextSize(sp);
        }
    }

    public void setRightTextVisible(boolean visible) {
        if (visible) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the view also gives up its layout space.
            mTvRight.setVisibility(View.GONE);
        }
    }


    public void setRightImage(int resId) {
        mIvRight.setImageResource(resId);
    }

    public void setRightImageVisible(boolean visible) {
        if (visible) {
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mIvRight.setVisibility(View.GONE);
        }
    }

    private boolean isShowBack() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Appends the layout to the container below the toolbar instead of replacing the window
        // content, so repeated calls stack layouts in call order.
        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

    // Replaces the window content with a vertical container holding the toolbar layout;
    // layouts passed to setContentView are then inflated below it.
    private void initContentView(int resID) {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        contentView.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(parentLinearLayout);
        LayoutInflater.from(this).inflate(resID, parentLinearLayout, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
