package com.selsalio.cloudview.myhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity.OpenClickActivity;
import com.selsalio.cloudview.faultmessage.activity.StationFaultDetailActivity;
import com.selsalio.cloudview.intelligentgoodwe.activity.IntelligentSelsaLioActivity;
import com.selsalio.cloudview.intelligentgoodwe.bean.FeekBackBean;
import com.selsalio.cloudview.myhome.activity.MyAccountActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.cloudview.taskmanage.activity.AlarmUnansweredActivity;
import com.selsalio.cloudview.taskmanage.activity.TaskFinishedActivity;
import com.selsalio.utils.AppStateManager;
import com.selsalio.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * The voice assistant (questions answered from the caller's stations, links to the station and
 * device screens) and tapped push notifications (MyReceiver, OpenClickActivity), against the
 * replacement server.
 */
@RunWith(Driver.Runner.class)
public class VoiceAssistantAndPushTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Driver.useServer();
    }

    @Test
    public void voiceAssistant() {
        Driver.logIn("owner", "Owner#2024");
        // nothing heard: the suggested questions
        IntelligentSelsaLioActivity assistant = openAssistant();
        ListView questions = assistant.findViewById(R.id.listView);
        assertEquals("Show my station's real-time data", ((FeekBackBean.DataBean.QuestionlistBean) questions.getAdapter().getItem(0)).getQs_recomm());
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.ll_no_speech).getVisibility());

        // the station question: the owner's two stations, the one picked opens its monitor
        ListView answers = ask(assistant, 0);
        assertEquals("Sunrise Rooftop\nLakeside Farm\n", Driver.shownText(answers));
        answers.performItemClick(null, 1, 1);
        assertEquals("ps-1002", Driver.waitForStart(RealTimeMonitorActivity.class).getStringExtra("pw_id"));

        // the device question for the first station: its two inverters, the one picked opens
        ListView devices = ask(openAssistant(), 1);
        devices.performItemClick(null, 0, 0);
        Driver.waitUntil("inverters", () -> Driver.shownText(devices).equals("Roof East\nRoof West\n"));
        devices.performItemClick(null, 1, 1);
        Intent device = Driver.waitForStart(RealTimeDeviceActivity.class);
        assertEquals("ps-1001", device.getStringExtra("pw_id"));
        assertEquals("5010KDTU21000002", device.getStringExtra("inver_id"));

        // a typed question, sent when the keyboard closes: today's generation of the picked
        // station, computed from its readings (13.202 + 11.201)
        IntelligentSelsaLioActivity generation = openAssistant();
        ListView stations = generation.findViewById(R.id.lv_content);
        Object before = stations.getAdapter();
        generation.findViewById(R.id.ll_edit).performClick();
        Driver.type(generation, R.id.edt_speech, "How much did my plant generate today?");
        keyboardShownAndClosed(generation);
        Driver.waitUntil("stations", () -> stations.getAdapter() != before);
        stations.performItemClick(null, 0, 0);
        TextView answer = generation.findViewById(R.id.tv_question_title);
        Driver.waitUntil("answer", () -> answer.getText().toString().equals("Sunrise Rooftop generated 24.4 kWh today."));
        generation.findViewById(R.id.tv_move).performClick();
        assertEquals("ps-1001", Driver.waitForStart(RealTimeMonitorActivity.class).getStringExtra("pw_id"));

        // the account question opens the account screen
        ask(openAssistant(), 3);
        Driver.waitForStart(MyAccountActivity.class);
    }

    @Test
    public void voiceAssistantAsksTheWholeSpokenQuestion() throws Exception {
        Driver.logIn("owner", "Owner#2024");
        IntelligentSelsaLioActivity assistant = openAssistant();
        ListView stations = assistant.findViewById(R.id.lv_content);
        Object before = stations.getAdapter();
        assistant.findViewById(R.id.iv_start_speech).performClick();
        // the recogniser hands over the question in two pieces; each shows as it comes
        heard(assistant, 1, "How much did I ", false);
        assertEquals("How much did I ", Driver.text(assistant, R.id.edt_speech));
        heard(assistant, 2, "generate today?", true);
        assertEquals("How much did I generate today?", Driver.text(assistant, R.id.edt_speech));
        // the whole question was asked: today's generation, per station
        Driver.waitUntil("stations", () -> stations.getAdapter() != before);
        stations.performItemClick(null, 0, 0);
        TextView answer = assistant.findViewById(R.id.tv_question_title);
        Driver.waitUntil("answer", () -> answer.getText().toString().equals("Sunrise Rooftop generated 24.4 kWh today."));
    }

    @Test
    public void pushNotificationOpensItsScreen() {
        MainActivity main = Driver.logIn("orgadmin", "OrgAdmin#2024");
        RadioButton messages = main.findViewById(R.id.rb_message);
        AppStateManager.getInstance().setNotificationMark(AppStateManager.NotificationMark.OLD);
        // a task message arrives: the message tab shows its dot
        received("m-1", "{\"task_id\":\"task-1\",\"task_no\":\"T24060001\",\"status\":1,\"task_type\":1,\"type\":0}");
        Driver.waitUntil("message dot", () -> messages.getCompoundDrawables()[2] != null);
        // tapped while the main screen is up: the task's screen
        opened("m-1");
        Intent task = Driver.waitForStart(AlarmUnansweredActivity.class);
        assertEquals("task-1", task.getStringExtra("id"));
        assertEquals(1, task.getIntExtra("type", 0));
        assertEquals("T24060001", task.getStringExtra("taskNo"));
        assertEquals(1, task.getIntExtra("sheettype", 0));

        // tapped with the app closed: the main screen on the task tab, which opens the task
        MyApplication.mainScreenShown = false;
        received("m-2", "{\"task_id\":\"task-5\",\"task_no\":\"T24050005\",\"status\":7,\"task_type\":0,\"type\":0}");
        opened("m-2");
        Intent start = Driver.waitForStart(MainActivity.class);
        assertEquals(1, start.getIntExtra("status", 0));
        assertEquals("m-2", start.getStringExtra("jsonkey"));
        MainActivity again = Driver.open(MainActivity.class, start);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_task)).isChecked());
        Intent finished = Driver.waitForStart(TaskFinishedActivity.class);
        assertEquals("task-5", finished.getStringExtra("id"));
        assertEquals(0, finished.getIntExtra("sheettype", 1));

        // any other message goes where its Code and Id say; one the app never received opens the app
        received("m-3", "{\"type\":2,\"Code\":\"plantdetails\",\"Id\":\"ps-1001\"}");
        opened("m-3");
        assertEquals("ps-1001", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
        opened("m-unknown");
        Driver.waitUntil("launcher", () -> {
            Intent i = Driver.nextStarted();
            return i != null && i.hasCategory(Intent.CATEGORY_LAUNCHER);
        });
    }

    @Test
    public void vendorChannelNotificationOpensItsScreen() {
        Intent tapped = new Intent(app, OpenClickActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"v-1\",\"rom_type\":2,\"n_extras\":{\"Code\":\"plantdetails\",\"Id\":\"ps-1003\"}}");
        OpenClickActivity open = Driver.open(OpenClickActivity.class, tapped);
        assertEquals("ps-1003", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
        assertTrue(open.isFinishing());
        // no payload: nothing is opened
        OpenClickActivity empty = Driver.open(OpenClickActivity.class, new Intent(app, OpenClickActivity.class));
        Driver.settle(100);
        assertNull(Driver.nextStarted());
        assertNotNull(empty);
    }

    @Test
    public void faultNotificationOpensTheFaultsDetail() {
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        // Hill House's grid loss, which orgadmin follows
        received("m-4", "{\"type\":2,\"Code\":\"faultdetails\",\"Id\":\"w-104\"}");
        opened("m-4");
        StationFaultDetailActivity detail = Driver.open(StationFaultDetailActivity.class, Driver.waitForStart(StationFaultDetailActivity.class));
        Driver.waitUntil("fault detail", () -> detail.findViewById(R.id.ll_fault_detail).getVisibility() == View.VISIBLE);
        assertEquals("Hill House", Driver.text(detail, R.id.tv_plant_name));
        assertEquals("Grid loss", Driver.text(detail, R.id.tv_fault_name_value));
        assertEquals("No grid voltage at the inverter", Driver.text(detail, R.id.tv_happen_detail));
        assertEquals("Unfollow", Driver.text(detail, R.id.tv_follow));

        // through a vendor channel: Sunrise Rooftop's grid overvoltage, not followed
        Driver.open(OpenClickActivity.class, new Intent(app, OpenClickActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"v-2\",\"n_extras\":{\"Code\":\"faultdetails\",\"Id\":\"w-101\"}}"));
        StationFaultDetailActivity other = Driver.open(StationFaultDetailActivity.class, Driver.waitForStart(StationFaultDetailActivity.class));
        Driver.waitUntil("fault detail", () -> other.findViewById(R.id.ll_fault_detail).getVisibility() == View.VISIBLE);
        assertEquals("Sunrise Rooftop", Driver.text(other, R.id.tv_plant_name));
        assertEquals("Grid overvoltage", Driver.text(other, R.id.tv_fault_name_value));
        assertEquals("Follow", Driver.text(other, R.id.tv_follow));
    }

    private IntelligentSelsaLioActivity openAssistant() {
        // the host has no media decoder: the start sound is a sound of half a second
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(500, 0));
        IntelligentSelsaLioActivity assistant = Driver.open(IntelligentSelsaLioActivity.class, new Intent(app, IntelligentSelsaLioActivity.class));
        assistant.findViewById(R.id.ll_stop_speck).performClick(); // stop: nothing was said
        ListView questions = assistant.findViewById(R.id.listView);
        Driver.waitUntil("questions", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 4);
        return assistant;
    }

    /**
     * The soft keyboard opening and closing as the host reports it: the window's visible frame
     * (the display's size under Robolectric) loses and regains the keyboard's height.
     */
    private static void keyboardShownAndClosed(Activity activity) {
        Display display = ShadowDisplay.getDefaultDisplay();
        int height = display.getHeight();
        View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        Shadows.shadowOf(display).setHeight(height - 300);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        Shadows.shadowOf(display).setHeight(height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /** Picks a suggested question and returns the answer list once it is filled. */
    private static ListView ask(IntelligentSelsaLioActivity assistant, int question) {
        ListView answers = assistant.findViewById(R.id.lv_content);
        Object before = answers.getAdapter();
        ((ListView) assistant.findViewById(R.id.listView)).performItemClick(null, question, question);
        Driver.waitUntil("answer", () -> answers.getAdapter() != before || assistant.isFinishing());
        return answers;
    }

    /** A piece of recognised speech, in iFlytek's JSON result form, handed to the assistant's listener. */
    private static void heard(IntelligentSelsaLioActivity assistant, int sn, String words, boolean last) throws Exception {
        Field listener = IntelligentSelsaLioActivity.class.getDeclaredField("mRecognizerListener");
        listener.setAccessible(true);
        Constructor<RecognizerResult> result = RecognizerResult.class.getDeclaredConstructor(String.class);
        result.setAccessible(true);
        String json = "{\"sn\":" + sn + ",\"ls\":" + last + ",\"ws\":[{\"cw\":[{\"w\":\"" + words + "\"}]}]}";
        ((RecognizerListener) listener.get(assistant)).onResult(result.newInstance(json), last);
    }

    private void received(String msgId, String extra) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MSG_ID", msgId)
                .putExtra("cn.jpush.android.EXTRA", extra));
        Driver.settle(50);
    }

    private void opened(String msgId) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.MSG_ID", msgId));
    }
}
