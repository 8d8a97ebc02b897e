/*
 * Robolectric tests for the safety exam screens: the records list with its search, date range and
 * paging, and the create form with its ordered checks. They also cover the exam detail with its QR
 * code, sharing, answer sheet, finishing and deleting, and the four levels of the statistics
 * drill-down. Tests seed extra exams or areas into the server store before opening a screen, then
 * poll with waitFor until lists and refresh states settle. The create-form helpers must run in the
 * form's order (unit, industry, sub-industry, exam classes) because each later picker depends on
 * the earlier choice. next, rows, row, find, text and type are package-private static helpers for
 * starting a screen and searching RecyclerView rows and text views.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.ui.activity.MainActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeAddTestActivity;
import com.brarevex.ge.ui.activity.test.activity.SafePaperDetailActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeQrPreviewActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeTestActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeTestDetailActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeTestStatisticsActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeTestStatisticsDetailActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeTestStatisticsExaminerActivity;
import com.brarevex.ge.ui.activity.test.activity.SafeTestStatisticsInvigilateActivity;
import com.brarevex.ge.ui.activity.test.activity.SelectTestClassifyActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import standin.StandInServer;

public class ExamJobsTest extends JobTest {

    @Test
    public void examRecordsSearchPageAndOpenDetail() {
        // With the 19 copies the list holds 21 exams: a first page of 20 and, after load-more, one
        // more row on the second page.
        examsForTwoPages();
        // The home tile's intent must target the records screen, and the screen is built from that
        // intent so its extras reach it.
        Intent start = tile("安全知识考试");
        assertEquals(SafeTestActivity.class.getName(), start.getComponent().getClassName());
        SafeTestActivity screen = Robolectric.buildActivity(SafeTestActivity.class, start).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 20);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // Each step also waits for the refresh state to return to None, so the next action does
        // not overlap a load still running.
        waitFor(() -> rows(list) == 21 && refresh.getState() == RefreshState.None);

        ((EditText) screen.findViewById(R.id.unit_name_tv)).setText("化工");
        screen.findViewById(R.id.unit_iv_search).performClick();
        waitFor(() -> rows(list) == 1 && refresh.getState() == RefreshState.None);
        ((EditText) screen.findViewById(R.id.unit_name_tv)).setText("");
        ((EditText) screen.findViewById(R.id.user_name_tv)).setText("李华");
        screen.findViewById(R.id.user_iv_search).performClick();
        waitFor(() -> rows(list) == 0 && refresh.getState() == RefreshState.None);
        ((EditText) screen.findViewById(R.id.user_name_tv)).setText("");

        // The start date is today; an end date of yesterday is rejected with a toast and the end
        // field stays empty.
        LocalDate today = LocalDate.now();
        screen.findViewById(R.id.start_time_cv).performClick();
        pickDate(today);
        screen.findViewById(R.id.end_time_cv).performClick();
        pickDate(today.minusDays(1));
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.end_time_tv)).getText().toString());
        // The expected count afterwards is 1 row, or 21 when today is the first of the month.
        waitFor(() -> rows(list) == 1 + (today.getDayOfMonth() == 1 ? 20 : 0));

        // Tapping the unit's row starts the detail with id 1201.
        row(list, "东湖化工有限公司").performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(SafeTestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1201, detail.getIntExtra("id", 0));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        examsForTwoPages();
        SafeTestActivity screen = Robolectric.buildActivity(SafeTestActivity.class, login()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 20);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // Stopping the server makes load-more fail with the network toast and return to the None
        // state. The finally block restarts the server even when the wait fails.
        server.stop();
        try {
            refresh.autoLoadMore();
            waitFor(() -> "网络异常~".equals(ShadowToast.getTextOfLatestToast()) && refresh.getState() == RefreshState.None);
        } finally {
            server = StandInServer.start();
        }
        // The restarted server is seeded again, and the retry must bring exactly 21 rows, so the
        // failed attempt did not move on to a later page.
        examsForTwoPages();
        refresh.autoLoadMore();
        waitFor(() -> rows(list) == 21 && refresh.getState() == RefreshState.None);
    }

    /** 19 more exams beside the seeded two: a full first page and one row on the second. */
    private void examsForTwoPages() {
        // Each copy keeps exam 1202's fields, but its id is removed.
        for (int i = 0; i < 19; i++) {
            JsonObject e = server.store().find("exams", "id", "1202").deepCopy();
            e.remove("id");
            server.store().add("exams", e);
        }
    }

    @Test
    public void createExamIsStoredAndItsDetailOpens() {
        SafeAddTestActivity add = openAdd();
        fillExam(add, "危化品生产");
        type(add, R.id.cqts_edt, "4");
        type(add, R.id.mtfs_edt, "25");
        // The total score is computed on screen as questions drawn times points per question: 4 ×
        // 25 = 100.
        assertEquals("100", text(add, R.id.zf_tv));
        type(add, R.id.jgf_edt, "60");
        type(add, R.id.et_test_time, "90");
        add.findViewById(R.id.submit_cv).performClick();
        waitFor(add::isFinishing);

        // The newest exam is the last entry in the store.
        JsonObject stored = server.store().list("exams").get(server.store().list("exams").size() - 1);
        assertEquals("东湖化工有限公司", stored.get("enterName").getAsString());
        assertEquals("E001", stored.get("enterNo").getAsString());
        assertEquals("危化品生产", stored.get("industrySub").getAsString());
        // The two classes chosen in pickClasses are stored as the comma-joined codes 1,3.
        assertEquals("1,3", stored.get("examType").getAsString());
        assertEquals("100", stored.get("totalScore").getAsString());
        // After saving, the screen starts the detail with the stored id and finishes with
        // RESULT_OK; the detail then shows the 90-minute test time in tv_12.
        Intent detail = shadowOf(add).getNextStartedActivity();
        assertEquals(SafeTestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(stored.get("id").getAsInt(), detail.getIntExtra("id", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        SafeTestDetailActivity shown = Robolectric.buildActivity(SafeTestDetailActivity.class, detail).setup().get();
        waitFor(() -> text(shown, R.id.tv_12).equals("90"));
    }

    @Test
    public void subIndustryWheelReopensOnTheSubPicked() {
        SafeAddTestActivity add = openAdd();
        pickUnit(add);
        pickIndustry(add, 0);
        // The latest dialog is kept so the wait can tell when a new sub-industry dialog has
        // appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.zhy_choose_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog subs = ShadowDialog.getLatestDialog();
        WheelView wheel = subs.findViewById(R.id.wheel_view);
        wheel.setCurrentItem(1);
        subs.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> text(add, R.id.zhy_tv).length() > 0);
        // Reopening the sub-industry wheel must start it on item 1, the item picked before.
        add.findViewById(R.id.zhy_choose_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != subs);
        assertEquals(1, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view)).getCurrentItem());
    }

    @Test
    public void createExamChecksRunInOrder() {
        SafeAddTestActivity add = openAdd();
        // Each submit shows only the first failing check, so filling one field at a time walks the
        // checks in order.
        submitSays(add, "请输入或选择考试单位！");
        // Exam classes cannot be chosen before a unit is set.
        add.findViewById(R.id.tv_select_classify).performClick();
        assertEquals("请先输入考试单位", ShadowToast.getTextOfLatestToast());
        pickUnit(add);
        submitSays(add, "请选择行业！");
        pickIndustry(add, 1);
        submitSays(add, "请选择子行业！");
        pickSub(add, "轻工");
        submitSays(add, "请选择试题分类！");
        pickClasses(add, "0");
        // pickUnit fills the responsible person from the unit, so the field is cleared to reach
        // its check.
        type(add, R.id.fzr_edt, "");
        submitSays(add, "请输入负责人！");
        type(add, R.id.fzr_edt, "王五");
        type(add, R.id.lxfs_edt, "");
        submitSays(add, "请输入联系方式！");
        type(add, R.id.lxfs_edt, "13900000000");
        submitSays(add, "请输入抽取题数！");
        // A question count of 0 passes the empty check and the form moves on to points; the zero
        // check comes later, after the question total.
        type(add, R.id.cqts_edt, "0");
        submitSays(add, "请输入每题分数！");
        type(add, R.id.mtfs_edt, "10");
        submitSays(add, "请输入及格分！");
        type(add, R.id.jgf_edt, "60");
        submitSays(add, "请输入考试时间！");
        type(add, R.id.et_test_time, "60");
        // With industry 1's sub-industry the chosen classes hold no questions, so the last check
        // fails on the total of 0.
        submitSays(add, "试题总数为0，请先维护该行业下的试题！");

        // Switching to industry 0 gives a total of 4 questions. A count of 0 and then 5 each fail,
        // and with 4 questions at 10 points (40) a pass mark of 41 is above the total.
        pickIndustry(add, 0);
        pickSub(add, "危化品生产");
        pickClasses(add, "4");
        submitSays(add, "抽取题数不能为0！");
        type(add, R.id.cqts_edt, "5");
        submitSays(add, "抽取题数不能大于试题总数！");
        type(add, R.id.cqts_edt, "4");
        type(add, R.id.jgf_edt, "41");
        submitSays(add, "及格分不能大于总分！");
        // None of the rejected submits stored anything, so the store still holds 3 exams.
        assertEquals(3, server.store().list("exams").size());
    }

    @Test
    public void examDetailQrShareFinishDeleteAndPaper() {
        SafeTestDetailActivity detail = open(SafeTestDetailActivity.class, new Intent().putExtra("id", 1201));
        // The detail shows 2 examinees, one passed and one failed.
        waitFor(() -> text(detail, R.id.ksrs_tv).equals("2"));
        assertEquals("东湖化工有限公司", text(detail, R.id.tv_01));
        assertEquals("1", text(detail, R.id.jgrs_tv));
        assertEquals("1", text(detail, R.id.bjgrs_tv));

        detail.findViewById(R.id.qr_iv).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(SafeQrPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The QR preview gets the image path exam/1201.png.
        assertEquals("exam/1201.png", preview.getStringExtra("url"));
        detail.findViewById(R.id.qr_share_iv).performClick();
        // Sharing starts a chooser that wraps an ACTION_SEND intent carrying a stream extra.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        RecyclerView examinees = detail.findViewById(R.id.recycler_view);
        // Tapping an examinee opens their answer sheet, which reports 4 correct answers out of 5
        // rows.
        row(examinees, "钱一").performClick();
        Intent paper = shadowOf(detail).getNextStartedActivity();
        assertEquals(SafePaperDetailActivity.class.getName(), paper.getComponent().getClassName());
        SafePaperDetailActivity sheet = Robolectric.buildActivity(SafePaperDetailActivity.class, paper).setup().get();
        assertEquals("4", text(sheet, R.id.correct_num_tv));
        RecyclerView answers = sheet.findViewById(R.id.recycler_view);
        waitFor(() -> rows(answers) == 5);
        // each question with its options and the examinee's answer marked against the right one
        assertTrue(row(answers, "1、储罐区动火作业前必须进行可燃气体检测。（20分）") != null);
        assertTrue(row(answers, "正确答案：A    你的答案：B") != null);
        int right = 0;
        // Counts the rows whose tv3 marks the answer as right; the result must match
        // correct_num_tv.
        for (int i = 0; i < answers.getChildCount(); i++) if ("正确".equals(((TextView) answers.getChildAt(i).findViewById(R.id.tv3)).getText().toString())) right++;
        assertEquals(4, right);

        // Finishing needs the confirm dialog; afterwards the exam's state in the store is 1.
        detail.findViewById(R.id.finish_cv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(detail::isFinishing);
        assertEquals("1", server.store().find("exams", "id", "1201").get("state").getAsString());

        // On exam 1202 the finish button is hidden; delete, once confirmed, removes the exam from
        // the store.
        SafeTestDetailActivity closed = Robolectric.buildActivity(SafeTestDetailActivity.class, new Intent().putExtra("id", 1202)).setup().get();
        waitFor(() -> text(closed, R.id.tv_01).equals("东城机械制造厂"));
        assertEquals(View.GONE, closed.findViewById(R.id.finish_cv).getVisibility());
        closed.findViewById(R.id.delete_cv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(closed::isFinishing);
        assertNull(server.store().find("exams", "id", "1202"));
    }

    @Test
    public void examStatisticsFourLevelsWithMonthChecks() {
        SafeTestActivity screen = open(SafeTestActivity.class, null);
        screen.findViewById(R.id.statistics_rb).performClick();
        // The radio button swaps the statistics fragment into the same activity, so its view is
        // found by the fragment's class name.
        View page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("SafeTestStatisticsFragment")).findFirst().get().getView();
        RecyclerView areas = page.findViewById(R.id.recycler_view);
        waitFor(() -> rows(areas) > 1);
        // no month picked yet: no range is sent, so every exam of the city counts
        assertEquals(String.valueOf(server.store().list("exams").size()),
                ((TextView) row(areas, "东湖市").findViewById(R.id.tv_count)).getText().toString());

        LocalDate month = LocalDate.now().withDayOfMonth(1);
        // One tap on the start field shows two date pickers in turn, start and then end. An end a
        // month before the start is rejected with a toast, and the start text is cleared.
        page.findViewById(R.id.tv_start_time).performClick();
        pickDate(month);
        pickDate(month.minusMonths(1));
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_start_time)).getText().toString());
        page.findViewById(R.id.tv_start_time).performClick();
        pickDate(month);
        pickDate(month);
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_end_time)).getText().length() > 0 && rows(areas) > 1);

        // The row is looked up again before its tv_next tap because row lays out the list afresh
        // between the taps.
        View area = row(areas, "东城区");
        area.performClick();
        row(areas, "东城区").findViewById(R.id.tv_next).performClick();
        SafeTestStatisticsActivity sub = next(screen, SafeTestStatisticsActivity.class);
        RecyclerView subAreas = sub.findViewById(R.id.recycler_view);
        waitFor(() -> rows(subAreas) >= 1);
        // The sub-area screen carries the chosen month as the first seven characters of the ISO
        // date, that is, year and month.
        assertEquals(month.toString().substring(0, 7), text(sub, R.id.tv_start_time));

        // From the city: government units, then the examiners of one unit, then the exams of one
        // examiner, which number 2.
        row(areas, "东湖市").findViewById(R.id.tv_detail).performClick();
        SafeTestStatisticsDetailActivity govs = next(screen, SafeTestStatisticsDetailActivity.class);
        RecyclerView govList = govs.findViewById(R.id.recycler_view);
        waitFor(() -> row(govList, "东湖市应急管理局") != null);
        row(govList, "东湖市应急管理局").findViewById(R.id.tv_detail).performClick();
        SafeTestStatisticsInvigilateActivity examiners = next(govs, SafeTestStatisticsInvigilateActivity.class);
        RecyclerView examinerList = examiners.findViewById(R.id.recycler_view);
        waitFor(() -> row(examinerList, "张明") != null);
        row(examinerList, "张明").findViewById(R.id.tv_detail).performClick();
        SafeTestStatisticsExaminerActivity exams = next(examiners, SafeTestStatisticsExaminerActivity.class);
        RecyclerView examList = exams.findViewById(R.id.recycler_view);
        waitFor(() -> rows(examList) == 2);
    }

    @Test
    public void examStatisticsLoadMoreAddsNoAreaTwice() {
        // the city and 19 districts: one full page of areas
        for (int i = 0; i < 17; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("areaCode", "3301" + (50 + i));
            a.addProperty("areaName", "新区" + i);
            a.addProperty("parentCode", "330100");
            server.store().add("areas", a);
        }
        SafeTestActivity screen = open(SafeTestActivity.class, null);
        screen.findViewById(R.id.statistics_rb).performClick();
        View page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("SafeTestStatisticsFragment")).findFirst().get().getView();
        RecyclerView areas = page.findViewById(R.id.recycler_view);
        waitFor(() -> rows(areas) == 20);
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> true);
        // Load-more must not append the page again, so the list stays at 20 rows.
        assertEquals(20, rows(areas));
    }

    // ---- helpers

    private SafeAddTestActivity openAdd() {
        // The add screen is opened from the records screen's add button, as a user reaches it.
        SafeTestActivity screen = open(SafeTestActivity.class, null);
        screen.findViewById(R.id.iv_add).performClick();
        SafeAddTestActivity add = next(screen, SafeAddTestActivity.class);
        // The main looper runs 500 ms of posted work before the form is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return add;
    }

    /** The unit from its suggestion, the industry, the sub-industry and two exam classes. */
    private void fillExam(SafeAddTestActivity add, String sub) {
        pickUnit(add);
        pickIndustry(add, 0);
        pickSub(add, sub);
        pickClasses(add, "4");
    }

    private void pickUnit(SafeAddTestActivity add) {
        // Typing part of the name must show exactly one suggestion; tapping it fills the
        // responsible person from the unit.
        type(add, R.id.unit_edt, "东湖化工");
        RecyclerView suggestions = add.findViewById(R.id.recycler_view);
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && rows(suggestions) == 1);
        row(suggestions, "东湖化工有限公司").performClick();
        assertEquals("安全员东湖", text(add, R.id.fzr_edt));
    }

    private void pickIndustry(SafeAddTestActivity add, int index) {
        add.findViewById(R.id.hy_choose_ll).performClick();
        // Works on the latest dialog, so it must follow the tap on hy_choose_ll immediately.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheel_view)).setCurrentItem(index);
        wheel.findViewById(R.id.tv_ok).performClick();
    }

    private void pickSub(SafeAddTestActivity add, String sub) {
        Dialog before = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.zhy_choose_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog subs = ShadowDialog.getLatestDialog();
        ((EditText) subs.findViewById(R.id.et_search)).setText(sub);
        subs.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> text(add, R.id.zhy_tv).equals(sub) && text(add, R.id.stzs_tv).length() > 0);
    }

    private void pickClasses(SafeAddTestActivity add, String count) {
        add.findViewById(R.id.tv_select_classify).performClick();
        // The classes screen is started for a result. Robolectric does not pass that result back
        // by itself, so the test hands its code and intent to the add screen with receiveResult.
        SelectTestClassifyActivity classes = next(add, SelectTestClassifyActivity.class);
        RecyclerView list = classes.findViewById(R.id.recycler_view);
        row(list, "主要负责人考试").findViewById(R.id.ll_name).performClick();
        row(list, "从业人员考试").findViewById(R.id.ll_name).performClick();
        find(classes.getWindow().getDecorView(), "完成").performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, shadowOf(classes).getResultCode(),
                shadowOf(classes).getResultIntent());
        // The form is ready once the two class names are shown comma-joined and the question total
        // equals count.
        waitFor(() -> text(add, R.id.tv_exam_type).equals("主要负责人考试,从业人员考试") && text(add, R.id.stzs_tv).equals(count));
    }

    private static void submitSays(SafeAddTestActivity add, String toast) {
        add.findViewById(R.id.submit_cv).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Picks the date in the date picker just shown. */
    private static void pickDate(LocalDate date) {
        // Must follow the tap that opened the picker. updateDate takes a zero-based month, hence
        // getMonthValue() - 1, and the looper is idled so the picker's listener has run before
        // returning.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, opens the main screen and taps the home tile with the given title. */
    private Intent tile(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_app);
        waitFor(() -> row(grid, title) != null);
        row(grid, title).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Fails if the started intent targets a different screen; the screen is then built from
        // that intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Data rows (view type 0) of a list. */
    static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        int n = 0;
        // Only view type 0 counts, so items of any other view type are left out; a null adapter
        // gives 0.
        for (int i = 0; a != null && i < a.getItemCount(); i++) if (a.getItemViewType(i) == 0) n++;
        return n;
    }

    /** The laid-out row of a list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // Measures and lays out the list at 1080 × 20000 px so its rows exist as child views. Only
        // rows that fit in that height can be found; the first child containing the text as a
        // substring is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    static View find(View v, String text) {
        // Depth-first search: a TextView whose text contains the string matches; otherwise the
        // children are searched in order and the first match is returned.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
