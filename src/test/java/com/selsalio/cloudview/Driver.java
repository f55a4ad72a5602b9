package com.selsalio.cloudview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.server.ReplacementServer;
import com.selsalio.utils.UiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/**
 * Drives the app the way a user does, for the tests and the start: points it at a freshly seeded
 * replacement server, logs in through the login screen, waits for server answers.
 */
public final class Driver {
    private Driver() {
    }

    /** The runner each test class names: Robolectric's, with endTest() once each test is over. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Class<? extends TestLifecycle> getTestLifecycleClass() {
            return EndOfTest.class;
        }
    }

    /** Made by Robolectric in the test's sandbox; afterTest runs before the main looper is reset. */
    public static class EndOfTest extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            endTest();
            super.afterTest(method);
        }
    }

    /**
     * Ends a test: cancels its calls and waits until okhttp's threads have let go of them, so that
     * every answer they post reaches the main looper before Robolectric resets it (and drops them).
     * An answer posted after that reset would run in the next test's set-up, against a screen of
     * this one. Then the idle connections are closed: a cancel that closed a socket while its
     * call was ending can leave that connection in the pool, and okhttp 3.14 retries a later call
     * on it forever. Last, the test's windows are closed, so that work other threads post later
     * (the map's, for one) lays out no screen of this test in the next one's set-up.
     */
    private static void endTest() {
        OkHttpUtils.getOkHttpClient().dispatcher().cancelAll();
        long end = System.currentTimeMillis() + 15000;
        while (callsInFlight()) {
            if (System.currentTimeMillis() > end) {
                fail("okhttp's threads still hold calls of the finished test");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String window : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(window), true);
        }
    }

    /** Whether okhttp holds a call whose answer is still to be posted. */
    private static boolean callsInFlight() {
        return callsHeld() > 0;
    }

    /** The calls okhttp holds, queued or running. */
    private static int callsHeld() {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        return calls.queuedCallsCount() + calls.runningCallsCount();
    }

    /**
     * The replacement server, reseeded, with the app pointed at it. Calls still in flight from an
     * earlier test are cancelled and their answers run now, and the screens they asked for are
     * dropped, so that they reach neither the new state nor the new test.
     */
    public static void useServer() {
        OkHttpUtils.getOkHttpClient().dispatcher().cancelAll();
        settle(50);
        while (nextStarted() != null) {
            // dropped
        }
        ReplacementServer.point();
        ReplacementServer.reset();
    }

    /**
     * Keeps in one of the server's shared lists (e.g. "alarms") only the entries whose id starts
     * with prefix: the seed a test's counts were written for, whatever other parts seed there.
     */
    public static void keepSeeded(String list, String idPrefix) {
        ReplacementServer.state().getAsJsonArray(list).asList()
                .removeIf(e -> !e.getAsJsonObject().get("id").getAsString().startsWith(idPrefix));
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive from okhttp's threads),
     * once every answer asked for so far has run: a state left from before the last tap can't pass.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            boolean answered = !callsInFlight();
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && !callsInFlight() && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (okhttp holds " + callsHeld() + " calls; latest toast: "
                        + ShadowToast.getTextOfLatestToast() + "; latest dialog: " + ShadowDialog.getLatestDialog() + ")");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Runs the main looper until every answer asked for so far has run, as a user waits for a screen. */
    public static void waitForAnswers() {
        waitUntil("the answers", () -> true);
    }

    /** Runs the main looper for a while (lets calls whose end shows nowhere finish). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on (the looper is paused: delayed posts wait for this). */
    public static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Runs steps with each server answer's body handed through edit first, as a server that answers
     * what the replacement server never writes; the app's client is as it was afterwards.
     */
    public static void withEditedAnswers(UnaryOperator<String> edit, Runnable steps) {
        try {
            Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            Object kept = interceptors.get(OkHttpUtils.getOkHttpClient());
            interceptors.set(OkHttpUtils.getOkHttpClient(), Collections.singletonList((Interceptor) chain -> {
                Response answer = chain.proceed(chain.request());
                return answer.newBuilder().body(ResponseBody.create(answer.body().contentType(), edit.apply(answer.body().string()))).build();
            }));
            try {
                steps.run();
            } finally {
                interceptors.set(OkHttpUtils.getOkHttpClient(), kept);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app asked for, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to ask for a screen of that class and returns the Intent. */
    public static Intent waitForStart(Class<? extends Activity> screen) {
        final Intent[] found = new Intent[1];
        waitUntil("start of " + screen.getSimpleName(), () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens a screen from the Intent that asked for it, as the system would. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Logs in through the login screen (agreement ticked) and returns the main screen it opens, once
     * its answers have come: some of its loads start on an earlier one's answer, each with its own
     * progress dialog.
     */
    public static MainActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editText_username, account);
        type(login, R.id.editText_password, password);
        login.findViewById(R.id.cb_agreen).performClick();
        clickGuarded(login.findViewById(R.id.login_btn));
        Intent main = waitForStart(MainActivity.class);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity screen = open(MainActivity.class, main);
        waitForAnswers();
        return screen;
    }

    /**
     * Clicks a button the app guards against double clicks (UiUtils.isFastClick ignores a click
     * within 1.5 s of the one before, across screens and tests), waiting out the guard first.
     */
    public static void clickGuarded(View button) {
        tapGuarded(button::performClick);
    }

    /** The same for a guarded tap that is no plain click (e.g. a list item's). */
    public static void tapGuarded(Runnable tap) {
        waitOutFastClick();
        tap.run();
    }

    /**
     * Waits until a click guarded by UiUtils.isFastClick() counts again (1.5 s after the last
     * guarded click, which may have been in an earlier test), as a user pauses between taps.
     */
    public static void waitOutFastClick() {
        try {
            java.lang.reflect.Field last = UiUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long left = last.getLong(null) + 1500 - System.currentTimeMillis();
            if (left >= 0) {
                settle(left + 10);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView with that id on a screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id under root (a row, a dialog's or a screen's view). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the app's message dialog shown last. */
    public static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content1)).getText().toString();
    }

    /** The texts of the visible views under root, one per line. */
    public static String shownText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
