/*
 * Exercises the danger and enterprise screens after a real login: the state text of a danger,
 * accepting it with a photo and a signature, rejecting, cancelling and urging, the enterprise
 * profile tabs, the drill-down from areas to units to a unit, the year-on-year charts, and the
 * hidden-danger drill-down with its filters. Expected numbers are not fixed in the tests; dated
 * and dangersIn count them from the server's tables, keeping only units whose industry appears in
 * the list the app saved under "list_kind_min" at login. Changes the screens make are checked by
 * reading the server's rows back once the screen finishes or a toast shows. The helpers imported
 * from other test classes find rows and texts, follow a started screen and let the looper settle.
 */
package com.brarevex.ge;

import static com.brarevex.ge.HomeJobsTest.count;
import static com.brarevex.ge.HomeJobsTest.follow;
import static com.brarevex.ge.HomeJobsTest.row;
import static com.brarevex.ge.HomeJobsTest.settle;
import static com.brarevex.ge.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.ui.activity.TabDangerActivity;
import com.brarevex.ge.ui.activity.TabDangerEnterpriseActivity;
import com.brarevex.ge.ui.activity.TabFirstAreaActivity;
import com.brarevex.ge.ui.activity.TabFirstEnterpriseActivity;
import com.brarevex.ge.ui.activity.TabFirstEnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.YearOnYearActivity;
import com.brarevex.ge.ui.activity.hidden.HiddenAreaActivity;
import com.brarevex.ge.ui.activity.risk.LogListActivity;
import com.brarevex.ge.ui.fragment.company.CompanyDangerFragment;
import com.brarevex.ge.ui.fragment.company.CompanyUrgeFragment;
import com.brarevex.ge.ui.fragment.hidden.HiddenNormalFragment;
import com.brarevex.ge.ui.activity.risk.DangerInfoActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.DataSet;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.function.ToIntFunction;
import java.util.stream.Stream;

public class RiskDangerJobsTest extends JobTest {

    /**
     * Logs in, opens the detail screen for the danger number with an empty type, and lets its
     * first replies settle.
     */
    private DangerInfoActivity openDanger(String dangerNo) {
        DangerInfoActivity info = open(DangerInfoActivity.class, new Intent().putExtra("dangerNo", dangerNo).putExtra("type", ""));
        settle();
        return info;
    }

    /**
     * Reads the danger's current row from the server's store, so it shows what the screen's
     * requests have changed.
     */
    private JsonObject danger(String dangerNo) {
        return server.store().find("dangers", "dangerNo", dangerNo);
    }

