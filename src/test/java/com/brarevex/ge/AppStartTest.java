/*
 * Launches the splash screen with nobody logged in and lets its delay pass. It then checks that
 * the splash screen hands off to LoginActivity with a "type" extra of "0", and that the login
 * screen builds with its name and password fields.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brarevex.ge.ui.activity.LoginActivity;
import com.brarevex.ge.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensLoginWhenNobodyIsLoggedIn() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper by 600 ms of Robolectric's clock so that delayed posts from the
        // splash screen run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));

        // Builds the login screen from the exact intent the splash screen produced, so its extras
        // reach onCreate as they would on a device.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.et_name));
        assertNotNull(login.findViewById(R.id.et_pwd));
    }
}
