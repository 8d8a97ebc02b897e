/*
 * Drives each screen under Robolectric at a tall 360dp-wide configuration. Each test opens an
 * activity with intent extras, waits for data from the test server's store to appear, then clicks
 * rows and builds the next screen from the intent the current one started. The static helpers
 * flatten every visible TextView in a view tree into one newline-separated string, so most
 * assertions are substring checks on that string. row reads RecyclerView children by layout
 * position, and tab finds a fragment's view by its one-based "index" argument. Some tests change
 * the server store before opening a screen, or read it afterwards to check what a screen wrote.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.ui.activity.DanDetailActivity;
import com.brarevex.ge.ui.activity.MembersRankingActivity;
import com.brarevex.ge.ui.activity.RewardAndPunishmentActivity;
import com.brarevex.ge.ui.activity.TabScoreAreaActivity;
import com.brarevex.ge.ui.activity.TabScoreEnterpriseActivity;
import com.brarevex.ge.ui.activity.TabSmsActivity;
import com.brarevex.ge.ui.activity.TabSmsAreaActivity;
import com.brarevex.ge.ui.activity.TabSmsEnterpriseActivity;
import com.brarevex.ge.ui.activity.UrgeApplyActivity;
import com.brarevex.ge.ui.activity.UrgeDetailActivity;
import com.brarevex.ge.ui.activity.entersorce.EnterSorceDetailActivity;
import com.brarevex.ge.ui.activity.entersorce.EnterSorceListActivity;
import com.brarevex.ge.ui.activity.entersorce.WarnTipDetailActivity;
import com.brarevex.ge.ui.activity.entersorce.WarnTipListActivity;
import com.brarevex.ge.ui.activity.grid.PeopleInspectionRecordActivity;
import com.brarevex.ge.ui.activity.grid.PeopleTasksActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Scoring, SMS warnings, grid tasks, members, rewards, chemical detail, urge reply, score list. */
@Config(qualifiers = "w360dp-h2000dp")
public class GridScoreJobsTest extends JobTest {

    @Test
    public void scoringListsAreasThenUnitsOfAnArea() {
        // The area code in the extra decides which area list loads; the user's own area is
        // expected first, so the child rows follow it.
        TabScoreAreaActivity areas = open(TabScoreAreaActivity.class, new Intent().putExtra("areaCode", "330100"));
        shows(areas, "西城区");
        // the user's area first, then its child areas; 东湖市 sums the scores of all five units
        assertTrue(texts(areas).contains("总分：439"));
        assertTrue(texts(areas).contains("东城区"));

        // Row 1 is the second laid-out child, the first child area. Clicking ll_root expands it,
        // and tv_detail only becomes visible after that, hence the wait.
        View row = row(areas, 1);
        row.findViewById(R.id.ll_root).performClick();
        // The row is looked up again on each poll because the list may rebind its children after
        // the expand.
        waitFor(() -> row(areas, 1).findViewById(R.id.tv_detail).isShown());
        row(areas, 1).findViewById(R.id.tv_detail).performClick();
        // getNextStartedActivity consumes the intent, and building the enterprise screen from it
        // carries over the clicked area's extras.
        Intent next = shadowOf(areas).getNextStartedActivity();
        assertEquals(TabScoreEnterpriseActivity.class.getName(), next.getComponent().getClassName());
        TabScoreEnterpriseActivity units = Robolectric.buildActivity(TabScoreEnterpriseActivity.class, next).setup().get();
        shows(units, "东城机械制造厂");
        assertTrue(texts(units).contains("东湖化工有限公司"));
        assertTrue(texts(units).contains("总分：92"));
        // A unit of another area must be absent, which proves the unit list is filtered to the
        // clicked area.
        assertFalse(texts(units).contains("西城纺织有限公司"));
    }

