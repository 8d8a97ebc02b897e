package com.brarevex.ge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.android.volley.RequestQueue;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.ui.activity.LoginActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Base of the job tests: the server stand-in, the app's own login, and waiting for replies on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "123456";

    protected StandInServer server;

    /** Rx tasks of this test scheduled and not yet run (once, for periodic ones). */
    private static volatile AtomicInteger sRxPending = new AtomicInteger();

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.reset();
        sRxPending = new AtomicInteger();
        if (RxJavaPlugins.getScheduleHandler() == null) {
            RxJavaPlugins.setScheduleHandler(run -> {
                AtomicInteger pending = sRxPending;
                AtomicBoolean ran = new AtomicBoolean();
                pending.incrementAndGet();
                return () -> {
                    try {
                        run.run();
                    } finally {
                        if (ran.compareAndSet(false, true)) pending.decrementAndGet();
                    }
                };
            });
        }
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
     * stand-in has arrived and the screen's delayed work has run), then until the screens have settled: no request
     * of the app's is under way (nor its reply waiting to be handled), no refresh layout of a shown screen is
     * refreshing or closing, and nothing is due on the main looper within the next moment (3 s of the clock at most, for screens that animate for ever); 20 s real
     * time at most. While a request is under way the clock stands still, so a reply lands at the same point of it
     * however long the stand-in takes.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long heldAt = -1;
        while (true) {
            boolean busy = requestsUnderWay();
            if (busy) looper.idle();
            else looper.idleFor(Duration.ofMillis(50));
            if (heldAt < 0 && condition.getAsBoolean()) heldAt = SystemClock.uptimeMillis();
            if (heldAt >= 0 && !busy && !requestsUnderWay() && refreshesClosed()
                    && (nothingDueSoon(looper) || SystemClock.uptimeMillis() - heldAt > 3000)) return;
            assertTrue(heldAt < 0 ? "timed out" : "timed out settling", System.currentTimeMillis() < deadline);
            if (busy || heldAt < 0) {
                try {
                    Thread.sleep(busy ? 5 : 10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** An Rx task (the app's HTTP calls and the posts of their replies), or a Volley request not handled yet. */
    private static boolean requestsUnderWay() {
        if (sRxPending.get() > 0 || glideLoadsUnderWay()) return true;
        try {
            Field queue = NetClient.class.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            Object q = queue.get(null);
            if (q == null) return false;
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(q);
            synchronized (requests) {
                return !requests.isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An image load of Glide's under way (fetching or decoding; its reply is posted to the main looper as it ends). */
    private static boolean glideLoadsUnderWay() {
        try {
            Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            Object g = glide.get(null);
            if (g == null) return false;
            Field engine = Glide.class.getDeclaredField("engine");
            engine.setAccessible(true);
            Object e = engine.get(g);
            Field jobs = Engine.class.getDeclaredField("jobs");
            jobs.setAccessible(true);
            Field all = jobs.getType().getDeclaredField("jobs");
            all.setAccessible(true);
            synchronized (e) {
                return !((Map<?, ?>) all.get(jobs.get(e))).isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every refresh layout of the screens shown is at rest (not refreshing, loading or closing). */
    private static boolean refreshesClosed() {
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (!a.isFinishing() && !closed(a.getWindow().getDecorView())) return false;
        }
        return true;
    }

    private static boolean closed(View v) {
        if (v instanceof SmartRefreshLayout && ((SmartRefreshLayout) v).getState() != RefreshState.None) return false;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (!closed(((ViewGroup) v).getChildAt(i))) return false;
        }
        return true;
    }

    /** Nothing is due on the main looper within the next half second (delayed refreshes, animations, layout). */
    private static boolean nothingDueSoon(ShadowLooper looper) {
        Duration next = looper.getNextScheduledTaskTime();
        return next.isZero() || next.toMillis() > SystemClock.uptimeMillis() + 500;
    }
}
