package com.brarevex.ge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarevex.ge.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Base of the job tests: the server stand-in, the app's own login, and waiting for replies on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "123456";

    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.reset();
    }

    /** Opens the login screen as the launcher does, agrees to the privacy terms and types the account. */
    protected LoginActivity openLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) privacy.findViewById(R.id.tv_ok).performClick();
        ((CheckBox) login.findViewById(R.id.agree_cb)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        return login;
    }

    /** Logs in through the login screen and the stand-in; returns the intent that opens the main screen. */
    protected Intent login() {
        LoginActivity login = openLogin(ACCOUNT, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in, then opens the given screen with the extras given. */
    protected <T extends Activity> T open(Class<T> screen, Intent extras) {
        login();
        Intent intent = new Intent(extras == null ? new Intent() : extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the main looper, 50 ms of the screens' clock at a time, until the condition holds (a reply from the
     * stand-in has arrived and the screen's delayed work has run), 10 s at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
