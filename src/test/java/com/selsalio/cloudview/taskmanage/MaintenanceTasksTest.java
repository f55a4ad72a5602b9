/*
 * Robolectric tests that drive the maintenance-task screens through Driver against
 * ReplacementServer, whose JSON state each test both seeds and reads back. A typical test logs in,
 * opens the task tab of MainActivity, finds a row by its task number, opens the screen that Driver
 * reports as started, clicks through it and then asserts on the matching server task (status,
 * feedback, files). The helpers share the field main: openTaskTab, or a direct Driver.logIn, must
 * set it before rows, row or tabTexts are used. task looks a task up in server state by id and
 * fails the test when it is absent.
 */
package com.selsalio.cloudview.taskmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsalio.cloudview.Driver;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.taskmanage.activity.AlarmUnansweredActivity;
import com.selsalio.cloudview.taskmanage.activity.BigImageActivity;
import com.selsalio.cloudview.taskmanage.activity.HandleResultActivity;
import com.selsalio.cloudview.taskmanage.activity.JiediStoppageActivity;
import com.selsalio.cloudview.taskmanage.activity.QuestionSubmitActivity;
import com.selsalio.cloudview.taskmanage.activity.TaskFinishedActivity;
import com.selsalio.cloudview.taskmanage.activity.TuihuiActivity;
import com.selsalio.cloudview.taskmanage.bean.HandleRecord;
import com.selsalio.server.ReplacementServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Maintenance tasks: the task tab of the main screen, a task's details (accept, return, submit,
 * alarm feedback, history) and a finished task, against the replacement server.
 */
@RunWith(Driver.Runner.class)
public class MaintenanceTasksTest {
    /**
     * Set by openTaskTab, or by Driver.logIn in taskPermissions, and null until then, so every
     * helper that reads the main screen depends on one of those having run.
     */
    private MainActivity main;

    /**
     * Runs before every test, so the tests below can read and change ReplacementServer.state().
     */
    @Before
    public void server() {
        Driver.useServer();
    }

    @Test
    public void taskList() {
        // Adds eight unaccepted tasks. The tab then counts 11, but the first page holds only 10
        // rows and the 11th arrives with page 2.
        for (int i = 0; i < 8; i++) {
            // deepCopy gives each added task its own JsonObject, so setting the id below leaves
            // task-2 itself untouched.
            JsonObject more = task("task-2").deepCopy();
            more.addProperty("id", "more-" + i);
            ReplacementServer.state().getAsJsonArray("tasks").add(more);
        }
        openTaskTab("orgadmin", "OrgAdmin#2024");
        assertEquals("未接单 11\n未完成 2\n已完成 1\n", tabTexts());
        assertEquals(10, rows().getAdapter().getItemCount());
        SmartRefreshLayout pages = main.findViewById(R.id.refreshLayout_task);
        // Requests the next page the same way a pull-up gesture would; the wait below expects
        // exactly one more row.
        pages.autoLoadmore();
        Driver.waitUntil("page 2", () -> rows().getAdapter().getItemCount() == 11);

        // custom range: the filter popup with a start date before the oldest task, then page 2 of it
        main.filterButton.performClick();
        View popup = latestPopup().getContentView();
        // Sixty days back widens the range enough to add one task: the unaccepted count goes from
        // 11 to 12, again split as 10 rows plus 2.
        LocalDate from = LocalDate.now().minusDays(60);
        ((TextView) popup.findViewById(R.id.time_from)).setText(from.getYear() + "/" + from.getMonthValue() + "/" + from.getDayOfMonth());
        popup.findViewById(R.id.sx_confirm).performClick();
        Driver.waitUntil("range", () -> tabTexts().startsWith("未接单 12"));
        assertEquals(10, rows().getAdapter().getItemCount());
        pages.autoLoadmore();
        Driver.waitUntil("page 2 of the range", () -> rows().getAdapter().getItemCount() == 12);
        // row only searches the views currently attached to the RecyclerView, so position 11 must
        // be scrolled into view before T24040006 can be found.
        rows().scrollToPosition(11);
        Driver.waitUntil("row of the older task", () -> row("T24040006") != null);

        // The finished tab lists one task, T24050005.
        main.findViewById(R.id.finished).performClick();
        Driver.waitUntil("finished tab", () -> Driver.shownText(rows()).contains("T24050005"));
        assertEquals(1, rows().getAdapter().getItemCount());
    }

