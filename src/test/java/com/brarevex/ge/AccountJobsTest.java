/*
 * Drives the account screens through Robolectric against a local test server. Each test builds
 * activities, clicks their views, and waits for asynchronous replies with waitFor. It then checks
 * the next started intent, the latest toast and dialog, the stored preferences and the server's
 * store. The helpers chain screens by following each started intent, so most tests read as a
 * user's path from login to main and the mine tab's pages. Server records are edited mid-test to
 * change what later requests get back. The server field, login helpers and account constants are
 * inherited from JobTest.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.base.Constants;
import com.brarevex.ge.ui.activity.AboutUsActivity;
import com.brarevex.ge.ui.activity.EditActivity;
import com.brarevex.ge.ui.activity.LoginActivity;
import com.brarevex.ge.ui.activity.MainActivity;
import com.brarevex.ge.ui.activity.PermissionExplainActivity;
import com.brarevex.ge.ui.activity.SettingActivity;
import com.brarevex.ge.ui.activity.SplashActivity;
import com.brarevex.ge.ui.activity.WebActivity;
import com.brarevex.ge.ui.activity.WebViewActivity;
import com.brarevex.ge.ui.activity.feedback.FeedBackActivity;
import com.brarevex.ge.ui.dialog.CommonDialog;
import com.brarevex.ge.ui.activity.safelibrary.CollectActivity;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import standin.StandInServer;

/** Account, settings, update, feedback and favourites, and the network layer's paths under them. */
public class AccountJobsTest extends JobTest {

