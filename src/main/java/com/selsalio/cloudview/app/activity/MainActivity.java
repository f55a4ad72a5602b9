/*
 * Hosts the seven main tabs under a radio-group bar and keeps them alive. Each tab fragment is
 * created the first time its button is checked, added with the tag "tab" plus its index, and
 * afterwards only hidden or shown. The checked-change listener must be set before the first check,
 * because that check is what adds the opening tab. Two broadcast receivers, registered in onCreate
 * and unregistered in onDestroy, refresh the message dot and rebuild the screen after station
 * deletions, while the static mainScreenShown flag, set here and cleared in onDestroy, tells
 * MyReceiver whether it can act on a tapped notification itself.
 */
package com.selsalio.cloudview.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.fragment.SingleStationDetailFragment;
import com.selsalio.cloudview.app.fragment.SingleStationMonitorFragment;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.fragment.DisCoverPhotoVoltaicFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.faultmessage.fragment.FaultMessageFragment;
import com.selsalio.cloudview.jpush.MyReceiver;
import com.selsalio.cloudview.messagecenter.fragment.MessageCenterFragment;
import com.selsalio.cloudview.myhome.framgment.MyHomeFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.HomePageFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.PowerStationMonitoringFragment;
import com.selsalio.cloudview.taskmanage.fragment.TaskMangeFragment;
import com.selsalio.utils.AppStateManager;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SelsalioAPIs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen: a bottom tab bar over the tab fragments, which are made on first use and then
 * switched with show/hide. The top bar (title and the task filter) belongs to the task tab.
 */
public class MainActivity extends BaseActivity {
    /**
     * The same action string as the push library's message-received broadcast; the message
     * receiver below listens for it.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    /**
     * Read by the tab fragments.
     */
    public boolean SimExpire;
    public TextView filterButton;
    public LinearLayout pop_background;
    public LinearLayout llTop;
    public Toolbar toolbar;
    public SingleStationMonitorFragment singleStationMonitorFragment;
    public SingleStationDetailFragment singleStationDetailFragment;

    private RadioGroup rgMain;
    private RadioButton rbMessage;
    /**
     * One slot per tab, indexed as in showTab; a slot stays null until that tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[7];
    /**
     * The tab now on screen; it is null until the first showTab of this instance, which is how
     * showTab tells a fresh start from a re-creation.
     */
    private Fragment current;
    private BroadcastReceiver messageReceiver;
    private BroadcastReceiver stationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        filterButton = (TextView) findViewById(R.id.filter_button);
        pop_background = (LinearLayout) findViewById(R.id.pop_background);
        rbMessage = (RadioButton) findViewById(R.id.rb_message);
        rgMain = (RadioGroup) findViewById(R.id.rg_main);