    @Test
    public void acceptTask() {
        AlarmUnansweredActivity detail = openTask("T24060001", AlarmUnansweredActivity.class);
        assertTrue(Driver.shownText(detail.findViewById(R.id.station_name)).contains("Sunrise Rooftop"));
        detail.findViewById(R.id.btn_receive).performClick();
        // Accepting closes the detail screen, and the server task moves to status 4.
        Driver.waitUntil("accepted", detail::isFinishing);
        assertEquals(4, task("task-1").get("status").getAsInt());
        // the broadcast com.refresh reloads the list
        Driver.waitUntil("list refreshed", () -> tabTexts().startsWith("未接单 2\n未完成 3"));
    }

    @Test
    public void returnTask() {
        AlarmUnansweredActivity detail = openTask("T24060002", AlarmUnansweredActivity.class);
        detail.findViewById(R.id.btn_back).performClick();
        Intent ask = Driver.waitForStart(TuihuiActivity.class);
        TuihuiActivity back = Driver.open(TuihuiActivity.class, ask);
        Driver.type(back, R.id.str_reason, "Wrong station");
        back.findViewById(R.id.confirm_back).performClick();
        Driver.waitUntil("returned", back::isFinishing);
        assertEquals(333, shadowOf(back).getResultCode());
        // The reason typed on the return screen is stored as cancel_reason, and the status becomes
        // 2.
        assertEquals("Wrong station", task("task-2").get("cancel_reason").getAsString());
        assertEquals(2, task("task-2").get("status").getAsInt());

        // Feeding result code 333 back into the detail screen is what makes it finish, so the
        // detail closes only after the return screen reports success.
        shadowOf(detail).receiveResult(ask, 333, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void submitSolved() throws Exception {
        // T24060004 is opened from the unfinished tab rather than the default unaccepted one.
        AlarmUnansweredActivity detail = openTask("T24060004", AlarmUnansweredActivity.class, R.id.unfinish);
        // a direct mission may be solved at once
        assertTrue(detail.findViewById(R.id.gaojing_solve).isClickable());
        detail.findViewById(R.id.gaojing_solve).performClick();
        Intent ask = Driver.waitForStart(QuestionSubmitActivity.class);
        QuestionSubmitActivity submit = Driver.open(QuestionSubmitActivity.class, ask);
        // This reason box shows up on the server as feedback type "3|".
        submit.findViewById(R.id.check_az).performClick();
        Driver.type(submit, R.id.analysis_reason, "Loose rail bolts");
        Driver.type(submit, R.id.unfinish_solution, "Tightened all bolts");

        // one photo from the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView photos = submit.findViewById(R.id.photo_tash);
        // Child 0 of the photo grid is the add cell; tapping it opens the popup with the camera
        // entry.
        photos.getChildAt(0).findViewById(R.id.photo_task).performClick();
        latestPopup().getContentView().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(submit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen reads the photo from the file behind EXTRA_OUTPUT, so a PNG is written there
        // before RESULT_OK is delivered, just as a camera app would.
        File shot = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, null);

        // The submit button becomes clickable only once a reason, the analysis and the solution
        // have all been filled in.
        assertTrue(submit.findViewById(R.id.finished_sure).isClickable());
        submit.findViewById(R.id.finished_sure).performClick();
        Driver.waitUntil("submitted", submit::isFinishing);
        assertEquals(333, shadowOf(submit).getResultCode());
        JsonObject feedback = task("task-4").getAsJsonObject("feedback");
        // A solved submission puts the task at status 5, keeps the solution text and attaches the
        // one photo. The uploaded file is recorded with file_type 8.
        assertEquals(5, task("task-4").get("status").getAsInt());
        assertEquals("3|", feedback.get("type").getAsString());
        assertEquals("Tightened all bolts", feedback.get("solution").getAsString());
        assertEquals(1, feedback.getAsJsonArray("list_attachment").size());
        assertEquals(8, ReplacementServer.state().getAsJsonArray("taskFiles").get(0).getAsJsonObject().get("file_type").getAsInt());
    }

    @Test
    public void submittedPhotosKeepTheirPictures() throws Exception {
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        // Opens the submit screen directly for task-4, skipping the task list.
        QuestionSubmitActivity submit = Driver.open(QuestionSubmitActivity.class, new Intent()
                .putExtra("type", 2).putExtra("id", "task-4").putExtra("sheettype", "1"));
        submit.findViewById(R.id.check_az).performClick();
        Driver.type(submit, R.id.analysis_reason, "Loose rail bolts");
        Driver.type(submit, R.id.unfinish_solution, "Tightened all bolts");
        // a small photo keeps its size, a large one (about 1.9 MB of pixels) is halved
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        takePhoto(submit, 40, 30);
        Driver.settle(20); // the next shot gets another file name
        takePhoto(submit, 800, 600);
        submit.findViewById(R.id.finished_sure).performClick();
        Driver.waitUntil("submitted", submit::isFinishing);
        JsonArray files = ReplacementServer.state().getAsJsonArray("taskFiles");
        assertEquals(2, files.size());
        // The 40x30 shot reaches the server unchanged, while the 800x600 one arrives as 400x300,
        // half in each dimension.
        assertEquals("40x30", pictureSize(files.get(0).getAsJsonObject()));
        assertEquals("400x300", pictureSize(files.get(1).getAsJsonObject()));
    }

    @Test
    public void alarmFeedback() {
        // T24060003 has two alarms; only once every alarm is handled does the solve button become
        // clickable.
        AlarmUnansweredActivity detail = openTask("T24060003", AlarmUnansweredActivity.class, R.id.unfinish);
        // one of the two alarms is not handled yet: no solving
        assertFalse(detail.findViewById(R.id.gaojing_solve).isClickable());
        // The first row of gaojing_listview holds its own ListView of alarms, and the feedback
        // button of that list's first alarm is pressed.
        ListView alarms = (ListView) ((ViewGroup) detail.findViewById(R.id.gaojing_listview)).getChildAt(0).findViewById(R.id.list_task);
        alarms.getChildAt(0).findViewById(R.id.jjiedi_list).performClick();
        Intent ask = Driver.waitForStart(JiediStoppageActivity.class);
        JiediStoppageActivity fault = Driver.open(JiediStoppageActivity.class, ask);
        // The alarm name is filled in only after the screen's request returns, so typing waits for
        // it.
        Driver.waitUntil("alarm details", () -> "Fan failure".equals(((TextView) fault.findViewById(R.id.guzhang_name)).getText().toString()));
        Driver.type(fault, R.id.feedback, "Fan cleaned");
        fault.findViewById(R.id.btn_solved).performClick();
        Driver.waitUntil("feedback sent", fault::isFinishing);
        JsonObject alarm = task("task-3").getAsJsonArray("warnings").get(0).getAsJsonObject()
                .getAsJsonArray("alarms").get(0).getAsJsonObject();
        assertEquals("Fan cleaned", alarm.get("feedBack").getAsString());
        // The feedback is saved on the first alarm of the first warning, with processorStatus 1.
        assertEquals(1, alarm.get("processorStatus").getAsInt());

        // Result code 111, together with the feedback screen's result intent, updates the detail
        // screen, and that makes solving possible.
        shadowOf(detail).receiveResult(ask, 111, shadowOf(fault).getResultIntent());
        assertTrue(detail.findViewById(R.id.gaojing_solve).isClickable());
    }

    @Test
    public void history() {
        TaskFinishedActivity finished = openTask("T24050005", TaskFinishedActivity.class, R.id.finished);
        finished.findViewById(R.id.chulijil).performClick();
        HandleResultActivity history = Driver.open(HandleResultActivity.class, Driver.waitForStart(HandleResultActivity.class));
        // The records come from the server log of task-5 and load after the screen opens, so the
        // test waits for the first of them.
        Driver.waitUntil("records", () -> Driver.shownText(history.findViewById(R.id.chulijl_recycle)).contains("accepted the task"));
        assertTrue(Driver.shownText(history.findViewById(R.id.chulijl_recycle)).contains("Fixed the cable"));
    }

    @Test
    public void historyPhotosStayWithTheirRecords() {
        // a later record with another photo: each row keeps its own
        JsonObject later = task("task-5").getAsJsonArray("log").get(1).getAsJsonObject().deepCopy();
        later.getAsJsonArray("list_attachment").get(0).getAsJsonObject().addProperty("file_name", "files/tool.png");
        task("task-5").getAsJsonArray("log").add(later);
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        HandleResultActivity history = Driver.open(HandleResultActivity.class, new Intent().putExtra("id", "task-5"));
        ListView records = history.findViewById(R.id.chulijl_recycle);
        Driver.waitUntil("records", () -> records.getChildCount() == 3);
        assertTrue(photoOfRecord(records, 1).endsWith("station.png"));
        assertTrue(photoOfRecord(records, 2).endsWith("tool.png"));
    }

    @Test
    public void leavingBeforeTheAnswerArrives() {
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        // each screen is closed right after it asks; its answer then comes to a destroyed screen
        Robolectric.buildActivity(HandleResultActivity.class, new Intent().putExtra("id", "task-5")).create().destroy();
        Robolectric.buildActivity(JiediStoppageActivity.class, new Intent()
                .putExtra("type", 4).putExtra("id", "alarm-31").putExtra("status", 1)).create().destroy();
        Robolectric.buildActivity(AlarmUnansweredActivity.class, new Intent().putExtra("type", 1).putExtra("id", "task-1")).create().destroy();
        Driver.waitForAnswers();
    }

    @Test
    public void finishedTask() {
        TaskFinishedActivity finished = openTask("T24050005", TaskFinishedActivity.class, R.id.finished);
        Driver.waitUntil("information", () -> Driver.shownText(finished.findViewById(R.id.viewpager)).contains("Peak Terrace"));
        finished.findViewById(R.id.icon_station).performClick();
        // The station icon starts the plant screen and passes the task's station id as pw_id.
        assertEquals("ps-1005", Driver.waitForStart(PlantDetailsActivity.class).getStringExtra("pw_id"));
        finished.findViewById(R.id.phone_No).performClick();
        // The phone number starts an intent whose data is a tel: URI built from the number.
        assertEquals("tel:13800000001", Driver.nextStarted().getData().toString());
        finished.findViewById(R.id.image_dh).performClick();
        latestPopup().getContentView().findViewById(R.id.rl_gaode).performClick();
        // The expected toast is the not-installed message, not a started map intent.
        assertEquals(finished.getString(R.string.Uninstalled_Golden_Map), ShadowToast.getTextOfLatestToast());

        ((TabLayout) finished.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Driver.waitUntil("feedback", () -> Driver.shownText(finished.findViewById(R.id.viewpager)).contains("Loose meter cable"));
        ViewGroup photos = finished.findViewById(R.id.photo_tash_finished);
        photos.getChildAt(0).findViewById(R.id.photo_task).performClick();
        BigImageActivity big = Driver.open(BigImageActivity.class, Driver.waitForStart(BigImageActivity.class));
        assertEquals("station.png", ((TextView) big.findViewById(R.id.iamge_name)).getText().toString());
    }

    @Test
    public void requiredInputs() {
        Driver.logIn("orgadmin", "OrgAdmin#2024");
        // returning needs a reason
        TuihuiActivity back = Driver.open(TuihuiActivity.class, new Intent().putExtra("id", "task-1").putExtra("type", 1));
        assertFalse(back.findViewById(R.id.confirm_back).isClickable());
        // Typing a character and then clearing it checks that the button turns off again, not just
        // that it starts off.
        Driver.type(back, R.id.str_reason, "x");
        Driver.type(back, R.id.str_reason, "");
        assertFalse(back.findViewById(R.id.confirm_back).isClickable());

        // alarm feedback needs a text
        JiediStoppageActivity fault = Driver.open(JiediStoppageActivity.class, new Intent()
                .putExtra("type", 4).putExtra("id", "alarm-31").putExtra("status", 1));
        assertFalse(fault.findViewById(R.id.btn_solved).isClickable());

        // a submission needs a reason (a code or the other reason), analysis and solution; unsolved is status 6
        QuestionSubmitActivity submit = Driver.open(QuestionSubmitActivity.class, new Intent()
                .putExtra("type", 1).putExtra("id", "task-3").putExtra("sheettype", "1"));
        View sure = submit.findViewById(R.id.finished_sure);
        Driver.type(submit, R.id.analysis_reason, "Fan blocked by leaves");
        Driver.type(submit, R.id.unfinish_solution, "Needs a new fan");
        // Analysis and solution are filled in, but with no reason chosen the button stays off.
        assertFalse(sure.isClickable());
        // Choosing the other reason together with its text satisfies the reason rule. Clearing the
        // solution afterwards turns the button off again.
        submit.findViewById(R.id.check_qt).performClick();
        Driver.type(submit, R.id.other_cause, "Spare part missing");
        assertTrue(sure.isClickable());
        Driver.type(submit, R.id.unfinish_solution, "");
        assertFalse(sure.isClickable());
        Driver.type(submit, R.id.unfinish_solution, "Needs a new fan");
        sure.performClick();
        Driver.waitUntil("submitted", submit::isFinishing);
        assertEquals(6, task("task-3").get("status").getAsInt());
        // The other-reason text is stored as feedback other_type.
        assertEquals("Spare part missing", task("task-3").getAsJsonObject("feedback").get("other_type").getAsString());
    }

    @Test
    public void refusedByServer() {
        AlarmUnansweredActivity detail = openTask("T24060001", AlarmUnansweredActivity.class);
        // Changing the server status after the screen has loaded makes the server refuse the
        // accept. The toast reports this and the screen stays open.
        task("task-1").addProperty("status", 4); // taken meanwhile
        detail.findViewById(R.id.btn_receive).performClick();
        Driver.waitUntil("refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("can't be set"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void taskPermissions() {
        // no task permission: no task tab
        main = Driver.logIn("owner", "Owner#2024");
        // The owner account has no task permission, so the task tab button is GONE.
        assertEquals(View.GONE, main.findViewById(R.id.rb_task).getVisibility());

        // view only: the tasks of the user's stations, no actions
        openTaskTab("demo", "YOUR_DEMO_PASSWORD");
        // The demo account sees one unaccepted task, and the other two tabs show their labels
        // without a count.
        assertEquals("未接单 1\n未完成\n已完成\n", tabTexts());
        Driver.waitUntil("row", () -> row("T24060007") != null);
        row("T24060007").performClick();
        AlarmUnansweredActivity detail = Driver.open(AlarmUnansweredActivity.class, Driver.waitForStart(AlarmUnansweredActivity.class));
        detail.findViewById(R.id.btn_receive).performClick();
        // Accepting is expected to do nothing, so the test waits a fixed 300 ms before checking
        // that the screen is still open and task-7 is still at status 1.
        Driver.settle(300);
        assertFalse(detail.isFinishing());
        assertEquals(1, task("task-7").get("status").getAsInt());
    }

    @Test
    public void tappingTheSelectedTabAgainKeepsItMarked() {
        openTaskTab("orgadmin", "OrgAdmin#2024");
        TextView finished = main.findViewById(R.id.finished);
        int accent = main.getResources().getColor(R.color.colorAccent);
        finished.performClick();
        assertEquals(accent, finished.getCurrentTextColor());
        // A second tap on the selected tab must not reset its accent color, including after any
        // reload it starts has been answered.
        finished.performClick();
        Driver.waitForAnswers();
        assertEquals(accent, finished.getCurrentTextColor());
    }

    // ---- helpers

    /** Takes a photo of that size through the add cell's camera entry. */
    private static void takePhoto(QuestionSubmitActivity submit, int width, int height) throws Exception {
        // Follows the same camera steps as submitSolved, then waits for the answers so that the
        // photo has been handled before the next shot.
        RecyclerView photos = submit.findViewById(R.id.photo_tash);
        photos.getChildAt(0).findViewById(R.id.photo_task).performClick();
        latestPopup().getContentView().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(submit).getNextStartedActivity();
        File shot = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, null);
        Driver.waitForAnswers();
    }

    /** The address of the first photo shown in a handling record's row. */
    private static String photoOfRecord(ListView records, int row) {
        // Row indexes count the attached list children, and the photo is item 0 of that row's grid
        // adapter.
        GridView photos = records.getChildAt(row).findViewById(R.id.handled_photo);
        return ((HandleRecord.DataBean.ListAttachmentBean) photos.getAdapter().getItem(0)).getFile_name();
    }

    /** The size of the picture the server keeps for a task photo, as "WxH". */
    private static String pictureSize(JsonObject file) throws Exception {
        // Decodes the file's base64 field and reads it as an image with ImageIO.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(file.get("base64").getAsString())));
        return image.getWidth() + "x" + image.getHeight();
    }

    private void openTaskTab(String account, String password) {
        main = Driver.logIn(account, password);
        main.findViewById(R.id.rb_task).performClick();
        // Waits until the list has at least one row, so this helper only fits accounts whose first
        // tab has tasks.
        Driver.waitUntil("task list", () -> rows() != null && rows().getAdapter().getItemCount() > 0);
    }

    /** Logs in as orgadmin, opens the task in the given tab (default the first) and its screen. */
    private <T extends Activity> T openTask(String taskNo, Class<T> screen, int... tab) {
        openTaskTab("orgadmin", "OrgAdmin#2024");
        // With no tab given, the first tab, which is the one showing after login, is used.
        if (tab.length > 0) {
            main.findViewById(tab[0]).performClick();
        }
        Driver.waitUntil(taskNo, () -> row(taskNo) != null);
        row(taskNo).performClick();
        T activity = Driver.open(screen, Driver.waitForStart(screen));
        // Gives the newly opened screen 300 ms to load its data before the test goes on.
        Driver.settle(300);
        return activity;
    }

    private RecyclerView rows() {
        return main.findViewById(R.id.recyclerView);
    }

    private View row(String taskNo) {
        // Matches the task number as a substring of each attached row's text and returns null when
        // no visible row contains it.
        for (int i = 0; i < rows().getChildCount(); i++) {
            if (Driver.shownText(rows().getChildAt(i)).contains(taskNo)) {
                return rows().getChildAt(i);
            }
        }
        return null;
    }

    private String tabTexts() {
        // Joins the three tab labels, each followed by a newline, so one assertion can check all
        // three counts.
        return ((TextView) main.findViewById(R.id.unaccepted)).getText() + "\n" + ((TextView) main.findViewById(R.id.unfinish)).getText()
                + "\n" + ((TextView) main.findViewById(R.id.finished)).getText() + "\n";
    }

    private static PopupWindow latestPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails the test at once when no popup has been shown.
        assertNotNull(p);
        return p;
    }

    private static JsonObject task(String id) {
        for (com.google.gson.JsonElement e : ReplacementServer.state().getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // An unknown id fails the test, naming that id.
        throw new AssertionError(id);
    }
}
