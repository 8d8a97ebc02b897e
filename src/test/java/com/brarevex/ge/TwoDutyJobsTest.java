/*
 * Drives the two-duty (risk control) screens and the special-equipment ledger under Robolectric
 * against the seeded records held behind `server`, clicking through lists into detail screens and
 * checking what the store holds after each submission. Each test opens a screen with `open` and
 * polls with `waitFor` until asynchronous loads fill the views. It then follows the Intent the
 * screen started through `next`, which asserts the target class before building that activity.
 * List checks go through `rows` and `row`: `rows` counts only view type 0 items, and `row` forces
 * a layout so that view holders exist. Tests that add seed records do so before opening their
 * first screen, so that screen's first load already sees them.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.ui.activity.SpecialDeviceActivity;
import com.brarevex.ge.ui.activity.SpecialDeviceAreaActivity;
import com.brarevex.ge.ui.activity.SpecialDeviceDetailActivity;
import com.brarevex.ge.ui.activity.SpecialDeviceUnitActivity;
import com.brarevex.ge.ui.activity.twoDuty.DangerInfoTwoActivity;
import com.brarevex.ge.ui.activity.twoDuty.MeetingRecordActivity;
import com.brarevex.ge.ui.activity.twoDuty.ReportDetailActivity;
import com.brarevex.ge.ui.activity.twoDuty.RiskControlActivity;
import com.brarevex.ge.ui.activity.twoDuty.RiskControlDetailActivity;
import com.brarevex.ge.ui.activity.twoDuty.RiskControlEnterpriseActivity;
import com.brarevex.ge.ui.activity.twoDuty.RiskInspectRecordActivity;
import com.brarevex.ge.ui.activity.twoDuty.TwoDutyActivity;
import com.brarevex.ge.ui.fragment.riskControl.HiddenDangerStatisticsFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlDayFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlMonthFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlMonthInspectFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlMonthMeetFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlWeekFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlWeekInspectFragment;
import com.brarevex.ge.ui.fragment.riskControl.RiskControlWeekReportFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class TwoDutyJobsTest extends JobTest {

    /**
     * Computed once when the class loads, as an ISO `yyyy-MM-dd` string. The overview screens
     * start on the day before today, and every check of their date label or their date extras
     * compares against this value.
     */
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

    @Test
    public void equipmentLedgerGoesFromRegionToDevice() {
        // A null Intent means the screen starts with no extras.
        SpecialDeviceActivity regions = open(SpecialDeviceActivity.class, null);
        RecyclerView rv = regions.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so the test waits until more than one data row has
        // arrived before checking the adapter count.
        waitFor(() -> rows(rv) > 1);
        // the user's city, its two districts and the footer
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("东湖市", text(row(rv, 0), R.id.tv_name));
        // The count column of the city row reads "3".
        assertEquals("3", text(row(rv, 0), R.id.tv_count));

        // Region and unit rows open their next screen through the `tv_detail` text, not through a
        // click on the whole row.
        row(rv, 0).findViewById(R.id.tv_detail).performClick();
        SpecialDeviceAreaActivity units = next(regions, SpecialDeviceAreaActivity.class);
        RecyclerView urv = units.findViewById(R.id.recycler_view);
        waitFor(() -> rows(urv) > 0);
        assertEquals(5, rows(urv));
        ((EditText) units.findViewById(R.id.et_content)).setText("化工");
        // Typing into the search field narrows the unit list from 5 rows to the single chemical
        // company. The test waits because the filtered rows arrive asynchronously.
        waitFor(() -> rows(urv) == 1);
        assertEquals("东湖化工有限公司", text(row(urv, 0), R.id.tv_name));

        row(urv, 0).findViewById(R.id.tv_detail).performClick();
        SpecialDeviceUnitActivity devices = next(units, SpecialDeviceUnitActivity.class);
        RecyclerView drv = devices.findViewById(R.id.recycler_view);
        waitFor(() -> rows(drv) == 2);
        assertEquals("燃气锅炉", text(row(drv, 0), R.id.tv_name));

        // Device rows, unlike region and unit rows, open the detail screen when the row itself is
        // clicked.
        row(drv, 0).performClick();
        SpecialDeviceDetailActivity detail = next(devices, SpecialDeviceDetailActivity.class);
        // The decor view serves as the lookup root because the `text` helper takes a View. The
        // device name is the signal that the detail has finished loading.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_device_name).equals("燃气锅炉"));
        assertEquals("东湖锅炉厂", text(detail.getWindow().getDecorView(), R.id.tv_manufacturer));
        assertEquals("陈工", text(detail.getWindow().getDecorView(), R.id.tv_person_in_change));
    }

    @Test
    public void overviewGoesFromAreaToEnterprises() {
        // a third day patrol of the day shown, not done (the two seeded ones are)
        JsonObject task = server.store().find("specTasks", "id", "1101").deepCopy();
        // The copy drops its id so that it does not carry task 1101's id into the store.
        task.remove("id");
        // State "0" marks the copied patrol as not done, while the two seeded patrols are done.
        task.addProperty("state", "0");
        server.store().add("specTasks", task);
        RiskControlActivity areas = open(RiskControlActivity.class, null);
        RecyclerView rv = areas.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rv) == 3);
        assertEquals("东湖市", text(row(rv, 0), R.id.tv_name));
        assertEquals(YESTERDAY, text(areas.getWindow().getDecorView(), R.id.tv_time));
        // With the added task there are 3 day patrols, 2 done and 1 not done, and 2 of 3 rounds to
        // the 67% shown.
        assertEquals("3|1|67%", text(row(rv, 0), R.id.tv_rgk1) + "|" + text(row(rv, 0), R.id.tv_rgk2) + "|" + text(row(rv, 0), R.id.tv_rgk3));
        assertEquals("50%", text(row(rv, 0), R.id.tv_zpcbg3));

        row(rv, 0).findViewById(R.id.tv_detail).performClick();
        RiskControlEnterpriseActivity units = next(areas, RiskControlEnterpriseActivity.class);
        RecyclerView urv = units.findViewById(R.id.recycler_view);
        waitFor(() -> rows(urv) == 5);
        ((EditText) units.findViewById(R.id.et_content)).setText("石化");
        waitFor(() -> rows(urv) == 1);
        assertEquals("西城石化储运公司", text(row(urv, 0), R.id.tv_name));
        row(urv, 0).findViewById(R.id.tv_detail).performClick();
        // The enterprise detail screen is not built here. Only the Intent the unit row started,
        // and its extras, are checked.
        Intent detail = shadowOf(units).getNextStartedActivity();
        assertEquals(RiskControlDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(204, detail.getIntExtra("enterId", 0));
        assertEquals(YESTERDAY, detail.getStringExtra("time"));
        // `getDayOfWeek().getValue()` runs from 1 for Monday to 7 for Sunday, so subtracting value
        // − 1 lands on that ISO week's Monday. For a Wednesday (value 3), monday is two days
        // earlier, and the expected week string is that Monday, then "至", then the Sunday six days
        // later.
        LocalDate day = LocalDate.parse(YESTERDAY), monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
        assertEquals(YESTERDAY, detail.getStringExtra("dayTimeStr"));
        assertEquals(monday + "至" + monday.plusDays(6), detail.getStringExtra("weekTimeStr"));
        // The first seven characters of `yyyy-MM-dd` are the year-month prefix, which the month
        // tab receives.
        assertEquals(YESTERDAY.substring(0, 7), detail.getStringExtra("monthTimeStr"));
    }

    @Test
    public void dayPickerRefusesTodayAndLater() {
        RiskControlActivity areas = open(RiskControlActivity.class, null);
        TextView day = areas.findViewById(R.id.tv_time);
        // Both today and tomorrow are refused with a toast, and the label stays on YESTERDAY after
        // each attempt.
        for (LocalDate d : new LocalDate[]{LocalDate.now(), LocalDate.now().plusDays(1)}) {
            pickDay(day, d);
            assertEquals("不能选择大于等于今天的日期", ShadowToast.getTextOfLatestToast());
            assertEquals(YESTERDAY, day.getText().toString());
        }
        // A day three days back is accepted and replaces the label text.
        pickDay(day, LocalDate.now().minusDays(3));
        assertEquals(LocalDate.now().minusDays(3).toString(), day.getText().toString());
    }

    @Test
    public void inspectionRecordsShowDayWeekMonthAndARecord() {
        // a day patrol of another day is not listed under the day asked
        JsonObject today = server.store().find("specTasks", "id", "1101").deepCopy();
        today.remove("id");
        // Only the date of the copy differs from the seeded day patrol, so the day tab asked for
        // YESTERDAY must still list just 1 row.
        today.addProperty("startTime", LocalDate.now() + " 08:00:00");
        server.store().add("specTasks", today);
        RiskControlDetailActivity detail = openEnterprise();
        // The day tab is a direct child of the activity's fragment manager. The week and month
        // tabs keep their lists in their own child fragment managers, as below.
        View dayTab = fragment(detail.getSupportFragmentManager(), RiskControlDayFragment.class).getView();
        RecyclerView days = dayTab.findViewById(R.id.recycler_view);
        // The row count and the total count may fill at different moments, so the test waits for
        // both.
        waitFor(() -> rows(days) == 1 && text(dayTab, R.id.tv_total_count).equals("1"));
        assertEquals("1", text(dayTab, R.id.tv_finish_count));
        assertEquals("设备名称：输油泵房", text(row(days, 0), R.id.tvXjName));

        FragmentManager week = fragment(detail.getSupportFragmentManager(), RiskControlWeekFragment.class).getChildFragmentManager();
        RecyclerView weeks = fragment(week, RiskControlWeekInspectFragment.class).getView().findViewById(R.id.recycler_view);
        FragmentManager month = fragment(detail.getSupportFragmentManager(), RiskControlMonthFragment.class).getChildFragmentManager();
        RecyclerView months = fragment(month, RiskControlMonthInspectFragment.class).getView().findViewById(R.id.recycler_view);
        // Both nested lists load independently, so the test waits for them together.
        waitFor(() -> rows(weeks) == 1 && rows(months) == 1);
        assertEquals("风险点名称：桥式起重机", text(row(months, 0), R.id.tvXjName));

        // A click on the day patrol row opens that patrol's inspection record.
        row(days, 0).performClick();
        RiskInspectRecordActivity record = next(detail, RiskInspectRecordActivity.class);
        assertEquals("吴工", text(record.getWindow().getDecorView(), R.id.tvXjRecordPeople));
        // The record list (id `recycleView` as it stands) holds 2 adapter items, counted across
        // all view types.
        assertEquals(2, ((RecyclerView) record.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void weeklyReportIsSignedAndStored() {
        RiskControlDetailActivity detail = openEnterprise();
        FragmentManager week = fragment(detail.getSupportFragmentManager(), RiskControlWeekFragment.class).getChildFragmentManager();
        RecyclerView reports = fragment(week, RiskControlWeekReportFragment.class).getView().findViewById(R.id.recycler_view);
        // Row 1 is the second-week report, which the store keeps under id "2".
        waitFor(() -> rows(reports) == 2);
        row(reports, 1).performClick();
        ReportDetailActivity report = next(detail, ReportDetailActivity.class);
        waitFor(() -> text(report.getWindow().getDecorView(), R.id.tv_titles).equals("第二周安全周报"));

        // state 0: the safety officer's opinion, then the signature
        View submit = report.findViewById(R.id.tv_submit);
        // The checks run in order: opinion first, then signature, and each failing check shows its
        // own toast and stops the submit.
        submit.performClick();
        assertEquals("请输入意见！", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_aqy_opinion)).setText("整改到位");
        submit.performClick();
        assertEquals("请签名！", ShadowToast.getTextOfLatestToast());
        sign(report.findViewById(R.id.aqy_sign));
        submit.performClick();
        // The activity finishing is the signal that the submit went through.
        waitFor(report::isFinishing);
        JsonObject stored = server.store().find("weekReports", "id", "2");
        assertEquals("1", stored.get("state").getAsString());
        assertEquals("整改到位", stored.get("officerOpinion").getAsString());
        // `officerSign` holds the key of the uploaded signature image in the store's file map.
        assertTrue(server.store().files().containsKey(stored.get("officerSign").getAsString()));

        // A fresh screen for the same report reloads it from the store, shows the saved opinion
        // and leaves the officer's field disabled.
        ReportDetailActivity again = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        EditText opinion = again.findViewById(R.id.et_aqy_opinion);
        waitFor(() -> opinion.getText().toString().equals("整改到位"));
        assertFalse(opinion.isEnabled());
    }

    @Test
    public void reportInStateOneAsksForTheDirector() {
        // Report 1 already carries the officer's "同意", so its submit asks for the director's
        // opinion in `et_aqzj_opinion`.
        ReportDetailActivity report = open(ReportDetailActivity.class, new Intent().putExtra("id", 1));
        EditText officer = report.findViewById(R.id.et_aqy_opinion);
        waitFor(() -> officer.getText().toString().equals("同意"));
        View submit = report.findViewById(R.id.tv_submit);
        submit.performClick();
        assertEquals("请输入意见！", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_aqzj_opinion)).setText("同意");
        submit.performClick();
        assertEquals("请签名！", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the report in state "1".
        assertEquals("1", server.store().find("weekReports", "id", "1").get("state").getAsString());
    }

    @Test
    public void reportShowsTheOpinionCardAndSubmitItsStateAsksFor() {
        ReportDetailActivity officer = open(ReportDetailActivity.class, new Intent().putExtra("id", 2));
        waitFor(() -> text(officer.getWindow().getDecorView(), R.id.tv_titles).equals("第二周安全周报"));
        // A state 0 report shows the officer's card (`cv_aqy`) together with the submit button.
        assertEquals(View.VISIBLE, officer.findViewById(R.id.cv_aqy).getVisibility());
        assertEquals(View.VISIBLE, officer.findViewById(R.id.tv_submit).getVisibility());
        ReportDetailActivity director = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        EditText opinion = director.findViewById(R.id.et_aqy_opinion);
        waitFor(() -> opinion.getText().toString().equals("同意"));
        // A state 1 report shows the director's card (`cv_aqzj`) instead.
        assertEquals(View.VISIBLE, director.findViewById(R.id.cv_aqzj).getVisibility());
        assertEquals(View.VISIBLE, director.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void monthlyMeetingShowsAndIsStored() {
        RiskControlDetailActivity detail = openEnterprise();
        FragmentManager month = fragment(detail.getSupportFragmentManager(), RiskControlMonthFragment.class).getChildFragmentManager();
        RecyclerView meetings = fragment(month, RiskControlMonthMeetFragment.class).getView().findViewById(R.id.recycler_view);
        // The month tab's meeting list is nested in the month fragment's child manager, like the
        // inspection list.
        waitFor(() -> rows(meetings) == 1);
        assertEquals("月度安全例会", text(row(meetings, 0), R.id.tv_name));
        // The meeting record opens through the row's `tv_record` text.
        row(meetings, 0).findViewById(R.id.tv_record).performClick();
        MeetingRecordActivity record = next(detail, MeetingRecordActivity.class);
        EditText remark = record.findViewById(R.id.et_content_7);
        waitFor(() -> remark.getText().toString().equals("部署本月工作"));
        // The field `et_content_1` is stored as `cnt01`, as the check at the end shows.
        assertEquals("3", ((EditText) record.findViewById(R.id.et_content_1)).getText().toString());

        // An empty field blocks the submit with "请全部填完" before anything is sent.
        remark.setText("");
        record.findViewById(R.id.tv_submit).performClick();
        assertEquals("请全部填完", ShadowToast.getTextOfLatestToast());
        remark.setText("部署下月工作");
        record.findViewById(R.id.tv_submit).performClick();
        waitFor(record::isFinishing);
        JsonObject stored = server.store().find("meetings", "id", "1");
        assertEquals("部署下月工作", stored.get("remark").getAsString());
        // Fields the user did not touch keep their loaded values in the saved record.
        assertEquals("3", stored.get("cnt01").getAsString());
    }

    @Test
    public void enterpriseDangerStatisticsOpenADanger() {
        RiskControlDetailActivity detail = openEnterprise();
        View tab = fragment(detail.getSupportFragmentManager(), HiddenDangerStatisticsFragment.class).getView();
        RecyclerView dangers = tab.findViewById(R.id.recycler_view);
        // The list rows and the total count are awaited together, as on the day tab.
        waitFor(() -> rows(dangers) == 2 && text(tab, R.id.tv_total_count).equals("2"));
        row(dangers, 0).findViewById(R.id.tv_detail).performClick();
        Intent danger = shadowOf(detail).getNextStartedActivity();
        assertEquals(DangerInfoTwoActivity.class.getName(), danger.getComponent().getClassName());
        // Either seeded danger number is accepted, because the test does not fix which danger
        // comes first.
        assertTrue(danger.getStringExtra("dangerNo").matches("YH040[78]"));
    }

    @Test
    public void hubShowsTheAreaOverview() {
        // The hub hosts `RiskControlFragment`, which lists the same three area rows as
        // `RiskControlActivity`.
        TwoDutyActivity hub = open(TwoDutyActivity.class, null);
        RecyclerView rv = fragment(hub.getSupportFragmentManager(), RiskControlFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows(rv) == 3);
        assertEquals("东湖市", text(row(rv, 0), R.id.tv_name));
    }

    // ---- helpers

    /** The enterprise screen as the overview's enterprise row opens it (西城石化储运公司, the day before today). */
    private RiskControlDetailActivity openEnterprise() {
        // Every date extra is set to YESTERDAY, so the day, week and month tabs all query around
        // that day.
        return open(RiskControlDetailActivity.class, new Intent().putExtra("enterName", "西城石化储运公司")
                .putExtra("enterId", 204).putExtra("time", YESTERDAY).putExtra("dayTimeStr", YESTERDAY)
                .putExtra("weekTimeStr", YESTERDAY).putExtra("monthTimeStr", YESTERDAY));
    }

    /**
     * Opens the screen's date picker from its label, sets a date and confirms it.
     */
    private static void pickDay(TextView label, LocalDate d) {
        label.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument of `updateDate` is zero-based, hence `getMonthValue() - 1`.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm click, such as the toast and
        // the label update, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a stroke on the signature pad and uploads it; waits until the upload has returned. */
    private void sign(View widget) {
        // The three events share the down time `t` and advance 10 ms apart, so they form one
        // continuous stroke from (10,10) to (90,30).
        View pad = widget.findViewById(R.id.util_sign_pad);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 30, 0));
        widget.findViewById(R.id.util_sign_ok).performClick();
        // Both conditions must hold: a file in the store and the signing dialog closed.
        waitFor(() -> !server.store().files().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the first fragment of the given type and fails the test with the type's name if none
     * is attached.
     */
    private static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Data rows shown (the adapter's count without placeholder and footer rows). */
    private static int rows(RecyclerView rv) {
        // A null adapter counts as 0 rows. Only items of view type 0 count as data rows.
        RecyclerView.Adapter<?> a = rv.getAdapter();
        int n = 0;
        for (int i = 0; a != null && i < a.getItemCount(); i++) if (a.getItemViewType(i) == 0) n++;
        return n;
    }

    /** The laid-out view of a row. */
    private static View row(RecyclerView rv, int position) {
        // Measuring at exactly 1080 × 20000 px lays out far more rows than a phone screen would,
        // so holders exist for positions lower down the list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // The id must name a TextView, otherwise the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the Intent the activity started, asserts that it targets the expected screen, and
        // builds that screen from the same Intent so the extras carry over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
