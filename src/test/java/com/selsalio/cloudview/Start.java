package com.selsalio.cloudview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.selsalio.cloudview.app.activity.AdActivity;
import com.selsalio.cloudview.app.activity.LaunchActivity;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The program's start: `mvn -B -q test -Dtest=Start` runs the app from its manifest launcher
 * against the replacement server, opens each screen it asks for (start ad, then the login screen)
 * as the system would, prints what each shows and saves it as a PNG under target/screenshots.
 * With -Daccount=… -Dpassword=… it logs in through the login screen and shows the main screen too.
 */
@RunWith(Driver.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private ActivityController<? extends Activity> current;
    private int shown;

    @Test
    public void start() throws Exception {
        Driver.useServer();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        assertEquals(LaunchActivity.class.getName(), open(launch).getClass().getName());

        // nobody has logged in yet: the start ad, then (after its countdown) the login screen
        AdActivity ad = (AdActivity) open(next());
        assertEquals(AdActivity.LOGINPAGE, ad.getIntent().getIntExtra("MoveToPage", -1));
        LoginActivity login = (LoginActivity) open(next());

        String account = System.getProperty("account", "");
        if (account.isEmpty()) {
            return;
        }
        Driver.type(login, R.id.editText_username, account);
        Driver.type(login, R.id.editText_password, System.getProperty("password", ""));
        login.findViewById(R.id.cb_agreen).performClick();
        Driver.clickGuarded(login.findViewById(R.id.login_btn));
        assertTrue(open(next()) instanceof MainActivity);
    }

    /** Opens the screen an Intent asks for, ends the screen that finished, shows the new one. */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> before = current;
        current = Robolectric.buildActivity(screen, intent).setup();
        if (before != null && before.get().isFinishing()) {
            before.pause().stop().destroy();
        }
        Driver.settle(1500);
        if (!current.get().isFinishing()) {
            show(current.get());
        }
        return current.get();
    }

    /** Lets the app run (its timers too) until it asks for the next screen. */
    private Intent next() {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = Driver.nextStarted();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("the app asked for no next screen; it shows:\n" + Driver.shownText(current.get().getWindow().getDecorView()));
        return null;
    }

    /** Prints the texts of the visible views and saves the screen as a PNG. */
    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("=== " + name + " ===\n" + Driver.shownText(decor));
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // a first drawing starts the images' fade-in, which takes a moment of the app's clock
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "start-" + (++shown) + "-" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("(saved " + png.getPath() + ")");
    }
}