    /** Follows the intent the activity started last and shows that screen. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the start after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen from the captured intent so it sees the caller's extras. setup takes
        // it through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in as the account given (what main asks on start granted earlier) and shows the main screen. */
    private MainActivity main(String account) {
        // Granting before login keeps main from asking on start. The permission test below shows
        // what happens when these are missing.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = openLogin(account, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // The login reply arrives asynchronously, so this polls until the login screen has started
        // something.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    /** The main screen on its "mine" tab. */
    private MainActivity mine(String account) {
        MainActivity main = main(account);
        // Selects the mine tab. Idling the main looper runs whatever the click posted, so the
        // tab's views are ready.
        main.findViewById(R.id.tv_tab5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Null when no toast has been shown since the last reset.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog dialog() {
        // The latest dialog may already be dismissed. Returning null for it lets waitFor
        // conditions such as dialog() != null mean a dialog currently on screen.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, which is what toggles the login button's enabled
     * state in loginBranches.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherOpensMainWhenLoginIsRemembered() {
        login();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainKeepsItsScreenWhenWhatItAsksIsGrantedAndClosesWhenRefused() {
        LoginActivity login = openLogin(ACCOUNT, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.bt_permision_ok) != null);
        dialog().findViewById(R.id.bt_permision_cancel).performClick();
        answer(main, PackageManager.PERMISSION_GRANTED);
        assertFalse(main.isFinishing());
        // the update check runs again
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.bt_permision_ok) != null);

        // Only CAMERA is refused. A fresh main asks again, and a denied answer must bring the
        // toast and close the screen.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(again, PackageManager.PERMISSION_DENIED);
        assertEquals("请打开权限~", toast());
        assertTrue(again.isFinishing());
    }

    /** Answers the screen's pending permission request for all it asked, the way Android hands the answer back. */
    private static void answer(Activity screen, int result) {
        // Answers the last request only. Every permission in it gets the same result.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // Grants in the shadow as well, so later permission checks agree with the answer given.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // These extras are what Activity.dispatchRequestPermissionsResult reads the names and
        // results from.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Goes through the framework's private dispatch rather than calling
        // onRequestPermissionsResult directly, so the answer reaches the screen the way Android
        // delivers it.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }

    @Test
    public void consentIsAskedOnceAndGatesLogin() {
        // a first run: SPUtils keeps its preferences in a static that outlives earlier tests
        SPUtils.getInstance(app()).putBoolean("USER_AGREEMENT", false);
        // Clears the check box too, so the agreement must be accepted and the box is still
        // unticked.
        SPUtils.getInstance(app()).putBoolean("USER_CHECK_BOX", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", "0")).setup().get();
        // The privacy dialog must already be showing once setup returns, before any click.
        Dialog privacy = dialog();
        assertEquals("用户协议及隐私政策", text(privacy, R.id.tv_title));
        privacy.findViewById(R.id.tv_ok).performClick();
        assertTrue(SPUtils.getInstance(login).getBoolean("USER_AGREEMENT", false));

        type(login, R.id.et_name, ACCOUNT);
        type(login, R.id.et_pwd, PASSWORD);
        // With the agreement accepted but the box unticked, the login is refused locally and no
        // screen starts.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请阅读并勾选用户协议及隐私政策", toast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        login.findViewById(R.id.tv_user).performClick();
        // Each link opens its own page. next consumes the intent, so the second check sees only
        // the second start.
        WebView user = next(login, WebViewActivity.class).findViewById(R.id.web_view);
        assertEquals(Constants.USER_URL, shadowOf(user).getLastLoadedUrl());
        login.findViewById(R.id.tv_secret).performClick();
        WebView secret = next(login, WebViewActivity.class).findViewById(R.id.web_view);
        assertEquals(Constants.SECRET_URL, shadowOf(secret).getLastLoadedUrl());

        // Resets the shadow's latest dialog so an old one cannot satisfy the check. A login screen
        // built after acceptance shows none.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", "0")).setup();
        assertNull(dialog());
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        LoginActivity login = openLogin(ACCOUNT, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // the parsed record is delivered on the main looper, which has not run yet
        assertNull(shadowOf(login).peekNextStartedActivity());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        // SPUtil.getString returns "" for a missing key, as the empty-token checks in other tests
        // rely on. Here every stored value must be present.
        assertEquals(ACCOUNT, SPUtil.getString("user_name"));
        assertEquals(PASSWORD, SPUtil.getString("user_password"));
        assertEquals("token-13800000001", SPUtil.getString("user_token"));
        assertTrue(SPUtil.getString("user_info").contains("\"userName\":\"张明\""));
        // The key is used exactly as the login code stores it.
        assertEquals(0, SPUtil.getInt("&isSpecDevi="));
        assertEquals("[\"危险化学品\",\"工贸\"]", SPUtil.getString("list_kind_min"));
        assertTrue(SPUtil.getBoolean("user_login_remember"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginBranches() {
        LoginActivity empty = openLogin(ACCOUNT, "");
        assertFalse(empty.findViewById(R.id.tv_login).isEnabled());
        // A password of only a space must keep the button disabled, the same as an empty one.
        type(empty, R.id.et_pwd, " ");
        assertFalse(empty.findViewById(R.id.tv_login).isEnabled());

        LoginActivity wrong = openLogin(ACCOUNT, "654321");
        wrong.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(shadowOf(wrong).peekNextStartedActivity());
        // A refused login leaves no session behind.
        assertEquals("", SPUtil.getString("user_token"));

        // This account must change its password first, so no session is stored and the edit screen
        // is started instead.
        LoginActivity forced = openLogin("13800000003", PASSWORD);
        forced.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "首次登录请修改密码".equals(toast()));
        // The edit screen is started from the application, not the login activity, with flags that
        // replace the whole task.
        Intent edit = shadowOf(app()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, edit.getFlags());
        assertEquals("", SPUtil.getString("user_token"));

        // the change goes out without a token; then the account gets in with the new password
        EditActivity change = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        type(change, R.id.et_phone_number, "13800000003");
        type(change, R.id.et_pwd_original, PASSWORD);
        type(change, R.id.et_pwd_new, "abc123");
        type(change, R.id.et_pwd_new_again, "abc123");
        change.findViewById(R.id.tv_change).performClick();
        waitFor(() -> "修改成功，请重新登录~".equals(toast()));
        LoginActivity again = openLogin("13800000003", "abc123");
        again.findViewById(R.id.tv_login).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, MainActivity.class);
        assertEquals("token-13800000003", SPUtil.getString("user_token"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        LoginActivity login = openLogin(ACCOUNT, "");
        login.findViewById(R.id.forget_pwd_tv).performClick();
        Dialog ask = dialog();
        ((EditText) ask.findViewById(R.id.et_phone)).setText(ACCOUNT);
        TextView getCode = ask.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // The button's text turns into a countdown once the code request succeeds, and the button
        // stays unclickable while it runs.
        waitFor(() -> getCode.getText().toString().startsWith("重新获取("));
        assertEquals("验证码已发送~", toast());
        assertFalse(getCode.isClickable());
        // Reads the code the server stored for this phone, so the test can send exactly the right
        // or a wrong one.
        String code = server.store().find("smsCodes", "phone", ACCOUNT).get("code").getAsString();

        ((EditText) ask.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        ask.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> dialog() instanceof CommonDialog);
        assertEquals("您输入的账号或验证码错误，请重试！", text(dialog(), R.id.tv_msg));
        // A wrong code must not touch the stored password.
        assertEquals(PASSWORD, server.store().find("users", "loginName", ACCOUNT).get("password").getAsString());

        dialog().findViewById(R.id.tv_ok).performClick();
        login.findViewById(R.id.forget_pwd_tv).performClick();
        Dialog again = dialog();
        ((EditText) again.findViewById(R.id.et_phone)).setText(ACCOUNT);
        ((EditText) again.findViewById(R.id.et_code)).setText(code);
        again.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> dialog() instanceof CommonDialog);
        // Only the start of the message is checked, and the store must hold the same reset value.
        assertTrue(text(dialog(), R.id.tv_msg).startsWith("您的密码已经重置为：888888"));
        assertEquals("888888", server.store().find("users", "loginName", ACCOUNT).get("password").getAsString());
    }

    @Test
    public void changePasswordChecksThenStoresTheNewOne() {
        MainActivity main = mine(ACCOUNT);
        main.findViewById(R.id.tv_change).performClick();
        EditActivity edit = next(main, EditActivity.class);
        // Opened from the mine tab, the phone field is filled from the session and locked.
        assertEquals(ACCOUNT, ((EditText) edit.findViewById(R.id.et_phone_number)).getText().toString());
        assertFalse(edit.findViewById(R.id.et_phone_number).isEnabled());

        type(edit, R.id.et_pwd_original, PASSWORD);
        type(edit, R.id.et_pwd_new, "abc123");
        type(edit, R.id.et_pwd_new_again, "abc124");
        edit.findViewById(R.id.tv_change).performClick();
        // Mismatched new passwords and a new password equal to the old one are both refused
        // locally with a toast, before any request.
        assertEquals("请确认密码~", toast());
        type(edit, R.id.et_pwd_new, PASSWORD);
        type(edit, R.id.et_pwd_new_again, PASSWORD);
        edit.findViewById(R.id.tv_change).performClick();
        assertEquals("新密码不能与原始密码相同~", toast());

        type(edit, R.id.et_pwd_new, "abc123");
        type(edit, R.id.et_pwd_new_again, "abc123");
        edit.findViewById(R.id.tv_change).performClick();
        waitFor(() -> "修改成功，请重新登录~".equals(toast()));
        assertEquals("abc123", server.store().find("users", "loginName", ACCOUNT).get("password").getAsString());
        // The login screen is restarted with type "1". The token is cleared while the remembered
        // password is updated to the new one.
        assertEquals("1", shadowOf(edit).getNextStartedActivity().getStringExtra("type"));
        assertEquals("", SPUtil.getString("user_token"));
        assertEquals("abc123", SPUtil.getString("user_password"));
        assertTrue(main.isFinishing());

        // With the session cleared, settings opens a blank edit screen. A five-digit phone must
        // fail the phone check.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_change_pwd).performClick();
        EditActivity blank = next(settings, EditActivity.class);
        type(blank, R.id.et_phone_number, "12345");
        type(blank, R.id.et_pwd_original, "abc123");
        type(blank, R.id.et_pwd_new, "abc456");
        type(blank, R.id.et_pwd_new_again, "abc456");
        blank.findViewById(R.id.tv_change).performClick();
        assertEquals("请输入正确的手机号", toast());
    }

    @Test
    public void logoutKeepsOnlyTheRememberedKeys() {
        MainActivity main = mine(ACCOUNT);
        main.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.tv_login_or_out).performClick();
        Dialog confirm = dialog();
        assertEquals("是否退出？", text(confirm, R.id.tv_title));
        confirm.findViewById(R.id.tv_ok).performClick();

        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("type"));
        // Only the token and user info are emptied. The remembered name and password stay, so the
        // login screen can refill them.
        assertEquals("", SPUtil.getString("user_token"));
        assertEquals("", SPUtil.getString("user_info"));
        assertEquals(ACCOUNT, SPUtil.getString("user_name"));
        assertEquals(PASSWORD, SPUtil.getString("user_password"));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void loggedOutSettingsRowOpensLogin() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no session the row reads as a login entry, and clicking it opens the login screen.
        assertEquals(app().getString(R.string.str_login), ((TextView) settings.findViewById(R.id.tv_login_or_out)).getText().toString());
        settings.findViewById(R.id.tv_login_or_out).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void updateIsOfferedWhenTheReleaseIsNewer() {
        main(ACCOUNT);
        // The update check runs on main's start. The offer's texts and cancel button show the
        // optional-update case.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.bt_permision_ok) != null);
        assertEquals("发现新版本,是否立即更新", text(dialog(), R.id.tv_title));
        assertEquals("下次再说", text(dialog(), R.id.bt_permision_cancel));
        dialog().findViewById(R.id.bt_permision_cancel).performClick();
        assertNull(dialog());

        JsonObject release = server.store().find("releases", "appType", "1");
        // Editing the stored release changes what the next check returns. forceUpdate 0 brings the
        // forced wording and an exit button.
        release.addProperty("forceUpdate", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.bt_permision_ok) != null);
        assertEquals("发现新版本，需要立即更新", text(dialog(), R.id.tv_title));
        assertEquals("退出应用", text(dialog(), R.id.bt_permision_cancel));

        release.addProperty("version", 1072);
        // Resetting the toasts means waitFor sees only the toast from this manual check in
        // settings.
        ShadowToast.reset();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_update).performClick();
        waitFor(() -> toast() != null);
        assertEquals("当前是最新版本", toast());
    }

    @Test
    public void downloadedApkGoesToTheInstaller() throws Exception {
        // the host has shared storage and allows installing from this app (both host settings)
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = main(ACCOUNT);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.bt_permision_ok) != null);
        // Clears earlier starts, so the next intent seen is the one from the download.
        shadowOf(main).clearNextStartedActivities();
        dialog().findViewById(R.id.bt_permision_ok).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI goes through the app's file provider authority. The APK itself is
        // written under shared storage.
        assertEquals("com.brarevex.ge.installapkly", install.getData().getAuthority());
        assertEquals("/apk/1072.apk", install.getData().getPath());
        File apk = new File(Environment.getExternalStorageDirectory(), "hycg/1072.apk");
        // The saved file must match the server's APK resource byte for byte.
        assertArrayEquals(AccountJobsTest.class.getResourceAsStream("/files/app/ge-1073.apk").readAllBytes(), Files.readAllBytes(apk.toPath()));
        assertEquals("", SPUtil.getString("user_token"));
    }

    @Test
    public void aboutOpensAgreementAndPrivacyPages() {
        MainActivity main = mine(ACCOUNT);
        main.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.tv_about).performClick();
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        about.findViewById(R.id.tv_user).performClick();
        // Each row opens its page in WebActivity, and the loaded URL is checked on the page's
        // WebView.
        WebView user = next(about, WebActivity.class).findViewById(R.id.web_view);
        assertEquals("https://www.platform.example/#/user_jg", shadowOf(user).getLastLoadedUrl());
        about.findViewById(R.id.tv_secret).performClick();
        WebView secret = next(about, WebActivity.class).findViewById(R.id.web_view);
        assertEquals("https://www.platform.example/#/appindex_jg", shadowOf(secret).getLastLoadedUrl());
    }

    @Test
    public void serviceCallAsksForThePhonePermissionThenDials() {
        MainActivity main = mine(ACCOUNT);
        main.findViewById(R.id.tv_customer_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The service row asks for CALL_PHONE before any dial dialog appears.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Delivers the grant straight to the activity's callback. Idling then shows the number
        // dialog.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dial = dialog();
        assertEquals("4000000000", text(dial, R.id.tv_phone));
        dial.findViewById(R.id.tv_ok).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        main.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        // The settings row starts ACTION_DIAL, which needs no permission, with the same number.
        settings.findViewById(R.id.tv_customer_service).performClick();
        Intent dialIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialIntent.getAction());
        assertEquals("tel:4000000000", dialIntent.getDataString());
    }

    @Test
    public void permissionPageExplainsEachPermission() {
        MainActivity main = mine(ACCOUNT);
        main.findViewById(R.id.tv_permission).performClick();
        PermissionExplainActivity page = next(main, PermissionExplainActivity.class);
        String explain = ((TextView) page.findViewById(R.id.tv_explain)).getText().toString();
        // Each part is checked on its own, so a failure names the missing permission.
        for (String part : new String[]{"获取位置信息", "存储权限", "相机权限", "麦克风权限", "电话权限"}) {
            assertTrue(part, explain.contains(part));
        }
    }

    @Test
    public void feedbackIsSentAndListedWithReplies() {
        MainActivity main = mine(ACCOUNT);
        main.findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.recycler_view);
        // The feedback list starts with two earlier entries from the server.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        type(feedback, R.id.et_content, "希望增加夜间模式");
        feedback.findViewById(R.id.tv_commit).performClick();
        // Waits for both the toast and the third row, since the list refreshes after the submit
        // reply.
        waitFor(() -> "提交成功~".equals(toast()) && list.getAdapter().getItemCount() == 3);
        JsonObject sent = server.store().find("feedback", "content", "希望增加夜间模式");
        // The user id and name are taken from the logged-in session, not typed on the screen.
        assertEquals("1", sent.get("userId").getAsString());
        assertEquals("张明", sent.get("userName").getAsString());
        // Measuring and laying out the list makes the RecyclerView create its child rows. Before
        // this, getChildCount is 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String shown = "", sentTime = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView time = list.getChildAt(i).findViewById(R.id.tv_time);
            // Collects every shown time. The "|" separators keep them apart in the failure
            // message.
            if (time != null) shown += time.getText() + "|";
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && "希望增加夜间模式".equals(name.getText().toString())) sentTime = time.getText().toString();
        }
        assertTrue(shown, shown.contains("回复："));
        // The new entry's time must begin with today's date followed by a space.
        assertTrue(sentTime, sentTime.startsWith(LocalDate.now() + " "));
    }

    @Test
    public void favouritesListTheCollectedArticles() {
        // This account has two collected articles in the server's data, checked by count and by
        // first title.
        MainActivity main = mine("13800000004");
        main.findViewById(R.id.tv_my_collect).performClick();
        CollectActivity collect = next(main, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("某化工厂储罐火灾事故分析", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void sessionEndOnCodeMinusOneReturnsToLogin() {
        MainActivity main = mine(ACCOUNT);
        // Changing the server's token makes the session's token stale, so its next request ends
        // the session.
        server.store().find("users", "loginName", ACCOUNT).addProperty("token", "token-elsewhere");
        main.findViewById(R.id.tv_change).performClick();
        EditActivity edit = next(main, EditActivity.class);
        type(edit, R.id.et_pwd_original, PASSWORD);
        type(edit, R.id.et_pwd_new, "abc123");
        type(edit, R.id.et_pwd_new_again, "abc123");
        // The login start comes from the application, so earlier starts recorded there are cleared
        // first.
        shadowOf(app()).clearNextStartedActivities();
        edit.findViewById(R.id.tv_change).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", SPUtil.getString("user_token"));
        assertEquals("网络异常~", toast());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        // The login screen built from that intent reports the other login. The password change
        // never reached the store.
        assertEquals("账号已在别的地方登陆！", toast());
        assertEquals(PASSWORD, server.store().find("users", "loginName", ACCOUNT).get("password").getAsString());
    }

    @Test
    public void sessionEndOnARetrofitCallAlsoReturnsToLogin() {
        MainActivity main = mine("13800000004");
        server.store().find("users", "loginName", "13800000004").addProperty("token", "token-elsewhere");
        // The favourites list loads over the Retrofit path, and the stale token must end the
        // session there too.
        main.findViewById(R.id.tv_my_collect).performClick();
        next(main, CollectActivity.class);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", SPUtil.getString("user_token"));
    }

    @Test
    public void sessionEndSeenByTheMainScreensRequestsOpensLoginOnce() {
        login();
        server.store().find("users", "loginName", ACCOUNT).addProperty("token", "token-elsewhere");
        shadowOf(app()).clearNextStartedActivities();
        // Main sends several requests on start, and each may see the stale token.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        int logins = 0;
        // Drains every recorded start and counts only login screens, so other starts made on the
        // way do not matter.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
    }

    @Test
    public void unreachableServerEndsInTheErrorBranch() {
        LoginActivity login = openLogin(ACCOUNT, PASSWORD);
        // With the server stopped, the login request fails and must leave no session or screen
        // change.
        server.stop();
        try {
            login.findViewById(R.id.tv_login).performClick();
            waitFor(() -> "网络异常".equals(toast()));
            assertNull(shadowOf(login).peekNextStartedActivity());
            assertEquals("", SPUtil.getString("user_token"));
        } finally {
            // Restarts in finally, so the inherited server field points at a running server even
            // when an assertion fails.
            server = StandInServer.start();
        }
    }
}
