/*
 * Shows one station's charts full screen. It reads the station id and name from the intent and
 * fetches that station's chart types. From the reply it builds a column of left buttons, one per
 * type, and a row of right labels for the selected type's indices. The first two left buttons swap
 * the fragment in fl_type_data between a power chart and a generation-and-yield chart. Clicking a
 * right label highlights it and passes its label index to a listener that another component
 * registers. The shared data, fragments and position fields are filled only after the reply
 * arrives, so every click path depends on that load having finished.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.ChartsTypesBean;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_cure.GenAndYieldFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_cure.PowerCureFragment;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalCurveActivity extends AppCompatActivity {


    private LayoutInflater inflater;
    private View viewGroup;
    private TextView tvRightLabel;
    private BaseFragment tempFragment;
    /**
     * Index of the selected left button, used to pick from fragments; it starts at 0, so the first
     * load shows fragments.get(0).
     */
    public int position;
    /**
     * Kept as a separate field so its position and PrePostion can be reset each time button 1 is
     * chosen.
     */
    private GenAndYieldFragment genAndYieldFragment;
    TextView tvStationName;
    LinearLayout llRight;
    LinearLayout llNormal;
    LinearLayout llBack;
    ImageView ivBack;

    /**
     * Chart types from the server, in left-button order: button i shows data.get(i) and its chart
     * indices.
     */
    public List<ChartsTypesBean.DataBean> data;
    /**
     * Holds one fragment per chart type, for the first two types at most; it stays null until a
     * reply with at least one type arrives.
     */
    private List<BaseFragment> fragments;
    public String stationIdChart;
    private String stationName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_horizontal_curve);
        // Must follow setContentView, because findRequiredView looks the ids up in that layout and
        // throws if one is absent.
        ButterKnife.inject(this);
        inflater = LayoutInflater.from(this);
        initData();

    }

    private void initData() {
        stationIdChart = getIntent().getStringExtra("stationIdChart");
        stationName = getIntent().getStringExtra("stationName");
        tvStationName.setText(stationName);
        getDataFromNet();
    }

    private void getDataFromNet() {
        // The token comes from shared preferences, with "" when none is stored, and goes with the
        // station id to the chart-type request.
        ProgressDialog progressDialog = ProgressDialogManager.getProgressDialog(this);
        String token = (String) SPUtils.get(this, "token", "");
        SelsalioAPIs.getChartsTypesByPlant(progressDialog, stationIdChart, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                // Any exception here is shown to the user as a toast. With an empty type list,
                // data.get(0) throws after the left buttons exist, so the right labels stay empty.
                try {


                    ChartsTypesBean chartsTypesBean = JSON.parseObject(json, ChartsTypesBean.class);
                    data = chartsTypesBean.getData();
                    // The left buttons are built first because this call also shows the first
                    // fragment; the right labels then show data.get(0)'s indices to match the
                    // highlighted first button.
                    initXmlLeftBotton();
                    List<ChartsTypesBean.DataBean.ChartIndicesBean> chartIndices = data.get(0).getChartIndices();
                    // Clears labels from any earlier build so a new list does not append to the
                    // old one.
                    llRight.removeAllViews();
                    initXmlRightLabel(chartIndices);

                } catch (Exception localException) {
                    Toast.makeText(HorizontalCurveActivity.this, localException.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void onFailed(String exception) {
                Toast.makeText(HorizontalCurveActivity.this, exception, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With zero types, neither fragments nor any button is created. Types past the second still
     * get a button, but initLeftButtonListener acts only on indices 0 and 1.
     */
    private void initXmlLeftBotton() {
        int size = data.size();
        // Fragments exist only for the first two chart types. Their order matches data: index 0 is
        // the power chart, and index 1 is the generation-and-yield chart.
        if (size >= 2) {
            initFragment();
        } else if (size == 1) {
            fragments = new ArrayList<>();
            fragments.add(new PowerCureFragment());
            switchFragment(fragments.get(0));
        }


        for (int i = 0; i < size; i++) {
            Button button = new Button(this);
            // The arguments mean wrap-content width, zero height and weight 1, so all buttons
            // share llNormal's height equally. The width is then fixed at 33dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, 0,1);
            layoutParams.width = UiUtils.dp2px(33);
            // Every button after the first gets a 12dp top gap.
            if (i!=0 ){
                layoutParams.setMargins(0, UiUtils.dp2px(12), 0, 0);
            }
            button.setPadding(5,5,5,5);
            // The first button starts highlighted because position 0's fragment is the one shown
            // on load.
            if (i==0) {
                button.setBackgroundResource(R.drawable.layout_shape_blue);
                button.setTextColor(Color.WHITE);
            }else {
                button.setBackgroundResource(R.drawable.layout_shape_gray);
                button.setTextColor(Color.BLACK);
            }
            button.setTextSize(17);
            button.setText(data.get(i).getTypeName());
            button.setLayoutParams(layoutParams);
            llNormal.addView(button);
        }
        initLeftButtonListener();
    }

    private void initLeftButtonListener() {
        int childCount = llNormal.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // A per-iteration copy of i, so each listener keeps its own index for the anonymous
            // class.
            int buttonIndex = i;
            llNormal.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改变所有孩子状态
                    HorizontalCurveActivity.this.position = buttonIndex;

                    if (buttonIndex == 0) {
                        // With a single chart type, fragments holds only index 0, which this
                        // branch uses.
                        switchFragment(fragments.get(position));
                        List<ChartsTypesBean.DataBean.ChartIndicesBean> chartIndices = data.get(0).getChartIndices();
                        llRight.removeAllViews();
                        initXmlRightLabel(chartIndices);
                        initRightClick(0);
                        Button childAt = (Button) llNormal.getChildAt(buttonIndex);
                        // Selected style is white text on btn_blue; each other button gets
                        // rgb(51,51,51) text on btn_gray.
                        childAt.setTextColor(Color.rgb(255,255,255));
                        childAt.setBackgroundResource(R.drawable.btn_blue);

                        for (int j = 0; j < llNormal.getChildCount(); j++) {
                            if (j != buttonIndex) {
                                Button btnNavChildAt = (Button) llNormal.getChildAt(j);
                                btnNavChildAt.setTextColor(Color.rgb(51,51,51));
                                btnNavChildAt.setBackgroundResource(R.drawable.btn_gray);
                            }
                        }

                    } else if (buttonIndex == 1) {
//                        发电与收益曲线
                        if (genAndYieldFragment != null) {
                            // Resets the fragment's two index fields to 0, which matches the first
                            // right label that initRightClick(0) highlights after the rebuild.
                            genAndYieldFragment.position = 0;
                            genAndYieldFragment.PrePostion = 0;
                        }
                        switchFragment(fragments.get(position));
                        // This branch is reached only when a second button exists, so data has at
                        // least two entries here.
                        List<ChartsTypesBean.DataBean.ChartIndicesBean> chartIndices = data.get(1).getChartIndices();
                        llRight.removeAllViews();
                        initXmlRightLabel(chartIndices);
                        initRightClick(0);
                        Button childAt = (Button) llNormal.getChildAt(buttonIndex);
                        childAt.setTextColor(Color.rgb(255,255,255));
                        childAt.setBackgroundResource(R.drawable.btn_blue);

                        for (int j = 0; j < llNormal.getChildCount(); j++) {
                            if (j != buttonIndex) {
                                Button btnNavChildAt = (Button) llNormal.getChildAt(j);
                                btnNavChildAt.setTextColor(Color.rgb(51,51,51));
                                btnNavChildAt.setBackgroundResource(R.drawable.btn_gray);
                            }
                        }


                    }
                }
            });
        }
    }

    /**
     * Children of llRight alternate between label and divider, so n labels give 2n-1 children with
     * label k at child 2k. With 3 labels the children are L, D, L, D, L at 0 to 4.
     */
    private void initXmlRightLabel(List<ChartsTypesBean.DataBean.ChartIndicesBean> chartIndices) {
        int size = chartIndices.size();
        for (int i = 0; i < size; i++) {
            // Each label is a fresh inflation of right_lable; initRightClick expects it to be a
            // RelativeLayout with the text at child 0 and the indicator at child 1.
            viewGroup = inflater.inflate(R.layout.right_lable, null);
            tvRightLabel = (TextView) viewGroup.findViewById(R.id.tv_right_label);
            tvRightLabel.setText(chartIndices.get(i).getIndexLabel());
            llRight.addView(viewGroup);
            // No divider follows the last label.
            if (i != size - 1) {
                // The divider is a 1dp by 15dp line in rgb(51,51,51), 10dp from each neighbouring
                // label and centred vertically.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-2, -2);
                llp.setMargins(UiUtils.dp2px(10), 0, UiUtils.dp2px(10), 0);
                View divider = new View(this);
                divider.setBackgroundColor(Color.rgb(51,51,51));
                llp.width = UiUtils.dp2px(1);
                llp.height = UiUtils.dp2px(15);
                llp.gravity = Gravity.CENTER_VERTICAL;
                divider.setLayoutParams(llp);
                llRight.addView(divider);
            }
        }
        // Runs on every rebuild: the label views are new, so the highlight and listeners must be
        // set again.
        initRightClick(0);
        initRightLabelListener();
    }

    /**
     * 高亮指定位置的标签，其余标签恢复默认
     */
    private void initRightClick(int position) {

        int childCount = llRight.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == position) {
                RelativeLayout relativeLayout = (RelativeLayout) llRight.getChildAt(i);
                TextView textView = (TextView) relativeLayout.getChildAt(0);
                View view = relativeLayout.getChildAt(1);
                // The selected label turns rgb(29,137,228), and its indicator becomes visible in
                // the same colour.
                textView.setTextColor(Color.rgb(29, 137, 228));
                view.setVisibility(View.VISIBLE);
                view.setBackgroundColor(Color.rgb(29, 137, 228));
            } else if (i % 2 == 0) {
                RelativeLayout relativeLayout = (RelativeLayout) llRight.getChildAt(i);
                TextView textView = (TextView) relativeLayout.getChildAt(0);
                View view = relativeLayout.getChildAt(1);
                textView.setTextColor(Color.rgb(51, 51, 51));
                view.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Dividers get listeners too, but the even check makes their clicks do nothing.
     */
    private void initRightLabelListener() {
        int childCount = llRight.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int labelIndex = i;
            llRight.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (labelIndex % 2 == 0) {
                        initRightClick(labelIndex);
                        if (onLabelListener != null) {
                            // Converts a child index to a label index: child 4 becomes label 2.
                            onLabelListener.OnlabelListener(labelIndex / 2);
                        }
                    }
                }
            });
        }
    }

    /**
     * Clicking the ll_back container closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * 定义回调接口，供子调用，然后进行赋值显示指定文本
     */
    public interface onLabelListener {
       void OnlabelListener(int position);
    }

    //定义接口变量
    private onLabelListener onLabelListener;

    /**
     * 子调用这个方法实例化回调接口
     */
    public void setOnLabelClickListener(onLabelListener onLabelListener) {
        this.onLabelListener = onLabelListener;
    }

    /**
     * Fragments are added in data order, with the power chart at 0 and generation-and-yield at 1.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new PowerCureFragment());
        genAndYieldFragment = new GenAndYieldFragment();
        fragments.add(genAndYieldFragment);
        switchFragment(fragments.get(position));
    }


    /**
     * replace removes whatever fragment fl_type_data holds and adds this one. The same instances
     * are reused on each switch. commit only schedules the change, and it throws
     * IllegalStateException if called after the activity's state has been saved.
     */
    private void switchFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_type_data, fragment).commit();
    }

    /**
     * Clears the four bound view fields through the injector's reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