    @Test
    public void scoringYearChangeResetsTheMonthToAll() {
        TabScoreAreaActivity areas = open(TabScoreAreaActivity.class, new Intent().putExtra("areaCode", "330100"));
        shows(areas, "东湖市");
        // The month label defaults to the current month, for example "3月" when the test runs in
        // March.
        assertEquals(LocalDate.now().getMonthValue() + "月", ((TextView) areas.findViewById(R.id.tv_kind2)).getText().toString());
        areas.findViewById(R.id.rl_kind1).performClick();
        // Wheel position 3 of the year picker is expected to be the previous year. The year change
        // also resets the month filter, which the next assertion checks.
        pick(3);
        assertEquals((LocalDate.now().getYear() - 1) + "年", ((TextView) areas.findViewById(R.id.tv_kind1)).getText().toString());
        assertEquals("全部", ((TextView) areas.findViewById(R.id.tv_kind2)).getText().toString());
        // last year's scores only
        shows(areas, "总分：80");
        areas.findViewById(R.id.rl_kind2).performClick();
        // Position 11 on the month wheel is expected to give "12月", so the month picker lists
        // months one-based after its first entry.
        pick(11);
        assertEquals("12月", ((TextView) areas.findViewById(R.id.tv_kind2)).getText().toString());
    }

    @Test
    public void smsWarningsByAreaUnitAndTypeFilter() {
        TabSmsAreaActivity areas = open(TabSmsAreaActivity.class, new Intent().putExtra("areaCode", "330100"));
        shows(areas, "西城区");
        assertTrue(texts(areas).contains("预警总数：3"));

        // Same expand-then-detail sequence as on the scoring screen, here on row 0.
        row(areas, 0).findViewById(R.id.ll_root).performClick();
        waitFor(() -> row(areas, 0).findViewById(R.id.tv_detail).isShown());
        row(areas, 0).findViewById(R.id.tv_detail).performClick();
        Intent next = shadowOf(areas).getNextStartedActivity();
        TabSmsEnterpriseActivity units = Robolectric.buildActivity(TabSmsEnterpriseActivity.class, next).setup().get();
        shows(units, "东湖化工有限公司");
        // The unit's warning total counts only that unit's SMS rows, not the area's three.
        assertTrue(texts(units).contains("预警总数：2"));

        row(units, 0).findViewById(R.id.ll_root).performClick();
        waitFor(() -> row(units, 0).findViewById(R.id.tv_detail).isShown());
        // an enterprise's and a government's urge are management warnings, not hidden-danger ones
        assertTrue(texts(units).contains("管理预警提醒数：2"));
        assertTrue(texts(units).contains("隐患预警提醒数：0"));
        row(units, 0).findViewById(R.id.tv_detail).performClick();
        // The detail screen is built from the intent the units screen started, so it shows that
        // unit's SMS rows.
        TabSmsActivity detail = Robolectric.buildActivity(TabSmsActivity.class, shadowOf(units).getNextStartedActivity()).setup().get();
        shows(detail, "法人东湖");
        assertTrue(texts(detail).contains("安全员东湖"));

        detail.findViewById(R.id.rl_kind).performClick();
        // Type filter entry 3 reloads the list. The wait ends once the safety officer's row is
        // gone, and only the legal-person row is left.
        pick(3);
        waitFor(() -> !texts(detail).contains("安全员东湖"));
        assertTrue(texts(detail).contains("接收人：法人东湖"));
        // Expanding the remaining row reveals its SMS type, which matches the government-urge
        // filter picked above.
        row(detail, 0).findViewById(R.id.ll_root).performClick();
        shows(detail, "短信类型：政府催办预警");
    }

    @Test
    public void gridTasksInThreeTabsAndAnInspectionRecord() {
        // ISO LocalDate text is yyyy-MM-dd, so the first seven characters give the year-month the
        // task screen expects in "pgd".
        String month = LocalDate.now().toString().substring(0, 7);
        PeopleTasksActivity tasks = open(PeopleTasksActivity.class,
                new Intent().putExtra("pgun", "陈工").putExtra("pgd", month).putExtra("enterNo", "E001"));
        // Tab 0 is the inspected tab, whose rows come from the seeded task T401.
        shows(tab(tasks, 0), "已巡检");
        assertTrue(texts(tab(tasks, 0)).contains("巡检名称：储罐区"));

        ((ViewGroup) tasks.findViewById(R.id.ll_bar)).getChildAt(1).performClick();
        waitFor(() -> tab(tasks, 1).findViewById(R.id.tvEmptyData).isShown());
        ((ViewGroup) tasks.findViewById(R.id.ll_bar)).getChildAt(2).performClick();
        shows(tab(tasks, 2), "超期未巡检");

        // Clicking the first row of the inspected tab opens the inspection record for that task.
        RecyclerView done = tab(tasks, 0).findViewById(R.id.recycler_view);
        done.getChildAt(0).performClick();
        Intent next = shadowOf(tasks).getNextStartedActivity();
        PeopleInspectionRecordActivity record = Robolectric.buildActivity(PeopleInspectionRecordActivity.class, next).setup().get();
        assertTrue(texts(record).contains("任务编号：T401"));
        assertTrue(texts(record).contains("巡检结果：正常"));
    }

