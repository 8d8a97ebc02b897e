/*
 * Robolectric tests for the epidemic hub's cards, each of which opens a chain of area, unit and
 * person lists that is checked against the test server's seeded data. Two flows also write: one
 * sends a message to a unit and one approves a travelling person, and both then read the server
 * store to confirm what arrived. The campaign report tests fill the numbered et fields and submit.
 * They then check the stored report, the exported spreadsheet and, on an empty form, the order in
 * which required fields are reported. Small helpers open the hub, confirm a wheel choice, reach
 * the first tab of the personnel pager and fill the report fields.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.ui.activity.CmspReportActivity;
import com.brarevex.ge.ui.activity.CmspReportDetailActivity;
import com.brarevex.ge.ui.activity.CmspReportUpActivity;
import com.brarevex.ge.ui.activity.EpidemicInspectionEnterpriseActivity;
import com.brarevex.ge.ui.activity.EpidemicMonitorDailyAreaActivity;
import com.brarevex.ge.ui.activity.EpidemicMonitorDailyEnterpriseActivity;
import com.brarevex.ge.ui.activity.EpidemicPeopleApproveActivity;
import com.brarevex.ge.ui.activity.EpidemicPeopleStaticsActivity;
import com.brarevex.ge.ui.activity.MonitorDailyAreaActivity;
import com.brarevex.ge.ui.activity.MonitorDailyEnterpriseActivity;
import com.brarevex.ge.ui.activity.MonitorDailyEnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.MonitorExceptionAreaActivity;
import com.brarevex.ge.ui.activity.MonitorExceptionEnterpriseActivity;
import com.brarevex.ge.ui.activity.MonitorExceptionEnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.TabEpidemicAreaActivity;
import com.brarevex.ge.ui.activity.TabEpidemicEnterpriseActivity;
import com.brarevex.ge.ui.activity.TabEpidemicEnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.TabSixthActivity;
import com.brarevex.ge.ui.activity.WebActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class EpidemicJobsTest extends SafeResourceSteps {

    private TabSixthActivity hub() {
        return open(TabSixthActivity.class, null);
    }

    /**
     * Works on the most recent dialog only, so it must be called right after the tap that opened
     * the wheel; the wheel is set to position and then confirmed with tv_ok.
     */
    private static void pick(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wheel_view)).setCurrentItem(position);
        d.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void resumptionPersonnelWithInterveneStored() {
        TabSixthActivity hub = hub();
        TabEpidemicAreaActivity area = click(hub, hub.findViewById(R.id.card1), TabEpidemicAreaActivity.class);
        RecyclerView areas = rows(area, R.id.recycler_view, 2);
        // The first area row is the city, and its tv7 count of 1 is itself a link.
        assertEquals("东湖市", text(areas, 0, R.id.tv_name));
        assertEquals("1", text(areas, 0, R.id.tv7));
        // Tapping that count opens the person detail, which lists a single person.
        TabEpidemicEnterpriseDetailActivity hot = click(area, in(areas, 0, R.id.tv7), TabEpidemicEnterpriseDetailActivity.class);
        // The name cell joins name, sex and age, separated by four spaces.
        assertEquals("周三    女    35岁", text(rows(hot, R.id.recycler_view, 1), 0, R.id.tv_name));

        TabEpidemicEnterpriseActivity units = click(area, in(areas, 0, R.id.tv_detail), TabEpidemicEnterpriseActivity.class);
        RecyclerView ents = rows(units, R.id.recycler_view, 2);
        int e = row(ents, R.id.tv_name, "东湖化工有限公司");
        // tv_gy opens an input dialog; its text is sent for the unit of that row once tv_ok is
        // tapped.
        in(ents, e, R.id.tv_gy).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("请落实返岗人员测温");
        input.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reading index 0 relies on the store holding no message before this send; enterpriseId
        // 201 is the id the server gives the tapped unit.
        JsonObject msg = server.store().list("messages").get(0);
        assertEquals("201", msg.get("enterpriseId").getAsString());
        assertEquals("请落实返岗人员测温", msg.get("message").getAsString());

        // fl_layout of the same unit row opens its person list, which must include both of the
        // unit's people.
        TabEpidemicEnterpriseDetailActivity people = click(units, in(ents, e, R.id.fl_layout), TabEpidemicEnterpriseDetailActivity.class);
        RecyclerView persons = rows(people, R.id.recycler_view, 2);
        row(persons, R.id.tv_name, "钱一");
        row(persons, R.id.tv_name, "孙二");
    }

    /** The first tab's list (status 0) of the travel-personnel screen. */
    private static RecyclerView firstTab(EpidemicPeopleStaticsActivity a) {
        // The pager is ready once it has four pages and the first page's adapter holds at least
        // two items; the first page's list is then passed through lay before it is returned.
        ViewPager pager = a.findViewById(R.id.viewpager);
        waitFor(() -> pager.getChildCount() == 4 && ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount() >= 2);
        return lay((RecyclerView) pager.getChildAt(0));
    }

    private EpidemicPeopleApproveActivity approveFirst(EpidemicPeopleStaticsActivity list) {
        RecyclerView rv = firstTab(list);
        int p = row(rv, R.id.tv_name, "郑一");
        // The row's root is tapped before its approve button, and the list is passed through lay
        // again between the two taps, so tv_approve is looked up after the first tap has taken
        // effect.
        in(rv, p, R.id.ll_root).performClick();
        lay(rv);
        return click(list, in(rv, p, R.id.tv_approve), EpidemicPeopleApproveActivity.class);
    }

    @Test
    public void travelPersonnelApprovedAsIsolation() {
        TabSixthActivity hub = hub();
        EpidemicPeopleStaticsActivity list = click(hub, hub.findViewById(R.id.card2), EpidemicPeopleStaticsActivity.class);
        EpidemicPeopleApproveActivity approve = approveFirst(list);
        // 白名单, the first status, asks no second status nor date
        assertEquals(View.GONE, approve.findViewById(R.id.ll_status2).getVisibility());
        assertEquals(View.GONE, approve.findViewById(R.id.ll_time).getVisibility());
        // Picking wheel position 1 for the status shows the second-status row, and position 1
        // there shows the date row; this pair is stored as status 2 and state 2.
        approve.findViewById(R.id.tv_status).performClick();
        pick(1);
        assertEquals(View.VISIBLE, approve.findViewById(R.id.ll_status2).getVisibility());
        approve.findViewById(R.id.tv_status2).performClick();
        pick(1);
        assertEquals(View.VISIBLE, approve.findViewById(R.id.ll_time).getVisibility());
        ((EditText) approve.findViewById(R.id.et_content)).setText("外省返回，居家隔离");
        approve.findViewById(R.id.card_commit).performClick();
        waitFor(approve::isFinishing);
        // Submitting finishes the screen with result code 101.
        assertEquals(101, shadowOf(approve).getResultCode());
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
        JsonObject p = server.store().find("personKeep", "pname", "郑一");
        assertEquals("2", p.get("status").getAsString());
        assertEquals("2", p.get("state").getAsString());
        // isolationStart is stored as exactly the date text shown in tv_time.
        assertEquals(((android.widget.TextView) approve.findViewById(R.id.tv_time)).getText().toString(), p.get("isolationStart").getAsString());
        assertEquals("外省返回，居家隔离", p.get("opinion").getAsString());
        // 全部 still lists the approved person, beside the others of every status
        shadowOf(list).receiveResult(approve.getIntent(), 101, null);
        waitFor(() -> true);
        RecyclerView all = firstTab(list);
        row(all, R.id.tv_name, "郑一");
        row(all, R.id.tv_name, "王二");
    }

    @Test
    public void approvalChoices() {
        TabSixthActivity hub = hub();
        EpidemicPeopleStaticsActivity list = click(hub, hub.findViewById(R.id.card2), EpidemicPeopleStaticsActivity.class);
        EpidemicPeopleApproveActivity approve = approveFirst(list);
        // The status wheel starts on its first entry.
        assertEquals("白名单", ((android.widget.TextView) approve.findViewById(R.id.tv_status)).getText().toString());
        approve.findViewById(R.id.tv_status).performClick();
        pick(1);
        approve.findViewById(R.id.tv_status2).performClick();
        pick(1);
        // Switching back to position 0 after choosing the second status hides both dependent rows
        // again. Their earlier picks are dropped: status is stored as 1, state as 0 and
        // isolationStart as an empty string.
        approve.findViewById(R.id.tv_status).performClick();
        pick(0);
        assertEquals(View.GONE, approve.findViewById(R.id.ll_status2).getVisibility());
        assertEquals(View.GONE, approve.findViewById(R.id.ll_time).getVisibility());
        approve.findViewById(R.id.card_commit).performClick();
        waitFor(approve::isFinishing);
        JsonObject p = server.store().find("personKeep", "pname", "郑一");
        assertEquals("1", p.get("status").getAsString());
        assertEquals("0", p.get("state").getAsString());
        assertEquals("", p.get("isolationStart").getAsString());
    }

    @Test
    public void employeeMonitoringDailyReport() {
        TabSixthActivity hub = hub();
        MonitorDailyAreaActivity area = click(hub, hub.findViewById(R.id.card3), MonitorDailyAreaActivity.class);
        RecyclerView areas = rows(area, R.id.recycler_view, 2);
        // Area counts are rendered as a label followed by the number.
        assertEquals("上报员工数：3", text(areas, 0, R.id.tv3));
        MonitorDailyEnterpriseActivity units = click(area, in(areas, 0, R.id.tv_detail), MonitorDailyEnterpriseActivity.class);
        RecyclerView ents = rows(units, R.id.recycler_view, 2);
        int e = row(ents, R.id.tv_name, "东湖化工有限公司");
        // The unit row shows how many of its employees reported, here 2 of the area's 3.
        assertEquals("已上报员工数：2", text(ents, e, R.id.tv2));
        MonitorDailyEnterpriseDetailActivity detail = click(units, in(ents, e, R.id.ll_root), MonitorDailyEnterpriseDetailActivity.class);
        RecyclerView people = rows(detail, R.id.recycler_view, 2);
        row(people, R.id.tv_name, "钱一    男");
        row(people, R.id.tv_name, "孙二    男");
    }

    @Test
    public void epidemicMonitoringDailyReport() {
        TabSixthActivity hub = hub();
        EpidemicMonitorDailyAreaActivity area = click(hub, hub.findViewById(R.id.card4), EpidemicMonitorDailyAreaActivity.class);
        RecyclerView areas = rows(area, R.id.recycler_view, 2);
        // The city's 2 monitored people split into 1 normal and 1 abnormal.
        assertEquals("实监测人数：2", text(areas, 0, R.id.tv2));
        assertEquals("正常人数：1", text(areas, 0, R.id.tv3));
        assertEquals("异常人数：1", text(areas, 0, R.id.tv4));
        EpidemicMonitorDailyEnterpriseActivity units = click(area, in(areas, 0, R.id.tv_detail), EpidemicMonitorDailyEnterpriseActivity.class);
        RecyclerView ents = rows(units, R.id.recycler_view, 2);
        int e = row(ents, R.id.tv_name, "西城石化储运公司");
        // The abnormal person belongs to the other unit, which therefore shows 0 normal and 1
        // abnormal.
        assertEquals("正常人数：0", text(ents, e, R.id.tv3));
        assertEquals("异常人数：1", text(ents, e, R.id.tv4));
    }

    @Test
    public void monitoringExceptionSummary() {
        TabSixthActivity hub = hub();
        MonitorExceptionAreaActivity area = click(hub, hub.findViewById(R.id.card5), MonitorExceptionAreaActivity.class);
        RecyclerView areas = rows(area, R.id.recycler_view, 2);
        // One unit with an abnormality is counted for the city, and its detail lists exactly one
        // person.
        assertEquals("异常企业数：1", text(areas, 0, R.id.tv2));
        MonitorExceptionEnterpriseActivity units = click(area, in(areas, 0, R.id.tv_detail), MonitorExceptionEnterpriseActivity.class);
        RecyclerView ents = rows(units, R.id.recycler_view, 2);
        int e = row(ents, R.id.tv_name, "西城石化储运公司");
        MonitorExceptionEnterpriseDetailActivity detail = click(units, in(ents, e, R.id.ll_root), MonitorExceptionEnterpriseDetailActivity.class);
        RecyclerView people = rows(detail, R.id.recycler_view, 1);
        // Here the age is shown without a unit suffix, unlike the personnel detail above.
        assertEquals("周三    女    29", text(people, 0, R.id.tv_name));
        assertEquals("异常情况：体温37.8", text(people, 0, R.id.tv7));
    }

    @Test
    public void epidemicInspections() {
        TabSixthActivity hub = hub();
        EpidemicInspectionEnterpriseActivity units = click(hub, hub.findViewById(R.id.card6), EpidemicInspectionEnterpriseActivity.class);
        RecyclerView ents = rows(units, R.id.recycler_view, 2);
        int e = row(ents, R.id.tv_name, "东湖化工有限公司");
        // Only the label prefix of the total is checked, not its number.
        assertTrue(text(ents, e, R.id.tv1).startsWith("总任务数："));
    }

    /**
     * Fills et1 to etupTo, each with its own index as text: upTo 26 writes 1 into et1 and 26 into
     * et26. The ids are looked up by name at run time because they follow a numbered pattern.
     */
    private static void fill(CmspReportUpActivity up, int upTo) {
        for (int i = 1; i <= upTo; i++) {
            int id = up.getResources().getIdentifier("et" + i, "id", up.getPackageName());
            ((EditText) up.findViewById(id)).setText(String.valueOf(i));
        }
    }

    @Test
    public void campaignReportListDetailNewReportAndExport() throws Exception {
        TabSixthActivity hub = hub();
        CmspReportActivity report = click(hub, hub.findViewById(R.id.card7), CmspReportActivity.class);
        // The east district's row is marked as already reported, and tapping its root opens its
        // report list.
        RecyclerView areas = rows(report, R.id.recycler_view, 2);
        int east = row(areas, R.id.tv_name, "东城区");
        assertEquals("已上报", text(areas, east, R.id.tv_state));
        CmspReportDetailActivity detail = click(report, in(areas, east, R.id.rl_root), CmspReportDetailActivity.class);
        RecyclerView reports = rows(detail, R.id.recycler_view, 1);
        assertEquals("东城区应急管理局", text(reports, 0, R.id.tv_name));
        CmspReportUpActivity view = click(detail, in(reports, 0, R.id.ll_root), CmspReportUpActivity.class);
        // The fields fill after the screen loads the report, so the test waits for et1 before
        // reading it.
        waitFor(() -> ((EditText) view.findViewById(R.id.et1)).getText().length() > 0);
        assertEquals("8", ((EditText) view.findViewById(R.id.et1)).getText().toString());
        // A report opened from the list is read-only: all 26 fields are disabled and the commit
        // button is hidden.
        for (int i = 1; i <= 26; i++) {
            assertFalse(view.findViewById(view.getResources().getIdentifier("et" + i, "id", view.getPackageName())).isEnabled());
        }
        assertEquals(View.GONE, view.findViewById(R.id.card_commit).getVisibility());

        // The report button on the main screen opens the same screen for a new report, this time
        // with commit visible.
        CmspReportUpActivity up = click(report, find(report.getWindow().getDecorView(), "上报"), CmspReportUpActivity.class);
        assertEquals(View.VISIBLE, up.findViewById(R.id.card_commit).getVisibility());
        fill(up, 26);
        up.findViewById(R.id.card_commit).performClick();
        waitFor(up::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The store held one report before this submit, as the required-field test asserts, so the
        // new one is at index 1. The values show that et1 maps to localOperationCnt (1) and et26
        // to weatherWarningCnt (26).
        JsonObject stored = server.store().list("cmspReports").get(1);
        assertEquals("330100", stored.get("areaCode").getAsString());
        assertEquals("1", stored.get("localOperationCnt").getAsString());
        assertEquals("26", stored.get("weatherWarningCnt").getAsString());

        // The main screen's commit exports a spreadsheet; the web screen gets its local path,
        // which must end in .xls.
        report.findViewById(R.id.card_commit).performClick();
        WebActivity web = next(report, WebActivity.class);
        File xls = new File(web.getIntent().getStringExtra("weburl"));
        assertTrue(xls.getName().endsWith(".xls"));
        // Read as UTF-8 text, the file must hold both the seeded reporting unit and the new
        // report's enterName.
        String table = new String(Files.readAllBytes(xls.toPath()), "UTF-8");
        assertTrue(table.contains("东城区应急管理局"));
        assertTrue(table.contains(String.valueOf(stored.get("enterName").getAsString())));
    }

    @Test
    public void campaignReportRequiresEveryField() {
        login();
        // A new report opened with an empty intent after login() starts with all fields empty.
        CmspReportUpActivity up = Robolectric.buildActivity(CmspReportUpActivity.class, new Intent()).setup().get();
        // Commit reports the first empty field only: nothing filled names et1, et1 filled names
        // et2, and et1 to et25 filled names et26.
        up.findViewById(R.id.card_commit).performClick();
        assertEquals("请输入本区生产经营单位数", ShadowToast.getTextOfLatestToast());
        fill(up, 1);
        up.findViewById(R.id.card_commit).performClick();
        assertEquals("请输入检查生产经营单位数", ShadowToast.getTextOfLatestToast());
        fill(up, 25);
        up.findViewById(R.id.card_commit).performClick();
        assertEquals("请输入发布极端天气预警信息次数", ShadowToast.getTextOfLatestToast());
        // A rejected commit keeps the screen open and stores nothing, so the store still holds its
        // single report.
        assertFalse(up.isFinishing());
        assertEquals(1, server.store().list("cmspReports").size());
    }
}