        // The task tab is there only for users with a task permission or maintenance staff.
        if (!hasTaskPermission()) {
            // With the button hidden, index 3 cannot be reached from the bar, so the task fragment
            // is never made.
            findViewById(R.id.rb_task).setVisibility(View.GONE);
        }
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });

        // A tapped task notification (MyReceiver) opens the task tab.
        if (getIntent().getIntExtra("status", 0) == 1 && hasTaskPermission()) {
            // check fires the listener set just above, so this call also creates and shows the
            // first tab.
            rgMain.check(R.id.rb_task);
        } else {
            rgMain.check(R.id.rb_home);
        }
        // While the main screen is up (mainScreenShown) MyReceiver opens a tapped task itself; else it
        // starts this screen with the message's key (jsonkey), whose task is opened now.
        MyApplication.mainScreenShown = true;
        String jsonKey = getIntent().getStringExtra("jsonkey");
        if (jsonKey != null) {
            // Replays a tapped notification through MyReceiver directly, with the key as the
            // message id, so the usual receiver path opens the task.
            new MyReceiver().onReceive(this, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.MSG_ID", jsonKey));
        }

        // MyReceiver (new message) and the message tab (all read) announce changes of the mark.
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showMessageMark();
            }
        };
        registerReceiver(messageReceiver, new IntentFilter(ACTION_MESSAGE_RECEIVED));
        // Called once now so the dot matches the current state before any broadcast arrives.
        showMessageMark();

        // SimExpire (read by the discover tab): some device's data SIM has run out or soon will.
        SelsalioAPIs.QuerySimExpireInfoByUser((String) SPUtils.get(this, "token", ""), new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray list = new JSONObject(data).optJSONArray("data");
                    // A missing or empty list gives false; a parse error or a failed call leaves
                    // SimExpire at its previous value, which is false on a fresh screen.
                    SimExpire = list != null && list.length() > 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });

        // A station screen announces that a deletion left one station or none: the tabs' lists
        // are made afresh.
        stationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // recreate discards this instance's fields, so the new instance starts with
                // current null and finds the restored tabs by tag.
                recreate();
            }
        };
        registerReceiver(stationReceiver, new IntentFilter("com.refresh.delete.station"));
    }

    private boolean hasTaskPermission() {
        String update = (String) SPUtils.get(this, "task_update", "");
        String taskView = (String) SPUtils.get(this, "task_view", "");
        String isMaintenance = (String) SPUtils.get(this, "Is_maintenance", "");
        // Each stored value must equal a fixed string: task_update holding "task_update",
        // task_view holding "task_view", or Is_maintenance holding "1". Any one of them is enough,
        // and missing keys read as "" and fail.
        return "task_update".equals(update) || "task_view".equals(taskView) || "1".equals(isMaintenance);
    }

    /**
     * Maps a button id to a tab index; any id not listed, including rb_home, gives 0, the home
     * tab.
     */
    private void showTab(int checkedId) {
        int index;
        if (checkedId == R.id.rb_monitor) {
            index = 1;
        } else if (checkedId == R.id.rb_fault) {
            index = 2;
        } else if (checkedId == R.id.rb_task) {
            index = 3;
        } else if (checkedId == R.id.rb_message) {
            index = 4;
        } else if (checkedId == R.id.rb_discover) {
            index = 5;
        } else if (checkedId == R.id.rb_my) {
            index = 6;
        } else {
            index = 0;
        }
        // For example, checking rb_task gives index 3 and shows llTop; every other tab hides it.
        llTop.setVisibility(index == 3 ? View.VISIBLE : View.GONE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        } else {
            // After a re-creation the fragment manager has brought back the tabs made before.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // The tag must match the lookup above, or a re-created screen would add a second copy
            // of the tab.
            transaction.add(R.id.fl_main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        current = fragments[index];
        // Commits even after the state has been saved, where commit would throw; such a change can
        // be lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new PowerStationMonitoringFragment();
            case 2:
                return new FaultMessageFragment();
            case 3:
                return new TaskMangeFragment();
            case 4:
                return new MessageCenterFragment();
            case 5:
                return new DisCoverPhotoVoltaicFragment();
            case 6:
                return new MyHomeFragment();
            default:
                return new HomePageFragment();
        }
    }

    private void showMessageMark() {
        boolean isNew = AppStateManager.getInstance().getNotificationMark() == AppStateManager.NotificationMark.NEW;
        Drawable mark = isNew ? ContextCompat.getDrawable(this, R.drawable.bg_circle_red) : null;
        if (mark != null) {
            int size = (int) (8 * getResources().getDisplayMetrics().density); // a dot, not the picture's size
            // The dot is 8dp square: with a density of 2.0, size is 16 pixels.
            mark.setBounds(0, 0, size, size);
        }
        // A null drawable removes the dot.
        rbMessage.setCompoundDrawables(null, null, mark, null);
    }

    /** The tabs ask through the activity (PermissionUtils) and take the answer themselves. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (current != null) {
            // Only the tab on screen receives the result.
            current.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, MyReceiver starts a new main screen for a tapped notification.
        MyApplication.mainScreenShown = false;
        // Both receivers were registered in onCreate, so each is unregistered exactly once.
        unregisterReceiver(messageReceiver);
        unregisterReceiver(stationReceiver);
    }
}
