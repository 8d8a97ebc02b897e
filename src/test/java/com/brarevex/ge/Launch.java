/*
 * Launches the app from its splash screen against a freshly started test server, then follows at
 * most three started activities in turn, printing for each the visible view tree and any dialog
 * showing over it. Nothing is asserted; the printed tree is the output.
 */
package com.brarevex.ge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevex.ge.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/**
 * The program's start under its host (Robolectric): starts the server stand-in, launches the manifest's launcher
 * through the real BaseApplication, follows the screens it opens and prints what each screen holds.
 * Run with: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Each pass shows the current screen, runs the main looper for one second of its clock so that
     * work posted with a delay can start the next screen, and builds whatever activity was
     * started; the loop ends early when a screen starts nothing.
     */
    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 3 && screen != null; i++) {
            show(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            // The started intent's class name is loaded and narrowed with asSubclass, which throws
            // ClassCastException if it does not name an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        // The latest dialog is taken from all dialogs shown so far, so isShowing filters out one
        // that has been dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== " + dialog.getClass().getSimpleName() + " over it");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // A view without an id (View.NO_ID is -1) gets an empty name instead of a resource lookup.
        String id = view.getId() <= 0 ? "" : view.getResources().getResourceEntryName(view.getId());
        // Text views, EditText and Button included, print their text and any hint; other views
        // print only when they have an id, yet their children are visited either way, two spaces
        // deeper per level.
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + " \"" + ((TextView) view).getText() + "\""
                    + (((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : ""));
        } else if (!id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
