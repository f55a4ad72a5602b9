/*
 * Edits a list of dated yield rows and one after-value, then hands them back to the calling
 * screen. The rows and the after-value arrive as intent extras and are shown through
 * SetYieldAdapter. The adapter's delete and date callbacks and the two add buttons then change the
 * same dataBeans list in place. The date dialog writes into the row last tapped, tracked in
 * itemPosition. Saving checks every row and the order of the dates, then returns the list with
 * result code 6004 and finishes.
 */
package com.selsalio.cloudview.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.SetYieldAdapter;
import com.selsalio.cloudview.app.bean.YieldSettingBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.DateTimeDialogOnlyYMD;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;
import com.selsalio.wifi.utils.DialogUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * @class describe  设置上网电价
 */

public class YieldSettingActivity extends BaseActivity implements DateTimeDialogOnlyYMD.MyOnDateSetListener {

    View viewSetYield;
    MyListView lvSetYield;
    TextView edtYieldAfterSetValue;
    TextView tvYieldHkCompany;

    /**
     * The rows being edited. The adapter is built over this list, so every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<YieldSettingBean.DataBean> dataBeans;

    private SetYieldAdapter setYieldAdapter;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYMD;
    /**
     * Formats picked dates as zero-padded year-month-day text, in the default locale, before they
     * are stored on a row.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Index of the row whose date button was last tapped. It stays -1 until a row is chosen, and
     * while it is -1 onDateSet ignores picked dates.
     */
    private int itemPosition = -1;
    /**
     * Returned as the result code instead of RESULT_OK, so the caller has to match this value.
     */
    public static final int YIELD_SETTING_RESULT_SUCCESS = 6004;
    /**
     * Accepts up to ten whole digits, or up to seven digits followed by one to four decimal
     * places.
     */
    Pattern dec4 = Pattern.compile("^(\\d{1,10}|\\d{1,7}\\.\\d{1,4})$");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_yield_setting);
        // Must run before initData, which reads the injected views at once.
        ButterKnife.inject(this);
        initToolbar();
        initData();

        dateTimeDialogOnlyYMD = new DateTimeDialogOnlyYMD(YieldSettingActivity.this, this, true, true, true, false);
        // Must follow initData, because the listeners are set on the adapter created there.
        initListener();
    }

    private void initListener() {
        setYieldAdapter.setOnDeleteListener(new SetYieldAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClick(View v, final int position) {
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.getDailogWithTitleAndTwo(YieldSettingActivity.this, getString(R.string.hint), getString(R.string.hint_delete_set_yield), getString(R.string.delete), getString(R.string.cancel));
                dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        deleteItem(v, position);
                    }
                });
            }

            @Override
            public void onDateChooseClick(View view, final int position) {
                // The dialog is toggled first, then loaded with the row's current date if the row
                // has one. Any exception while reading or setting that date is dropped, so the
                // dialog keeps its previous time.
                dateTimeDialogOnlyYMD.hideOrShow();
                try {
                    String due_date = dataBeans.get(position).getDue_date();
                    if (!TextUtils.isEmpty(due_date)) {
                        dateTimeDialogOnlyYMD.setTime(due_date, 1);
                    }
                } catch (Exception e) {
                }
                // Stored so that onDateSet later writes the picked date into this row.
                itemPosition = position;
            }
        });
    }

    private void initData() {
        // Reads the "Jurisdiction" preference, defaulting to an empty string. When the value is
        // empty, the company label keeps its layout visibility. The value is also passed to the
        // adapter.
        String jurisdiction = (String) SPUtils.get(YieldSettingActivity.this, "Jurisdiction", "");
        if (!TextUtils.isEmpty(jurisdiction)) {
            if (jurisdiction.contains("area_type_1")) {
                tvYieldHkCompany.setVisibility(View.VISIBLE);
            } else {
                tvYieldHkCompany.setVisibility(View.GONE);
            }
        }
        dataBeans = (List<YieldSettingBean.DataBean>) getIntent().getSerializableExtra("dataBeans");
        String yieldAfter = getIntent().getStringExtra("yieldAfter");
        if (!TextUtils.isEmpty(yieldAfter)) {
            edtYieldAfterSetValue.setText(yieldAfter);
        }
        // A missing or empty list is replaced by one blank row, so the screen always starts with
        // at least one row to fill in. The loop runs exactly once.
        if (dataBeans == null || dataBeans.size() == 0) {
            dataBeans = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                dataBeans.add(new YieldSettingBean.DataBean());
            }
        }
        setYieldAdapter = new SetYieldAdapter(this, dataBeans, jurisdiction);
        lvSetYield.setAdapter(setYieldAdapter);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_yield:
            case R.id.tv_add_yield:
                // Repeated taps within the fast-click window are ignored, so one double tap does
                // not add two rows.
                if (UiUtils.isFastClick()) return;
                dataBeans.add(new YieldSettingBean.DataBean());
                setYieldAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                // The rows are checked in order, date first and then yield. The first gap found
                // shows its own dialog and stops the save.
                for (int i = 0; i < dataBeans.size(); i++) {
                    String due_date = dataBeans.get(i).getDue_date();
                    String value = dataBeans.get(i).getYield();
                    if (TextUtils.isEmpty(due_date)) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDialogWithTitle(YieldSettingActivity.this, getString(R.string.hint), getString(R.string.input_date), getString(R.string.confirm));
                        return;
                    }
                    if (TextUtils.isEmpty(value)) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getDialogWithTitle(YieldSettingActivity.this, getString(R.string.hint), getString(R.string.hint_input_rate), getString(R.string.confirm));
                        return;
                    }
                }
                // Trimmed, so text made only of spaces counts as empty and blocks the save.
                String yieldAfter = edtYieldAfterSetValue.getText().toString().trim();
                if (TextUtils.isEmpty(yieldAfter)) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.getDialogWithTitle(YieldSettingActivity.this, getString(R.string.hint), getString(R.string.input_after_yield), getString(R.string.confirm));
                    return;
                }
                // Compares every row with each row after it. The save is refused when
                // compare_date(later, earlier) is not 1. Every row is checked as the earlier side.
                for (int i = 0; i < dataBeans.size(); i++) {
                    String first_date = dataBeans.get(i).getDue_date();
                    for (int k = i + 1; k < dataBeans.size(); k++) {
                        String date = dataBeans.get(k).getDue_date();
                        if (!TextUtils.isEmpty(first_date) && UiUtils.compare_date(date, first_date) != 1) {
                            showDialogHint();
                            return;
                        }
                    }
                }
                // The list travels as a Serializable extra, together with the trimmed after-value.
                Intent intent = new Intent();
                intent.putExtra("dataBeans", (Serializable) dataBeans);
                intent.putExtra("yieldAfter", yieldAfter);
                setResult(YIELD_SETTING_RESULT_SUCCESS, intent);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * The row is removed only when the collapse animation ends. It uses the position captured when
     * delete was tapped.
     */
    private void deleteItem(final View view, final int position) {
        collapse(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                System.currentTimeMillis();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dataBeans.remove(position);
                setYieldAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shrinks the view over 300 ms by setting its layout height on each frame. For example, with a
     * measured height of 120 and interpolatedTime 0.5, the height becomes 120 - 60 = 60.
     */
    public static void collapse(final View view, Animation.AnimationListener listener) {
        final int originHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {

            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the height is set back to the measured height instead of 0.
                if (interpolatedTime == 1)
                    view.getLayoutParams().height = originHeight;
                else {
                    view.getLayoutParams().height = originHeight - (int) (originHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            // Returning true tells the framework that this animation changes the view's bounds.
            public boolean willChangeBounds() {
                return true;
            }
        };
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    @Override
    public void onDateSet(Date date, int sign) {
        // The date is formatted before the row is checked. The sign argument is not used here.
        String dateTime = mFormatter.format(date);
        if (itemPosition != -1) {
            dataBeans.get(itemPosition).setDue_date(dateTime);
            setYieldAdapter.notifyDataSetChanged();
        }
    }

    private void showDialogHint() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.getDialogWithTitle(YieldSettingActivity.this, getString(R.string.hint), getString(R.string.hint_date_range), getString(R.string.confirm));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
