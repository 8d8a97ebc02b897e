package com.brarevex.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

/** Steps the list-screen job tests share: read what a screen shows, click a row by its text, follow the screen it opens. */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class DutyBookSteps extends JobTest {

    /** Every visible text under the view, one a line. */
    static String texts(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** Waits as waitFor does, naming what it waited for if it times out. */
    static void until(BooleanSupplier condition, Object what) {
        try {
            waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out waiting for " + what, e);
        }
    }

    /** Waits until the view shows the text. */
    static void shows(View root, String text) {
        until(() -> texts(root).contains(text), new Object() {
            @Override
            public String toString() {
                return "\"" + text + "\" in:\n" + texts(root);
            }
        });
    }

    static void shows(Activity a, String text) {
        shows(a.getWindow().getDecorView(), text);
    }

    /** Clicks the n-th visible view showing exactly the text, or the nearest clickable one holding it. */
    static void click(View root, String text, int n) {
        shows(root, text);
        View v = find(root, text, new int[]{n});
        assertNotNull("no \"" + text + "\" in:\n" + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text, 0);
    }

    /** Clicks the view with the id in the row that shows the text. */
    static void clickIn(View root, String text, int id) {
        shows(root, text);
        View v = find(root, text, new int[]{0});
        assertNotNull("no \"" + text + "\" in:\n" + texts(root), v);
        while (v.findViewById(id) == null && v.getParent() instanceof View) v = (View) v.getParent();
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickIn(Activity a, String text, int id) {
        clickIn(a.getWindow().getDecorView(), text, id);
    }

    private static View find(View v, String text, int[] n) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && n[0]-- == 0) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, n);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Rows the list's adapter holds (rows, footer and no-data row alike). */
    static int rows(View root) {
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The screen the activity started, opened as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Clicks a button (by id) of the dialog showing now. */
    static void dialogClick(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On a host with shared storage and all-files access off: taps the attachment, agrees, allows access in the
     * settings screen the app opens, comes back and waits for the download to open the next screen. */
    static void openAttachment(Activity a, int attachment) {
        ShadowEnvironment.addExternalDir("sdcard");
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        a.findViewById(attachment).performClick();
        dialogClick(R.id.tv_ok);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        until(() -> shadowOf(a).peekNextStartedActivity() != null, "download");
    }

    private static void allFilesAccess(int mode) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(), mode);
    }
}
