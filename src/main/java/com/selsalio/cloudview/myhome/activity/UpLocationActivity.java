/*
 * Lets the user pick one of five options: off, or a time value of 4, 6, 8 or 10. It highlights the
 * choice and mirrors it to other components through "com.refresh.location" broadcasts. initview
 * seeds the selection from the "is_upload" extra and builds an automatic-shutdown notice from the
 * "start_uplocation_time" preference. The field position (1 for off, 2 to 5 for the four time
 * values) records the highlighted option and is shared by onClick, changbg and the inner receiver.
 * Choosing off also clears the preference and reports is_uploadup "0" to the server. If GPS is
 * disabled, a dialog offers to open the location settings.
 */
package com.selsalio.cloudview.myhome.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLocationActivity extends BaseActivity {

    ImageView close_image;
    TextView close_text;
    ImageView four_image;
    TextView four_text;
    ImageView six_image;
    TextView six_text;
    ImageView eight_image;
    TextView eight_text;
    ImageView ten_image;
    TextView ten_text;
    private Toolbar toolbar;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private LocationBroadcastReciver refreshReceiver;
    /**
     * One instance is reused for every broadcast this screen sends. "type" is fixed at 1, while
     * "time" is overwritten on each click before sending.
     */
    private Intent intent;
    /**
     * 1 means off, and 2, 3, 4 and 5 stand for the time values 4, 6, 8 and 10. The initial 1
     * matches a layout where no time option is highlighted.
     */
    private int position = 1;
    /**
     * Taken from the "userid" extra and sent along with upLocationInfo.
     */
    private String id;
    TextView on_off_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_location);
        ButterKnife.inject(this);
        //设置toolBar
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
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.refresh.location");
        refreshReceiver = new LocationBroadcastReciver();
        registerReceiver(refreshReceiver, filter);
        intent = new Intent();
        // Type 1 marks broadcasts sent by this screen. The receiver's reset branch ignores type 1,
        // so the activity does not undo its own selection when it hears itself.
        intent.putExtra("type", 1);
        intent.setAction("com.refresh.location");
        initview();
    }

    private void initview() {

        // A missing extra counts as 0, which means off. A positive value other than 4, 6, 8 or 10
        // matches no case: position stays 1 and nothing is highlighted, yet the notice below is
        // still shown.
        int is_upload = getIntent().getIntExtra("is_upload", 0);
        id = getIntent().getStringExtra("userid");
        String startUplocation = (String) SPUtils.get(UpLocationActivity.this, "start_uplocation_time", "");

        switch (is_upload) {
            case 0:
                position = 1;
                break;
            case 4:
                // Passing 1 as the previous position highlights the chosen option and restores the
                // close option to its normal style.
                changbg(four_image, four_text, 1);
                position = 2;
                break;
            case 6:
                changbg(six_image, six_text, 1);
                position = 3;
                break;
            case 8:
                changbg(eight_image, eight_text, 1);
                position = 4;
                break;
            case 10:
                changbg(ten_image, ten_text, 1);
                position = 5;
                break;
        }
        if (is_upload > 0) {
            on_off_info.setVisibility(View.VISIBLE);
            Calendar ca = Calendar.getInstance();
            int year = ca.get(Calendar.YEAR);// 获取年份
            // Calendar.MONTH counts from 0, so 1 is added to compare it with the stored month.
            int month = ca.get(Calendar.MONTH) + 1;// 获取月份
            int day = ca.get(Calendar.DATE);// 获取日
            if (!TextUtils.isEmpty(startUplocation)) {
                // The stored value is expected to hold five slash-separated parts: year, month,
                // day, hour and minute. Fewer parts throw ArrayIndexOutOfBoundsException, and
                // non-numeric year, month or day throw NumberFormatException.
                int upyear = Integer.parseInt(startUplocation.split("/")[0]);
                int upmonth = Integer.parseInt(startUplocation.split("/")[1]);
                int upday = Integer.parseInt(startUplocation.split("/")[2]);
                String uphour = startUplocation.split("/")[3];
                String upminute = startUplocation.split("/")[4];
                // Year, month and day are each compared on their own against today's. The "today"
                // wording is used only when none of the three is later than today's value;
                // otherwise the "tomorrow" wording is used.
                if (upyear <= year && upmonth <= month && upday <= day) {
                    on_off_info.setText(getString(R.string.Today_switch)+uphour + ":" + upminute+getString(R.string.Automatic_shutdown));
                } else {
                    on_off_info.setText(getString(R.string.Tomorrow_switch) + uphour + ":" + upminute+getString(R.string.Automatic_shutdown));
                }
            }
        } else {
            // With the option off, the stored start time is cleared so that a later visit shows no
            // stale notice.
            SPUtils.put(UpLocationActivity.this, "start_uplocation_time", "");
            on_off_info.setVisibility(View.GONE);
        }
        if (!gpsIsOpen()) {
            showDelDialog();
        }
    }


    /**
     * Handles two kinds of "com.refresh.location" messages. A "hint" of 1 redraws the shutdown
     * notice from the preference. Any other message, when it is not of type 1 and carries time 0,
     * switches the screen to off.
     */
    public class LocationBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.refresh.location".equals(intent.getAction())) {
                int upload = intent.getIntExtra("hint", 0);
                if (upload == 1) {
                    Calendar ca = Calendar.getInstance();
                    int year = ca.get(Calendar.YEAR);// 获取年份
                    int month = ca.get(Calendar.MONTH) + 1;// 获取月份
                    int day = ca.get(Calendar.DATE);// 获取日
                    String startUplocation = (String) SPUtils.get(UpLocationActivity.this, "start_uplocation_time", "");
                    on_off_info.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(startUplocation)) {
                        int upyear = Integer.parseInt(startUplocation.split("/")[0]);
                        int upmonth = Integer.parseInt(startUplocation.split("/")[1]);
                        int upday = Integer.parseInt(startUplocation.split("/")[2]);
                        String uphour = startUplocation.split("/")[3];
                        String upminute = startUplocation.split("/")[4];
                        if (upyear <= year && upmonth <= month && upday <= day) {
                            on_off_info.setText(getString(R.string.Today_switch) + uphour + ":" + upminute +getString(R.string.Automatic_shutdown));
                        } else {
                            on_off_info.setText(getString(R.string.Tomorrow_switch) + uphour + ":" + upminute+getString(R.string.Automatic_shutdown));
                        }
                    }
                } else {
                    // Missing extras read as 0. A sender that omits both "type" and "time"
                    // therefore triggers the reset to off.
                    int type = intent.getIntExtra("type", 0);
                    int time = intent.getIntExtra("time", 0);
                    if (type != 1) {
                        if (time == 0) {
                            on_off_info.setVisibility(View.GONE);
                            if (position != 1) {
                                // changbg needs the old position so it can un-highlight that
                                // option before position becomes 1. Unlike the close click in
                                // onClick, this path neither clears the preference nor calls the
                                // server.
                                changbg(close_image, close_text, position);
                                position = 1;
                            }
                        }
                    }
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Only the GPS provider is checked, so network-based location alone still counts as disabled
     * here.
     */
    private boolean gpsIsOpen() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * Each time option acts only when it is not already selected, so a repeated tap sends nothing.
     * Close always hides the notice and clears the stored time, but broadcasts and reports to the
     * server only when moving away from another option.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_loc:
                on_off_info.setVisibility(View.GONE);
                SPUtils.put(UpLocationActivity.this, "start_uplocation_time", "");
                if (position != 1) {
                    // changbg runs before position is updated because it reads the old value to
                    // restore that option's style.
                    changbg(close_image, close_text, position);
                    position = 1;
                    intent.putExtra("time", 0);
                    sendBroadcast(intent);
                    // Only the switch to off reaches the server, with empty coordinates, name and
                    // remark and an is_uploadup of "0".
                    upLocationInfo("", "", "0", "", "");
                }
                break;
            case R.id.four_loc:
                if (position != 2) {
                    changbg(four_image, four_text, position);
                    position = 2;
                    intent.putExtra("time", 4);
                    sendBroadcast(intent);
                }
                break;
            case R.id.six_loc:
                if (position != 3) {
                    changbg(six_image, six_text, position);
                    position = 3;
                    intent.putExtra("time", 6);
                    sendBroadcast(intent);
                }
                break;
            case R.id.eight_loc:
                if (position != 4) {
                    changbg(eight_image, eight_text, position);
                    position = 4;
                    intent.putExtra("time", 8);
                    sendBroadcast(intent);
                }
                break;
            case R.id.ten_loc:
                if (position != 5) {
                    changbg(ten_image, ten_text, position);
                    position = 5;
                    intent.putExtra("time", 10);
                    sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * The position parameter is the previously selected option. The new pair is drawn highlighted
     * and the old pair is drawn plain. For example, moving from 2 to 3 highlights six and restores
     * four. For old values 2 to 5 the field is also written back to the old value, and every
     * caller overwrites it right after the call.
     */
    private void changbg(ImageView imageView, TextView textView, int position) {
        imageView.setImageDrawable(UpLocationActivity.this.getResources().getDrawable(R.drawable.hous_choose));
        textView.setTextColor(getResources().getColor(R.color.color_vernier_select));
        switch (position) {
            case 1:
                close_image.setImageDrawable(UpLocationActivity.this.getResources().getDrawable(R.drawable.kedu));
                close_text.setTextColor(getResources().getColor(R.color.color_vernier_text));
                break;
            case 2:
                four_image.setImageDrawable(UpLocationActivity.this.getResources().getDrawable(R.drawable.kedu));
                four_text.setTextColor(getResources().getColor(R.color.color_vernier_text));
                this.position = 2;
                break;
            case 3:
                six_image.setImageDrawable(UpLocationActivity.this.getResources().getDrawable(R.drawable.kedu));
                six_text.setTextColor(getResources().getColor(R.color.color_vernier_text));
                this.position = 3;
                break;
            case 4:
                eight_image.setImageDrawable(UpLocationActivity.this.getResources().getDrawable(R.drawable.kedu));
                eight_text.setTextColor(getResources().getColor(R.color.color_vernier_text));
                this.position = 4;
                break;
            case 5:
                ten_image.setImageDrawable(UpLocationActivity.this.getResources().getDrawable(R.drawable.kedu));
                ten_text.setTextColor(getResources().getColor(R.color.color_vernier_text));
                this.position = 5;
                break;
        }
    }

    /**
     * Shows a modal that neither the back key nor an outside touch can dismiss. btn_org_cancel
     * only closes it, while btn_org_confirm opens the system location settings and then closes it.
     */
    private void showDelDialog() {
        final MyDialog dialog = new MyDialog(UpLocationActivity.this);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.uplocation_dialog);
        Button posButton = (Button) view.findViewById(R.id.btn_org_cancel);
        Button negButton = (Button) view.findViewById(R.id.btn_org_confirm);
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no activity handles the settings action, the exception is swallowed and the
                // dialog still closes.
                try {
                    UpLocationActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // 没有定位设置页时不做处理
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Posts the stored token, the user id and the given fields. A code of 0 gives a success toast.
     * Other codes, unparsable bodies and request failures produce no message to the user.
     */
    private void upLocationInfo(String lat, String lon, String is_uploadup, String loaction_name, String reamrk) {
        String token = String.valueOf(SPUtils.get(UpLocationActivity.this, "token", ""));
        SelsalioAPIs.upLocationInfo(token, id, lat, lon, is_uploadup, loaction_name, reamrk, new DataReceiveListener() {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // getInt accepts a number or a numeric string. Anything else throws
                    // JSONException, which is only printed.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Toast.makeText(MyApplication.getContext(), getString(R.string.shutdown_successful),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String res) {

            }
        });
    }
}
