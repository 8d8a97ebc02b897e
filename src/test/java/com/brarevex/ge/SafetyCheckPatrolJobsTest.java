package com.brarevex.ge;

import static com.brarevex.ge.SafetyCheckJobsTest.clickRow;
import static com.brarevex.ge.SafetyCheckJobsTest.grantAll;
import static com.brarevex.ge.SafetyCheckJobsTest.parcelled;
import static com.brarevex.ge.SafetyCheckJobsTest.pickWheel;
import static com.brarevex.ge.SafetyCheckJobsTest.row;
import static com.brarevex.ge.SafetyCheckJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.model.bean.HiddenDangers;
import com.brarevex.ge.ui.activity.CompanyListActivity;
import com.brarevex.ge.ui.activity.DynamicRiskListActivity;
import com.brarevex.ge.ui.activity.GetDynamicUpLoadUserActivity;
import com.brarevex.ge.ui.activity.MainActivity;
import com.brarevex.ge.ui.activity.RiskDetailCheckActivity;
import com.brarevex.ge.ui.activity.RiskListActivity;
import com.brarevex.ge.ui.activity.SecondBoardActivity;
import com.brarevex.ge.ui.activity.TabSecondActivity;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.zxing.activity.CaptureActivity;
import com.brarevex.ge.utils.zxing.activity.ResultActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The server field, waitFor, open, login and openLogin are not declared here, so they come from
 * JobTest. One test stops server and assigns a new one, so later steps must read the field again
 * rather than keep an old reference.
 */
public class SafetyCheckPatrolJobsTest extends JobTest {

    @Test
    public void bottomScanButtonOpensTheScannerOnTheFirstTap() {
        grantAll();
        MainActivity main = open(MainActivity.class, null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.tv_tab3).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The same scan_type "0" is passed by hand in the tests that skip the camera and build the
        // result intent directly.
        assertEquals("0", scan.getStringExtra("scan_type"));
        // the main screen's own requests end here, not in the next test
        waitFor(() -> true);
    }

    @Test
    public void qrPatrolChecksEachItemAndIsStored() throws Exception {
        grantAll();
        TabSecondActivity tab = open(TabSecondActivity.class, null);
        header(tab).findViewById(R.id.card_scan).performClick();
        Intent scan = shadowOf(tab).getNextStartedActivity();
        // The QR image of "riskPointId=301" reaches the capture screen through image_path instead
        // of the camera; the capture screen then starts the result screen that scanned() runs.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                scan.putExtra("image_path", qr(tab, "riskPointId=301"))).setup().get();
        RiskListActivity patrol = scanned(shadowOf(capture).getNextStartedActivity());
        assertEquals("上传巡检数据", text(patrol.getWindow().getDecorView(), R.id.tv_commit));
        RecyclerView items = patrol.findViewById(R.id.recycler_view);
        // Risk point 301 yields two items in the seeded store; the steps below check index 0 and
        // index 1.
        assertEquals(2, items.getAdapter().getItemCount());
        // the first item: checked, no danger
        checkItem(patrol, items, 0).findViewById(R.id.tv_commit).performClick();
        // With the second item still unchecked, the upload is refused with a toast and the list
        // stays open.
        patrol.findViewById(R.id.tv_commit).performClick();
        assertEquals("还有未检查项！", ShadowToast.getTextOfLatestToast());
        // the second: a major danger with a photo, both signatures and the rectifier
        RiskDetailCheckActivity item = checkItem(patrol, items, 1);
        item.findViewById(R.id.tv_inspect_result).performClick();
        // Wheel index 1 of the result picker is a major danger, so this item needs both signatures
        // and a picked rectifier. The general danger picked with index 0 in the dynamic tests
        // needs a typed name and phone instead.
        pickWheel(1);
        takePhoto(item);
        ((EditText) item.findViewById(R.id.et_qk)).setText("可燃气体报警器失效");
        // Photo and description alone are not enough: committing before signing is refused.
        item.findViewById(R.id.tv_commit).performClick();
        assertEquals("请添加签名！", ShadowToast.getTextOfLatestToast());
        signAndPickRectifier(item, "陈");
        ((EditText) patrol.findViewById(R.id.et_name)).setText("钱专家");
        ((EditText) patrol.findViewById(R.id.et_desc)).setText("发现重大隐患1处");
        patrol.findViewById(R.id.tv_commit).performClick();
        // The upload is asynchronous, so the toast and the store are read only after the list
        // finishes.
        waitFor(patrol::isFinishing);
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
        // The inspection is found by its summary text; inspectContentResult holds one result label
        // per item, in list order.
        JsonObject rec = server.store().find("inspections", "inspectResult", "发现重大隐患1处");
        assertEquals("钱专家", rec.get("expert").getAsString());
        assertEquals("[\"已检查无隐患\",\"重大事故隐患\"]", rec.get("inspectContentResult").getAsString());
        JsonObject danger = server.store().find("dangers", "dangerDesc", "可燃气体报警器失效");
        // The danger points back to the inspection through inspectId. The rectifier picked by the
        // row holding 陈 is stored as its rectifyUserName.
        assertEquals(rec.get("id").getAsString(), danger.get("inspectId").getAsString());
        assertEquals("陈工", danger.get("rectifyUserName").getAsString());
        assertTrue(!danger.get("govApproveExpert").getAsString().isEmpty());
    }

