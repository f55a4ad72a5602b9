/*
 * Shows a full-screen splash advertisement with a skip countdown that ticks each second, then goes
 * on to the guide, main or login screen. onCreate binds views and calls initData, which reads the
 * ad and the target page from the launching intent and starts a Handler loop. Each tick updates
 * the skip label and navigates once the count reaches zero. Tapping the ad opens its link for
 * result, and returning from it navigates at once.
 */
package com.selsalio.cloudview.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.AdBean;
import com.selsalio.utils.Constants;
import com.selsalio.utils.MyApplication;

/****
 *摘要：启动页广告页
 */

public class AdActivity extends AppCompatActivity {


    /**
     * Target page codes passed in the MoveToPage intent extra; codes 1, 3, 4 and 5 all lead to
     * MainActivity.
     */
    public static final int GUIDEPAGE = 0;

    public static final int MAINPAGE = 1;

    public static final int LOGINPAGE = 2;

    public static final int MAIN_OWEN_SINGLE = 3;

    public static final int MAIN_OWEN_MANY = 4;

    public static final int MAIN_ONWEN_NONE = 5;


    /**
     * Starts as LOGINPAGE, but initData always overwrites it and falls back to GUIDEPAGE (0) when
     * the extra is missing.
     */
    private int MoveToPage = LOGINPAGE;
    /**
     * Seconds left on the countdown; stays 3 unless the ad data supplies its own value.
     */
    private int showTime=3;
    private AdBean adBean;
    ImageView ivAd;
    TextView tvSecond;
    RelativeLayout rlSkip;
    LinearLayout llClick;

    private int screenWidth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        // Must follow setContentView so the injector can find the views by id.
        ButterKnife.inject(this);


        // Stores the show time in milliseconds in a shared static field.
        Constants.AdVerLastShowTime=System.currentTimeMillis();


        initData();
    }

    private void initData() {

        adBean= (AdBean) getIntent().getSerializableExtra("adBean");

        MoveToPage = getIntent().getIntExtra("MoveToPage",0);

        // Without an ad, neither the label nor the countdown is set up, so the screen leaves only
        // through the skip button.
        if (adBean==null)return;
        //参数设置
        try {
            // If any part of the ad data is missing, the exception is printed and the countdown
            // still starts with the current showTime.
            showTime =adBean.getData().getShowTime();


            Glide.with(this).load(adBean.getData().getImageUrl().get(0)).placeholder(R.color.image_back).into(ivAd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvSecond.setText(MyApplication.getContext().getString(R.string.skip)  + showTime );


        // Starts the one-second tick loop run by handler; with showTime 3 the label reads 3 now
        // and 2, 1, 0 on later ticks.
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_click:
                //点击外链地址
                if (adBean != null && !TextUtils.isEmpty(adBean.getData().getUrl())) {
                    // Stops the countdown so it cannot navigate away while the link page is open.
                    handler.removeCallbacksAndMessages(null);

                    Intent intent = new Intent(this, AdDetailsActivity.class);
                    intent.putExtra("adUrl", adBean.getData().getUrl());
                    intent.putExtra("title", adBean.getData().getTitle());
                    // Request code 0 is what onActivityResult checks before going on to the target
                    // page.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.rl_skip:
                skipPage(MoveToPage);
                break;
        }
    }

    /**
     * Starts the activity for the given code with no transition animation and finishes this one; a
     * code outside 0 to 5 does nothing.
     */
    private void skipPage(int MoveToPage) {
        if (MoveToPage == GUIDEPAGE) {
            //跳引导页
            startActivity(new Intent(this, GuideActivity.class));
            overridePendingTransition(0, 0);
            finish();

        } else if (MoveToPage == MAINPAGE) {
            //跳主页
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();

        } else if (MoveToPage == LOGINPAGE) {
            //跳登入页
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }  else if (MoveToPage == MAIN_OWEN_SINGLE) {
            //跳主页
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }  else if (MoveToPage == MAIN_OWEN_MANY) {
            //跳主页
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        } else if (MoveToPage == MAIN_ONWEN_NONE) {
            //跳主页
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }




    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Decrements and clamps at zero in one expression, so the label never shows a
                // negative number.
                tvSecond.setText(MyApplication.getContext().getString(R.string.skip) + (showTime = Math.max(showTime - 1, 0))  );
                // Acts only at zero; the branches repeat skipPage's mapping with the current
                // MoveToPage.
                if (showTime==0&&MoveToPage==GUIDEPAGE){
                    //跳引导页
                    startActivity(new Intent(AdActivity.this, GuideActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }else if (showTime==0&&MoveToPage==MAINPAGE){
                    //跳主页
                    startActivity(new Intent(AdActivity.this,MainActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }else if (showTime==0&&MoveToPage==LOGINPAGE){
                    //跳登入页
                    startActivity(new Intent(AdActivity.this,LoginActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }else if (showTime==0&&MoveToPage==MAIN_OWEN_SINGLE){
                    //跳主页
                    startActivity(new Intent(AdActivity.this,MainActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }else if (showTime==0&&MoveToPage==MAIN_OWEN_MANY){
                    //跳主页
                    startActivity(new Intent(AdActivity.this,MainActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }else if (showTime==0&&MoveToPage==MAIN_ONWEN_NONE){
                    //跳主页
                    startActivity(new Intent(AdActivity.this,MainActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }else if (showTime == 0){
                    finish();
                    overridePendingTransition(0, 0);
                }
                // Reschedules on every tick, including after navigation; the loop ends only when
                // onDestroy removes pending messages.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Clearing the queue here ends the tick loop and any pending navigation.
        if (handler != null) {
            //移除任务
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; returning from the ad link always goes on to the target
        // page.
        if (requestCode == 0) {
            //返回结束页面 或者广告界面
            skipPage(MoveToPage);
        }
    }
}