    /** The view of the n-th fragment of the given class the screen holds. */
    static View tab(FragmentActivity screen, Class<? extends Fragment> type, int n) {
        // n counts only fragments of the given class, in the fragment manager's order; get throws
        // NoSuchElementException when fewer than n + 1 exist.
        return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).skip(n).findFirst().get().getView();
    }

    /** The dangers found in the month (or day) at units of the user's industries. */
    private int dangersIn(String month) {
        return dangersIn(month, null);
    }

    /** The same, of the danger level given (0 general, 1 major; null for all). */
    private int dangersIn(String month, String level) {
        // dangerLevel is compared as a string, so "0" and "1" must match the stored text exactly;
        // a null level keeps every row.
        return (int) dated("dangers", "discoverTime", month).filter(d -> level == null || level.equals(d.get("dangerLevel").getAsString())).count();
    }

    /** The rows of the table whose date field lies in the month (or day), at units of the user's industries. */
    private Stream<JsonObject> dated(String table, String field, String month) {
        // The saved industry list is matched as text, with each industryMin wrapped in double
        // quotes, so an industryMin of 12 matches only a quoted "12" and not a "123" inside the
        // list.
        String industries = com.brarevex.ge.utils.SPUtil.getString("list_kind_min");
        // A prefix match lets one helper count a month when given "yyyy-MM" and a single day when
        // given "yyyy-MM-dd".
        return server.store().list(table).stream().filter(d -> d.get(field).getAsString().startsWith(month)
                && industries.contains("\"" + d.get("industryMin").getAsString() + "\""));
    }

    /**
     * Sends a down, a move and an up event 10 ms apart, through points (10,10), (60,40) and
     * (90,50), so the pad records one stroke.
     */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
    }

    @Test
    public void dangerStateNamesFollowTheStoredState() {
        // Each pair holds a danger number and the state text its stored state should show; the
        // number doubles as the assert message, so a failure names the case.
        String[][] cases = {{"YH0401", "未整改"}, {"YH0402", "未验收"}, {"YH0403", "已闭环"}, {"YH0405", "验收不合格"}, {"YH0409", "已取消"}};
        login();
        for (String[] c : cases) {
            // Every danger gets its own screen built directly, reusing the one login made before
            // the loop.
            DangerInfoActivity info = org.robolectric.Robolectric.buildActivity(DangerInfoActivity.class,
                    new Intent().putExtra("dangerNo", c[0]).putExtra("type", "")).setup().get();
            // The state text is empty until the detail reply is shown, so the wait is on its being
            // filled.
            waitFor(() -> !text(info, R.id.tv_state).isEmpty());
            assertEquals(c[0], c[1], text(info, R.id.tv_state));
        }
    }

    @Test
    public void acceptWithSignatureUploadsItAndClosesTheDanger() {
        DangerInfoActivity info = openDanger("YH0402");
        // A danger waiting for acceptance is loaded once the cancel button tv_wu is hidden; the
        // accept button tv_pass must be showing then.
        waitFor(() -> info.findViewById(R.id.tv_wu).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_pass).getVisibility());
        info.findViewById(R.id.iv_rizhi).performClick();
        LogListActivity logs = follow(info, LogListActivity.class);
        RecyclerView logList = logs.findViewById(R.id.recycler_view);
        // At least two log entries are expected, with "已更换" first.
        waitFor(() -> count(logList) >= 2);
        assertEquals("已更换", text(row(logList, 0), R.id.tv_content));

        info.findViewById(R.id.tv_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_photo).performClick();
        // The photo button starts the camera for a result, and that same intent is used to deliver
        // the picture back below.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 64×48 bitmap is written as a JPEG at quality 90 into the cache directory, so the
        // screen has a real image file to upload.
        File shot = new File(info.getCacheDir(), "accept.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The file count is taken before the picture is delivered, so growth of the count shows
        // that the photo was uploaded.
        int uploads = server.store().files().size();
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        waitFor(() -> server.store().files().size() > uploads);
        ((EditText) dialog.findViewById(R.id.et_solution)).setText("复查合格");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Confirming without a signature only shows a toast; it is checked straight after the
        // click, with no wait, because no request is made.
        assertEquals("请签名！", ShadowToast.getTextOfLatestToast());
        sign(dialog.findViewById(R.id.signature_pad));
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(info::isFinishing);
        JsonObject d = danger("YH0402");
        // Acceptance stores state "3" and the typed text as the reason.
        assertEquals("3", d.get("hiddenState").getAsString());
        assertEquals("复查合格", d.get("stateChangedReason").getAsString());
        // acceptSign and acceptPhoto must hold keys of files the server received, one for the
        // drawn signature and one for the photo.
        assertTrue(server.store().files().containsKey(d.get("acceptSign").getAsString()));
        assertTrue(server.store().files().containsKey(d.get("acceptPhoto").getAsString()));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectCancelAndUrgeAreStored() {
        // The rejection is sent with a signature and no reason text, and must store state "4".
        DangerInfoActivity info = openDanger("YH0408");
        waitFor(() -> info.findViewById(R.id.tv_wu).getVisibility() == View.GONE);
        info.findViewById(R.id.tv_no_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        sign(dialog.findViewById(R.id.signature_pad));
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(info::isFinishing);
        assertEquals("4", danger("YH0408").get("hiddenState").getAsString());

        // The second screen is built directly to reuse the login already made.
        DangerInfoActivity open = org.robolectric.Robolectric.buildActivity(DangerInfoActivity.class,
                new Intent().putExtra("dangerNo", "YH0401").putExtra("type", "")).setup().get();
        // For YH0401 the accept button is hidden, which marks the state as loaded.
        waitFor(() -> open.findViewById(R.id.tv_pass).getVisibility() == View.GONE);
        // The urge count is read beforehand, and the new urge is then read at that index, the
        // first row added after it.
        int urges = server.store().list("urges").size();
        open.findViewById(R.id.tv_cuiban).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> server.store().list("urges").size() > urges);
        JsonObject urge = server.store().list("urges").get(urges);
        assertEquals("E001", urge.get("enterNo").getAsString());
        // An urge is stored with status "2", while the praise in the drill-down test is stored
        // with "1".
        assertEquals("2", urge.get("status").getAsString());

        open.findViewById(R.id.tv_wu).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.et_content)).setText("误报");
        cancel.findViewById(R.id.tv_ok).performClick();
        waitFor(open::isFinishing);
        // Cancelling stores state "5" and the typed reason.
        assertEquals("5", danger("YH0401").get("hiddenState").getAsString());
        assertEquals("误报", danger("YH0401").get("stateChangedReason").getAsString());
    }

    @Test
    public void cancelReasonIsStoredWhole() {
        DangerInfoActivity open = openDanger("YH0401");
        waitFor(() -> open.findViewById(R.id.tv_pass).getVisibility() == View.GONE);
        open.findViewById(R.id.tv_wu).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.et_content)).setText("1#罐区误报");
        cancel.findViewById(R.id.tv_ok).performClick();
        waitFor(open::isFinishing);
        assertEquals("1#罐区误报", danger("YH0401").get("stateChangedReason").getAsString());
    }

    @Test
    public void rejectReasonIsStoredWhole() {
        DangerInfoActivity info = openDanger("YH0408");
        waitFor(() -> info.findViewById(R.id.tv_wu).getVisibility() == View.GONE);
        info.findViewById(R.id.tv_no_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_solution)).setText("2#泵未修复");
        sign(dialog.findViewById(R.id.signature_pad));
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(info::isFinishing);
        assertEquals("4", danger("YH0408").get("hiddenState").getAsString());
        assertEquals("2#泵未修复", danger("YH0408").get("stateChangedReason").getAsString());
    }

    @Test
    public void enterpriseProfileLoadsInfoDangersAndUrgeHistory() {
        TabFirstEnterpriseDetailActivity detail = open(TabFirstEnterpriseDetailActivity.class, new Intent().putExtra("enterNo", "E001"));
        settle();
        waitFor(() -> text(detail, R.id.tv_info).contains("东湖化工有限公司"));
        // The info text is also the assert message, so a failure shows what was displayed.
        assertTrue(text(detail, R.id.tv_info), text(detail, R.id.tv_info).contains("所属行业：危险化学品 危险化学品"));
        android.widget.LinearLayout bar = detail.findViewById(R.id.ll_bar);
        // The children of ll_bar are used as tab buttons: child 1 opens the danger list and child
        // 2 the urge history.
        bar.getChildAt(1).performClick();
        settle();
        RecyclerView dangers = tab(detail, CompanyDangerFragment.class, 0).findViewById(R.id.recycler_view);
        // Unit E001 is expected to list four dangers, with the liquid-level danger first.
        waitFor(() -> count(dangers) == 4);
        assertEquals("储罐液位计失灵，需整改", text(row(dangers, 0), R.id.tv_name));
        bar.getChildAt(2).performClick();
        settle();
        // Only one urge fragment is expected, so the first match is used.
        View urgeTab = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompanyUrgeFragment).findFirst().get().getView();
        RecyclerView urges = urgeTab.findViewById(R.id.recycler_view);
        waitFor(() -> count(urges) >= 1);
        assertTrue(text(row(urges, 0), R.id.tv_desc).contains("请尽快整改储罐液位计"));
    }

    @Test
    public void riskControlDrillDownSearchesPraisesUrgesAndOpensAUnit() {
        // Twelve copies of unit E002 are added, with ids 900 to 911 in all three id fields,
        // numbers "E90" to "E911" and distinct names, so the area's unit list runs past one page.
        for (int i = 0; i < 12; i++) {
            JsonObject e = server.store().find("enterprises", "enterNo", "E002").deepCopy();
            for (String f : new String[]{"id", "enterpriseId", "enterId"}) e.addProperty(f, 900 + i);
            e.addProperty("enterNo", "E9" + i);
            e.addProperty("enterpriseName", "东城商贸" + i);
            e.addProperty("enterName", "东城商贸" + i);
            server.store().add("enterprises", e);
        }
        TabFirstAreaActivity area = open(TabFirstAreaActivity.class, null);
        settle();
        RecyclerView areas = area.findViewById(R.id.recycler_view);
        waitFor(() -> count(areas) >= 3);
        row(areas, 1).findViewById(R.id.tv_detail).performClick();
        // follow is given the area screen and the expected class and returns the unit screen it
        // started.
        TabFirstEnterpriseActivity units = follow(area, TabFirstEnterpriseActivity.class);
        RecyclerView list = units.findViewById(R.id.recycler_view);
        // The first page shows 10 units; loading more must bring the total to 15.
        waitFor(() -> count(list) == 10);
        ((SmartRefreshLayout) units.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> count(list) == 15);

        ((EditText) units.findViewById(R.id.et_company)).setText("东湖");
        units.findViewById(R.id.iv_search).performClick();
        waitFor(() -> count(list) == 2);
        assertEquals("东湖化工有限公司", text(row(list, 0), R.id.tv_name));

        int urges = server.store().list("urges").size();
        // Praise is sent on one click with no dialog and is stored with status "1" for E001.
        row(list, 0).findViewById(R.id.tv_good).performClick();
        waitFor(() -> server.store().list("urges").size() > urges);
        JsonObject praise = server.store().list("urges").get(urges);
        assertEquals("E001", praise.get("enterNo").getAsString());
        assertEquals("1", praise.get("status").getAsString());
        row(list, 0).findViewById(R.id.tv_urge).performClick();
        // An urge needs the confirm dialog; its text is a fixed sentence, checked in the last
        // stored row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject urge = server.store().list("urges").get(server.store().list("urges").size() - 1);
        assertEquals("2", urge.get("status").getAsString());
        assertEquals("请您单位按时完成安全风险管控日常自查自报等工作", urge.get("content").getAsString());

        row(list, 0).findViewById(R.id.tv_detail).performClick();
        TabFirstEnterpriseDetailActivity detail = follow(units, TabFirstEnterpriseDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_info).contains("东湖化工有限公司"));
    }

    @Test
    public void yearOnYearChartsShowTheStandInsComparison() {
        TabFirstAreaActivity area = open(TabFirstAreaActivity.class, null);
        // tv_ring opens the year-on-year screen from the area screen.
        area.findViewById(R.id.tv_ring).performClick();
        YearOnYearActivity charts = follow(area, YearOnYearActivity.class);
        BarChart monthly = charts.findViewById(R.id.mBarChart1);
        waitFor(() -> monthly.getData() != null);
        // charts 1-2: patrols carried out, by month and by quarter; charts 3-4: dangers found
        LocalDate now = LocalDate.now();
        // Bar i compares three periods: the same month (or quarter) a year ago, the month before
        // (or the quarter three months back), and the current one.
        LocalDate[] months = {now.minusYears(1), now.minusMonths(1), now}, quarters = {now.minusYears(1), now.minusMonths(3), now};
        ToIntFunction<String> patrols = m -> (int) dated("tasks", "inspectDate", m).count();
        ToIntFunction<String> dangers = this::dangersIn;
        // Rows hold patrols by month, patrols by quarter, dangers by month and dangers by quarter,
        // matching charts 1 to 4.
        int[][] expected = new int[4][3];
        for (int i = 0; i < 3; i++) {
            // An ISO date "yyyy-MM-dd" cut to 7 characters gives its "yyyy-MM" month.
            expected[0][i] = patrols.applyAsInt(months[i].toString().substring(0, 7));
            expected[1][i] = quarter(quarters[i], patrols);
            expected[2][i] = dangers.applyAsInt(months[i].toString().substring(0, 7));
            expected[3][i] = quarter(quarters[i], dangers);
        }
        int[] ids = {R.id.mBarChart1, R.id.mBarChart2, R.id.mBarChart3, R.id.mBarChart4};
        for (int c = 0; c < 4; c++) {
            // Each chart's first data set holds the three bars in period order, and each bar's y
            // is compared as an int.
            DataSet<?> bars = (DataSet<?>) ((BarChart) charts.findViewById(ids[c])).getData().getDataSetByIndex(0);
            for (int i = 0; i < 3; i++) assertEquals("chart " + (c + 1), expected[c][i], (int) bars.getValues().get(i).getY());
        }
        assertEquals("月度巡检环同比", text(charts, R.id.tv1_label));
        int[] d = expected[2];
        // Month-on-month change rounds (this month − last month) × 100 / last month; with 4 last
        // month and 5 this month, (5 − 4) × 100f / 4 = 25 gives "环比: 25%". Only the start of the
        // text is checked.
        assertTrue(text(charts, R.id.tv3).startsWith("环比: " + Math.round((d[2] - d[1]) * 100f / d[1]) + "%"));
    }

    /** The sum over the three months of the quarter the day lies in. */
    private static int quarter(LocalDate day, ToIntFunction<String> inMonth) {
        // The first month of a quarter is (m − 1) / 3 × 3 + 1, so month 8 gives 7 / 3 = 2, then 2
        // × 3 + 1 = 7, and July to September are summed; moving to day 1 first makes each
        // plusMonths land on the first of a month.
        LocalDate first = day.withDayOfMonth(1).withMonth((day.getMonthValue() - 1) / 3 * 3 + 1);
        int n = 0;
        for (int i = 0; i < 3; i++) n += inMonth.applyAsInt(first.plusMonths(i).toString().substring(0, 7));
        return n;
    }

    @Test
    public void hiddenDangerDrillDownFiltersAndSearchesTheDangerList() {
        HiddenAreaActivity hidden = open(HiddenAreaActivity.class, null);
        settle();
        // The first HiddenNormalFragment is the 一般 tab and the second the 重大 tab.
        View general = tab(hidden, HiddenNormalFragment.class, 0);
        RecyclerView areas = general.findViewById(R.id.recycler_view);
        waitFor(() -> count(areas) >= 3);
        // the 一般 and 重大 tabs count the dangers of their own level
        RecyclerView majorAreas = tab(hidden, HiddenNormalFragment.class, 1).findViewById(R.id.recycler_view);
        waitFor(() -> count(majorAreas) >= 3);
        String day = LocalDate.now().toString();
        // The first area row's total must equal the dangers found today, of level "0" for the
        // general tab and "1" for the major tab.
        assertEquals("隐患总数：" + dangersIn(day, "0"), text(row(areas, 0), R.id.tv_count));
        assertEquals("隐患总数：" + dangersIn(day, "1"), text(row(majorAreas, 0), R.id.tv_count));
        row(areas, 1).findViewById(R.id.tv_detail).performClick();
        // The details of area row 1 open the unit list for that area.
        TabDangerEnterpriseActivity units = follow(hidden, TabDangerEnterpriseActivity.class);
        RecyclerView unitList = units.findViewById(R.id.recycler_view);
        waitFor(() -> count(unitList) >= 3);
        assertEquals("东湖化工有限公司", text(row(unitList, 0), R.id.tv_name));
        row(unitList, 0).findViewById(R.id.tv_detail).performClick();
        TabDangerActivity dangers = follow(units, TabDangerActivity.class);
        RecyclerView list = dangers.findViewById(R.id.recycler_view);
        // The first unit is expected to have two dangers, with the liquid-level danger first.
        waitFor(() -> count(list) == 2);
        assertEquals("储罐液位计失灵", text(row(list, 0), R.id.tv_name));

        dangers.findViewById(R.id.rl_kind1).performClick();
        Dialog states = ShadowDialog.getLatestDialog();
        ((WheelView) states.findViewById(R.id.wheel_view)).setCurrentItem(3);
        states.findViewById(R.id.tv_ok).performClick();
        // The label is set as soon as the dialog is confirmed, so it is checked before any reply
        // arrives.
        assertEquals("整改且验收", text(dangers, R.id.tv_kind1));
        waitFor(() -> count(list) == 1);

        dangers.findViewById(R.id.rl_kind1).performClick();
        states = ShadowDialog.getLatestDialog();
        ((WheelView) states.findViewById(R.id.wheel_view)).setCurrentItem(0);
        states.findViewById(R.id.tv_ok).performClick();
        ((EditText) dangers.findViewById(R.id.et_company)).setText("液位计");
        dangers.findViewById(R.id.iv_search).performClick();
        waitFor(() -> count(list) == 2);
        assertEquals("储罐液位计失灵", text(row(list, 0), R.id.tv_name));

        // Picking the previous month on the unit screen reloads its list, which must still hold at
        // least three units.
        pickMonth(units, LocalDate.now().minusMonths(1));
        waitFor(() -> count(unitList) >= 3);

        // the 重大 tab's year-on-year counts the major dangers
        ((LinearLayout) hidden.findViewById(R.id.ll_bar)).getChildAt(1).performClick();
        // The year-on-year screen is opened while the 重大 tab is current, so chart 3's
        // current-month bar, index 2, must equal this month's major dangers.
        hidden.findViewById(R.id.tv_ring).performClick();
        YearOnYearActivity charts = follow(hidden, YearOnYearActivity.class);
        BarChart monthly = charts.findViewById(R.id.mBarChart3);
        waitFor(() -> monthly.getData() != null);
        String month = LocalDate.now().toString().substring(0, 7);
        DataSet<?> bars = (DataSet<?>) monthly.getData().getDataSetByIndex(0);
        assertEquals(dangersIn(month, "1"), (int) bars.getValues().get(2).getY());
    }

    /**
     * The chosen month is set with updateDate, whose month is zero-based, hence getMonthValue() −
     * 1, and day 1; confirming must show the month as "yyyy-MM", with month 3 zero-padded to "03".
     */
    private static void pickMonth(Activity screen, LocalDate month) {
        screen.findViewById(R.id.tv_kind2).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(month.getYear(), month.getMonthValue() - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String picked = String.format("%04d-%02d", month.getYear(), month.getMonthValue());
        waitFor(() -> picked.equals(text(screen, R.id.tv_kind2)));
    }
}