    @Test
    public void pickedDangerLevelIsStoredWithTheDanger() throws Exception {
        grantAll();
        login();
        // Skips the camera and QR decoding: a ready result intent for risk point 301 goes straight
        // to the result screen.
        RiskListActivity patrol = scanned(new Intent().putExtra("result", "301").putExtra("scan_type", "0"));
        RecyclerView items = patrol.findViewById(R.id.recycler_view);
        checkItem(patrol, items, 0).findViewById(R.id.tv_commit).performClick();
        RiskDetailCheckActivity item = checkItem(patrol, items, 1);
        item.findViewById(R.id.tv_inspect_result).performClick();
        pickWheel(1);
        // After the result, the danger level wheel is set to index 1; further down, the stored
        // riskPointLevel for that pick is 2.
        item.findViewById(R.id.tv_danger_level).performClick();
        pickWheel(1);
        takePhoto(item);
        ((EditText) item.findViewById(R.id.et_qk)).setText("消防通道堵塞");
        signAndPickRectifier(item, "陈");
        ((EditText) patrol.findViewById(R.id.et_name)).setText("钱专家");
        ((EditText) patrol.findViewById(R.id.et_desc)).setText("发现重大隐患1处");
        patrol.findViewById(R.id.tv_commit).performClick();
        waitFor(patrol::isFinishing);
        assertEquals(2, server.store().find("dangers", "dangerDesc", "消防通道堵塞").get("riskPointLevel").getAsInt());
    }

    @Test
    public void patrolItemStatesAllowUploadOnlyWhenOpen() {
        // Each case names the store change, the value to use and the toast expected: the user's
        // industryMin set to another type, plan 601 with factNum already 2, or an inspection of
        // item 301 dated now.
        String[][] cases = {{"industryMin", "工贸", "此单位不符合您的检查类型！"}, {"factNum", "2", "巡查任务已完成，无需再巡查！"},
                {"inspection", "", "此单位已检查过！"}};
        for (String[] c : cases) {
            // Resetting per case keeps one case's store change out of the next; login comes after
            // the reset so the session belongs to the fresh store.
            server.reset();
            login();
            if (c[0].equals("industryMin")) server.store().find("users", "id", "1").addProperty("industryMin", c[1]);
            if (c[0].equals("factNum")) server.store().find("plans", "id", "601").addProperty("factNum", 2);
            if (c[0].equals("inspection")) {
                JsonObject done = new JsonObject();
                done.addProperty("itemId", 301);
                done.addProperty("inspectDate", com.brarevex.ge.utils.DateUtil.getNowTime());
                server.store().add("inspections", done);
            }
            RiskListActivity patrol = scanned(new Intent().putExtra("result", "301").putExtra("scan_type", "0"));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // In every blocked state, tapping upload closes the list instead of sending; the
            // case's toast doubles as the assertion message.
            patrol.findViewById(R.id.tv_commit).performClick();
            assertTrue(c[2], patrol.isFinishing());
        }
    }