    @Test
    public void gridTasksKeepTheirRowsWhenThePageAfterAFullOneIsEmpty() {
        // T401 is copied 19 times. Each copy drops its "id" and gets a new task number (i = 2
        // gives "T52", i = 20 gives "T520"), so the store holds 20 tasks of that kind.
        JsonObject done = server.store().find("tasks", "taskNo", "T401");
        for (int i = 2; i <= 20; i++) {
            JsonObject more = done.deepCopy();
            more.remove("id");
            more.addProperty("taskNo", "T5" + i);
            server.store().add("tasks", more);
        }
        String month = LocalDate.now().toString().substring(0, 7);
        PeopleTasksActivity tasks = open(PeopleTasksActivity.class,
                new Intent().putExtra("pgun", "陈工").putExtra("pgd", month).putExtra("enterNo", "E001"));
        RecyclerView list = tab(tasks, 0).findViewById(R.id.recycler_view);
        // All 20 rows arrive in the first load, which the test name treats as a full page.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) tab(tasks, 0).findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> true);
        // The earlier 20 rows must survive the empty page, and the empty-data view must stay
        // hidden.
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(tab(tasks, 0).findViewById(R.id.tvEmptyData).isShown());
    }

    @Test
    public void membersHierarchyOpensAMembersSubordinates() {
        // Extras "id" and "name" pick the unit whose member hierarchy is listed.
        MembersRankingActivity members = open(MembersRankingActivity.class,
                new Intent().putExtra("id", "201").putExtra("name", "东湖化工有限公司"));
        shows(members, "刘工");
        assertTrue(texts(members).contains("负责人:陈工"));
        // the head and those directly under him, not his subordinates' own
        assertTrue(texts(members).contains("责任人:杨工"));
        assertFalse(texts(members).contains("马工"));

        // Row 1's under-detail opens that member's own level, and the intent is expected to carry
        // userId "902".
        row(members, 1).findViewById(R.id.tv_under_detail).performClick();
        Intent next = shadowOf(members).getNextStartedActivity();
        assertEquals("902", next.getStringExtra("userId"));
        MembersRankingActivity under = Robolectric.buildActivity(MembersRankingActivity.class, next).setup().get();
        // The sub-level shows the chosen member as head with only his direct reports, so 杨工 from
        // the upper level is gone.
        shows(under, "负责人:刘工");
        assertTrue(texts(under).contains("刘工的下属"));
        assertTrue(texts(under).contains("责任人:马工"));
        assertFalse(texts(under).contains("杨工"));
        // At the lowest level, clicking under-detail again only shows a toast and starts no
        // screen.
        row(under, 0).findViewById(R.id.tv_under_detail).performClick();
        assertEquals("已展示当前责任人下属", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardsAndPunishmentsSearchedByName() {
        RewardAndPunishmentActivity awards = open(RewardAndPunishmentActivity.class, new Intent().putExtra("id", "201"));
        shows(awards, "刘工");
        assertTrue(texts(awards).contains("陈工"));
        // this month's rows by default; last month's come with an earlier start date
        assertFalse(texts(awards).contains("何工"));
        awards.findViewById(R.id.rl_start_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The new start is the first day of the previous month. DatePicker months are zero-based,
        // hence minus 1. In January, minusMonths(1) lands in December of the prior year, passed as
        // year − 1 and month 11.
        LocalDate start = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows(awards, "何工");

        ((EditText) awards.findViewById(R.id.et_name)).setText("陈工");
        awards.findViewById(R.id.rl_search).performClick();
        waitFor(() -> !texts(awards).contains("刘工"));
        assertTrue(texts(awards).contains("陈工"));
    }

    @Test
    public void chemicalDetailIsShown() {
        DanDetailActivity dan = open(DanDetailActivity.class, new Intent().putExtra("danId", "1"));
        // The detail loads asynchronously, so the wait targets the name field before the synonym
        // and status fields are checked directly.
        waitFor(() -> "甲醇".equals(((TextView) dan.findViewById(R.id.tv4)).getText().toString()));
        assertEquals("木醇", ((TextView) dan.findViewById(R.id.tv5)).getText().toString());
        assertEquals("有效", ((TextView) dan.findViewById(R.id.tv8)).getText().toString());
    }

    @Test
    public void urgeReplyIsStoredAndShownInTheDetail() {
        UrgeDetailActivity detail = open(UrgeDetailActivity.class, new Intent().putExtra("id", "701").putExtra("name", "张明"));
        shows(detail, "请尽快整改储罐液位计");
        // With no stored reply, the reply field shows the unanswered placeholder.
        assertEquals("未回复", ((TextView) detail.findViewById(R.id.et_content)).getText().toString());

        UrgeApplyActivity apply = Robolectric.buildActivity(UrgeApplyActivity.class, new Intent().putExtra("id", "701")).setup().get();
        // Submitting empty content only toasts and does not close the screen or write to the
        // store.
        apply.findViewById(R.id.tv_apply).performClick();
        assertEquals("请输入内容~", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_content)).setText("已安排整改");
        apply.findViewById(R.id.tv_apply).performClick();
        // After a successful submit the screen finishes itself, and the reply text is written to
        // urge 701 in the store.
        waitFor(apply::isFinishing);
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("已安排整改", server.store().find("urges", "id", "701").get("replyContent").getAsString());

        // A fresh detail screen reads the stored reply back, which proves the reply went to the
        // server and not only to the screen.
        UrgeDetailActivity again = Robolectric.buildActivity(UrgeDetailActivity.class,
                new Intent().putExtra("id", "701").putExtra("name", "张明")).setup().get();
        waitFor(() -> "已安排整改".equals(((TextView) again.findViewById(R.id.et_content)).getText().toString()));
    }

    @Test
    public void scoreListAndWarningTipsOpenTheirDetails() {
        // This list needs no extras, so a null intent is passed.
        EnterSorceListActivity scores = open(EnterSorceListActivity.class, null);
        shows(scores, "示例企业E");
        // Exactly five score rows are expected, and tapping the first opens its detail screen.
        assertEquals(5, ((RecyclerView) scores.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        row(scores, 0).performClick();
        assertEquals(EnterSorceDetailActivity.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());

        WarnTipListActivity tips = Robolectric.buildActivity(WarnTipListActivity.class).setup().get();
        shows(tips, "隐患预警");
        // The tip list shows a count of 56 beside the hidden-danger entry, and row 1 opens the tip
        // detail.
        assertTrue(texts(tips).contains("56"));
        row(tips, 1).performClick();
        assertEquals(WarnTipDetailActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    /** Waits until the view shows the text. */
    static void shows(Object screen, String text) {
        // An Activity is searched from its decor view; any other object must be a View, or the
        // cast throws ClassCastException.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        try {
            waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        }
    }

    /** Picks an entry in the wheel dialog that is showing. */
    static void pick(int pos) {
        // This acts on the most recently shown dialog, so it must run right after the click that
        // opened the wheel.
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wheel_view)).setCurrentItem(pos);
        // Setting the wheel alone changes nothing until tv_ok confirms the choice.
        d.findViewById(R.id.tv_ok).performClick();
    }

    /**
     * getChildAt uses the index among laid-out children, not the adapter position. It returns null
     * for rows not yet on screen, so only rows that are already laid out can be reached this way.
     */
    static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(i);
    }

    static View tab(FragmentActivity a, int i) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments carry a one-based "index" argument, so tab i matches index i + 1.
            // Fragments without arguments are skipped.
            if (f.getArguments() != null && f.getArguments().getInt("index") == i + 1) return f.getView();
        }
        throw new AssertionError("no tab " + i);
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Views that are invisible or gone are skipped with their whole subtree, so hidden text
        // never reaches the string and a disappearing row can be waited on.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        // Each text ends with a newline, so a search without '\n' never matches across two views.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }
}