    @Test
    public void dynamicInspectionFromWorkbenchMenuIsStored() throws Exception {
        DynamicRiskListActivity form = dynamicForm();
        // Category index 1 loads a list whose first item is the protection check asserted next.
        unregisteredUnit(form, 1);
        RecyclerView items = form.findViewById(R.id.recycler_view);
        assertEquals("设备防护装置是否齐全", text(row(items, 0), R.id.tv_risk));
        row(items, 0).findViewById(R.id.fl_root).performClick();
        // The detail screen is built from the parcelled intent the row started, so the item
        // reaches it the way the app passes it.
        RiskDetailCheckActivity item = Robolectric.buildActivity(RiskDetailCheckActivity.class,
                parcelled(shadowOf(form).getNextStartedActivity())).setup().get();
        // a general danger of the unregistered unit
        item.findViewById(R.id.tv_inspect_result).performClick();
        pickWheel(0);
        takePhoto(item);
        ((EditText) item.findViewById(R.id.et_qk)).setText("防护罩缺失");
        ((EditText) item.findViewById(R.id.et_zg_user)).setText("周老板");
        ((EditText) item.findViewById(R.id.et_zg_user_num)).setText("1391234567");
        item.findViewById(R.id.tv_commit).performClick();
        // A ten-digit phone is refused; the next commit with eleven digits goes through and
        // returns the item to the form.
        assertEquals("请添加有效的整改人姓名和手机号（11位数）！", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.et_zg_user_num)).setText("13912345678");
        item.findViewById(R.id.tv_commit).performClick();
        ((EditText) form.findViewById(R.id.et_name)).setText("钱专家");
        ((EditText) form.findViewById(R.id.et_desc)).setText("防护装置齐全");
        form.findViewById(R.id.tv_commit).performClick();
        waitFor(form::isFinishing);
        JsonObject rec = server.store().find("inspections", "enterpriseName", "城南五金加工点");
        // The record keeps type, isSysEnter and inspectType as strings. The unit typed by hand has
        // no id, so its danger carries enterpriseId 0.
        assertEquals("2", rec.get("type").getAsString());
        assertEquals("0", rec.get("isSysEnter").getAsString());
        assertEquals("专项检查", rec.get("inspectType").getAsString());
        JsonObject danger = server.store().find("dangers", "inspectId", rec.get("id").getAsString());
        assertEquals("城南五金加工点", danger.get("enterpriseName").getAsString());
        assertEquals(0, danger.get("enterpriseId").getAsInt());
    }

    @Test
    public void dynamicInspectionOfARegisteredUnitFilesTheDangerUnderItsItem() throws Exception {
        DynamicRiskListActivity form = dynamicForm();
        // Inspect kind index 2 matches the choice unregisteredUnit makes, but here the unit is
        // picked from the registered list.
        form.findViewById(R.id.tv_inspect_kind).performClick();
        pickWheel(2);
        form.findViewById(R.id.tv_enterprise_name).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        CompanyListActivity units = Robolectric.buildActivity(CompanyListActivity.class, pick).setup().get();
        RecyclerView found = units.findViewById(R.id.recycler_view);
        // The unit list loads asynchronously; the search starts only once more than one row is
        // present.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 1);
        // Walks the rows until the unit screen finishes, which happens when the matching name is
        // clicked; the loop has no other stop.
        for (int i = 0; !units.isFinishing(); i++) {
            View unit = row(found, i);
            if (text(unit, R.id.tv_name).equals("东城机械制造厂")) unit.findViewById(R.id.tv_name).performClick();
        }
        // The unit screen's result code and intent are handed back to the form by hand, which then
        // loads that unit's template items.
        shadowOf(form).receiveResult(pick, shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        // a danger found on the unit's template item is filed under the item's id
        RecyclerView items = form.findViewById(R.id.recycler_view);
        assertEquals("设备防护装置是否齐全", text(row(items, 0), R.id.tv_risk));
        row(items, 0).findViewById(R.id.fl_root).performClick();
        RiskDetailCheckActivity item = Robolectric.buildActivity(RiskDetailCheckActivity.class,
                parcelled(shadowOf(form).getNextStartedActivity())).setup().get();
        item.findViewById(R.id.tv_inspect_result).performClick();
        pickWheel(1);
        takePhoto(item);
        ((EditText) item.findViewById(R.id.et_qk)).setText("冲床防护罩缺失");
        signAndPickRectifier(item, "周");
        ((EditText) form.findViewById(R.id.et_name)).setText("钱专家");
        ((EditText) form.findViewById(R.id.et_desc)).setText("发现隐患1处");
        form.findViewById(R.id.tv_commit).performClick();
        waitFor(form::isFinishing);
        // Filed under the template item's id 1403, unlike the unregistered unit's danger, whose
        // unit id is 0.
        assertEquals("1403", server.store().find("dangers", "dangerDesc", "冲床防护罩缺失").get("riskPointId").getAsString());
    }

    @Test
    public void dynamicCategoryStillListsItsItemsAfterTheUnitTypeIsChosenAgain() {
        DynamicRiskListActivity form = dynamicForm();
        // Unit type and category are chosen twice in a row. After the second pass the list must
        // still hold its one item, not be emptied or doubled.
        for (int i = 0; i < 2; i++) {
            form.findViewById(R.id.tv_enterprise_load).performClick();
            pickWheel(1);
            form.findViewById(R.id.tv_big_kind).performClick();
            pickWheel(1);
        }
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void dynamicItemKeepsItsDangerAfterAFailedUpload() throws Exception {
        DynamicRiskListActivity form = dynamicForm();
        unregisteredUnit(form, 0);
        RecyclerView items = form.findViewById(R.id.recycler_view);
        // the first item without a danger, the second with one
        row(items, 0).findViewById(R.id.fl_root).performClick();
        // The first item is committed unchanged, so it counts as checked with no danger.
        Robolectric.buildActivity(RiskDetailCheckActivity.class, parcelled(shadowOf(form).getNextStartedActivity()))
                .setup().get().findViewById(R.id.tv_commit).performClick();
        row(items, 1).findViewById(R.id.fl_root).performClick();
        RiskDetailCheckActivity item = Robolectric.buildActivity(RiskDetailCheckActivity.class,
                parcelled(shadowOf(form).getNextStartedActivity())).setup().get();
        item.findViewById(R.id.tv_inspect_result).performClick();
        pickWheel(0);
        takePhoto(item);
        ((EditText) item.findViewById(R.id.et_qk)).setText("报警器失效");
        ((EditText) item.findViewById(R.id.et_zg_user)).setText("周老板");
        ((EditText) item.findViewById(R.id.et_zg_user_num)).setText("13912345678");
        item.findViewById(R.id.tv_commit).performClick();
        ((EditText) form.findViewById(R.id.et_name)).setText("钱专家");
        ((EditText) form.findViewById(R.id.et_desc)).setText("发现隐患1处");
        // Stopping the server makes the upload fail. The finally block starts a new server and
        // assigns the field, so later steps and tests have one even if the wait fails.
        server.stop();
        try {
            form.findViewById(R.id.tv_commit).performClick();
            waitFor(() -> "网络异常~".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server = StandInServer.start();
        }
        // Reopening the second item after the failure shows that the form stayed open and still
        // sends the item's danger in the parcel.
        row(items, 1).findViewById(R.id.fl_root).performClick();
        assertFalse(form.isFinishing());
        HiddenDangers danger = shadowOf(form).getNextStartedActivity().getParcelableExtra("danger");
        assertEquals("报警器失效", danger.dangerDesc);
    }

    @Test
    public void unitListCanBeRefreshedAgain() {
        login();
        CompanyListActivity units = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
        RecyclerView found = units.findViewById(R.id.recycler_view);
        // Waits for the first load before refreshing, so the check below covers a second load, not
        // the first.
        waitFor(() -> found.getAdapter().getItemCount() > 1);
        SmartRefreshLayout refresh = units.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // The refresh is complete once the layout is back in the None state; the rows must still
        // be there then.
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertTrue(found.getAdapter().getItemCount() > 1);
    }

    @Test
    public void departmentWorkbenchShowsPlansCountsAndMenuCards() {
        TabSecondActivity tab = open(TabSecondActivity.class, null);
        ListView plans = tab.findViewById(R.id.listview);
        // Row 0 of the workbench list is the header with the cards, so more than one row means at
        // least one plan has loaded.
        waitFor(() -> plans.getAdapter().getCount() > 1);
        View head = header(tab);
        assertTrue(text(head, R.id.tv_wait_change).startsWith("待"));
        // The expected count comes from the store's plans whose userId is "1", so the assertion
        // follows the seed data.
        long mine = server.store().list("plans").stream().filter(p -> "1".equals(p.get("userId").getAsString())).count();
        assertEquals("计划任务：" + mine + " 条", text(head, R.id.tv_wait_polling));
        assertEquals("计划名称：危化企业季度检查", text(plans.getAdapter().getView(1, null, plans), R.id.tv_name));
        assertEquals(View.VISIBLE, head.findViewById(R.id.card_scan).getVisibility());
        head.findViewById(R.id.card_view).performClick();
        assertEquals(SecondBoardActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskBoardTabsOpenTheDangerToReview() {
        // the board counts for an industry department's user
        com.brarevex.ge.ui.activity.LoginActivity login = openLogin("13800000002", PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        TabSecondActivity tab = Robolectric.buildActivity(TabSecondActivity.class).setup().get();
        header(tab).findViewById(R.id.card_view).performClick();
        SecondBoardActivity board = Robolectric.buildActivity(SecondBoardActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        // The first count filling in shows the board's data has arrived, so the other counts can
        // be read.
        waitFor(() -> !text(board.getWindow().getDecorView(), R.id.tv_pop1).isEmpty());
        assertEquals("2", text(board.getWindow().getDecorView(), R.id.tv_pop2));
        assertEquals("1", text(board.getWindow().getDecorView(), R.id.tv_pop3));
        ViewGroup tabs = board.findViewById(R.id.ll_mission_top_layout);
        // Opens each tab from last to first and waits for its page, so all three pages have loaded
        // before the assertions below.
        for (int i = 2; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            RecyclerView shown = page(board, i);
            waitFor(() -> shown.getAdapter().getItemCount() > 0);
        }
        assertEquals("计划名称：西城危化储运检查", text(row(page(board, 0), 0), R.id.tv_name));
        assertEquals(3, page(board, 1).getAdapter().getItemCount());
        RecyclerView review = page(board, 2);
        row(review, 0).findViewById(R.id.fl_root).performClick();
        Intent detail = shadowOf(board).getNextStartedActivity();
        // The first review row opens danger 408 with type "1", which shows the review block on the
        // detail screen.
        assertEquals("408", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("type"));
        Activity danger = Robolectric.buildActivity(com.brarevex.ge.ui.activity.DangerDetailActivity.class, detail).setup().get();
        assertEquals(View.VISIBLE, danger.findViewById(R.id.ll_review).getVisibility());
        assertEquals("李华", text(danger.getWindow().getDecorView(), R.id.tv_fc_name));
        // Waits for the refuse button's text as a sign that the danger's details have loaded.
        waitFor(() -> "不复查".equals(text(danger.getWindow().getDecorView(), R.id.tv_refuse)));
        assertEquals("输油管法兰渗漏，需整改", text(danger.getWindow().getDecorView(), R.id.tv_desc));
        // the review: 不同意 needs the 不复查 button, a remark and the reviewer's signature
        danger.findViewById(R.id.tv_fc_suggestion).performClick();
        pickWheel(1);
        danger.findViewById(R.id.tv_ok).performClick();
        // Suggestion index 1 makes tv_ok refuse with a toast. A rejection has to go through
        // tv_refuse, which asks first for a remark and then for a signature.
        assertEquals("请修改复查意见~", ShadowToast.getTextOfLatestToast());
        danger.findViewById(R.id.tv_refuse).performClick();
        assertEquals("请输入说明~", ShadowToast.getTextOfLatestToast());
        ((EditText) danger.findViewById(R.id.et_fc_desc)).setText("法兰仍有渗漏");
        danger.findViewById(R.id.tv_refuse).performClick();
        assertEquals("请签名~", ShadowToast.getTextOfLatestToast());
        sign(danger, R.id.card_signature, R.id.iv_signature);
        danger.findViewById(R.id.tv_refuse).performClick();
        waitFor(danger::isFinishing);
        JsonObject rec = server.store().find("dangers", "id", "408");
        // The rejection is stored with govReviewState "2", the typed remark, the reviewer's name
        // and a signature path starting with "gov/".
        assertEquals("2", rec.get("govReviewState").getAsString());
        assertEquals("法兰仍有渗漏", rec.get("govReviewDesc").getAsString());
        assertEquals("李华", rec.get("govReviewUserName").getAsString());
        assertTrue(rec.get("govReviewSign").getAsString().startsWith("gov/"));
    }

    // ---- helpers

    private static RecyclerView page(SecondBoardActivity board, int index) {
        // Finds the fragment whose arguments carry the tab index and returns its list. Fragments
        // with no arguments or no view yet are skipped, and AssertionError is thrown when none
        // matches.
        for (androidx.fragment.app.Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("index") == index && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no tab " + index);
    }

    /** Opens the dynamic inspection form from the workbench menu. */
    private DynamicRiskListActivity dynamicForm() {
        // Grants permissions, opens the workbench, taps the dynamic card, clicks entry 0 of the
        // popup and builds the form from the intent it starts.
        grantAll();
        TabSecondActivity tab = open(TabSecondActivity.class, null);
        header(tab).findViewById(R.id.card_dynamic).performClick();
        // The card shows a popup list rather than starting a screen; entry 0 is clicked with a row
        // view built from its adapter.
        ListView entries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        // The form starts asynchronously, so peek waits without consuming, and the intent is taken
        // afterwards.
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(DynamicRiskListActivity.class, parcelled(shadowOf(tab).getNextStartedActivity())).setup().get();
    }

    /** A special check of the unregistered unit 城南五金加工点, with the big category at bigKind. */
    private static void unregisteredUnit(DynamicRiskListActivity form, int bigKind) {
        // Sets inspect kind 2 and unit type 1, types the unit name, then picks the category wheel
        // at bigKind. The name is typed before the category is picked.
        form.findViewById(R.id.tv_inspect_kind).performClick();
        pickWheel(2);
        form.findViewById(R.id.tv_enterprise_load).performClick();
        pickWheel(1);
        ((EditText) form.findViewById(R.id.et_enterprise_name)).setText("城南五金加工点");
        form.findViewById(R.id.tv_big_kind).performClick();
        pickWheel(bigKind);
    }

    private static View header(TabSecondActivity tab) {
        ListView list = tab.findViewById(R.id.listview);
        // Position 0 is built fresh from the adapter with no view to reuse, so each call returns a
        // new header view whose clicks reach the activity.
        return list.getAdapter().getView(0, null, list);
    }

    /** A QR code image of the text, as a file the capture screen reads. */
    private static String qr(Activity a, String content) throws Exception {
        // ZXing encodes the text as a 200 by 200 module matrix. Each set module becomes an opaque
        // black pixel and every other one white, then the image is saved as qr.png in the cache,
        // replacing any earlier one.
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File f = new File(a.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Runs the scan result screen and opens the patrol list it starts. */
    private static RiskListActivity scanned(Intent result) {
        // The result screen handles the decoded text and starts the patrol list asynchronously;
        // the list is then built from that intent's parcel.
        ResultActivity handler = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        waitFor(() -> shadowOf(handler).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(RiskListActivity.class, parcelled(shadowOf(handler).getNextStartedActivity())).setup().get();
    }

    private static RiskDetailCheckActivity checkItem(RiskListActivity patrol, RecyclerView items, int pos) {
        // Opens the item's detail screen from its row; the caller commits or fills it in.
        row(items, pos).findViewById(R.id.fl_root).performClick();
        return Robolectric.buildActivity(RiskDetailCheckActivity.class,
                parcelled(shadowOf(patrol).getNextStartedActivity())).setup().get();
    }

    /** Taps the first photo slot and returns a picture as the camera would; waits for its upload. */
    private static void takePhoto(Activity screen) throws Exception {
        // Taps the first slot of the photo layout, which starts the camera intent taken next.
        ImgVideoLayout photos = screen.findViewById(R.id.img_video_bottom);
        ((ViewGroup) photos.findViewById(R.id.ll_root)).getChildAt(0).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The nanoTime in the name gives each photo its own file within a test.
        File f = new File(screen.getCacheDir(), "cam" + System.nanoTime() + ".jpg");
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the camera request with RESULT_OK and the file's URI. The wait ends when the
        // first slot's upload entry is no longer empty.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitFor(() -> !photos.getLocalUploadList().get(0).isEmpty());
    }

    /** Signs both pads, picks the rectifier whose row holds the name, and sends the item back to the form. */
    private static void signAndPickRectifier(RiskDetailCheckActivity item, String name) {
        // Both pads are signed before the rectifier is picked. The picker's result is passed back
        // by hand, and then the item is committed.
        sign(item, R.id.card_signature1, R.id.iv_signature1);
        sign(item, R.id.card_signature2, R.id.iv_signature2);
        item.findViewById(R.id.tv_zg_user).performClick();
        Intent pick = shadowOf(item).getNextStartedActivity();
        GetDynamicUpLoadUserActivity users = Robolectric.buildActivity(GetDynamicUpLoadUserActivity.class, pick).setup().get();
        AdapterView<?> list = users.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Clicks the row whose text holds the given name, so "陈" or "周" picks that rectifier.
        clickRow(list, name);
        shadowOf(item).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        item.findViewById(R.id.tv_commit).performClick();
        // The item finishing shows the commit was accepted with signatures and a rectifier.
        assertTrue(item.isFinishing());
    }

    /** Draws a stroke on the signature pad, confirms and waits for the upload. */
    private static void sign(Activity screen, int card, int image) {
        // Tapping the card opens the signature dialog; the pad is looked up inside that latest
        // dialog.
        screen.findViewById(card).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View pad = d.findViewById(R.id.signature_pad);
        // Three events with one downTime and rising event times draw a single stroke from (10,10)
        // through (60,40) to (90,50).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
        d.findViewById(R.id.tv_ok).performClick();
        // Confirming uploads the signature. The screen is ready once the preview image becomes
        // visible.
        waitFor(() -> screen.findViewById(image).getVisibility() == View.VISIBLE);
    }
}
