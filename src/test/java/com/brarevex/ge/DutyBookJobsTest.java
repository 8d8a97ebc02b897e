/*
 * Walks the duty hub TabNinthActivity, the education screens and the standing-book screens, from
 * area list to unit list to item detail. The shared steps in DutyBookSteps read visible texts,
 * click rows by their text and follow each started screen. Every follow asserts the class of the
 * started intent, so a wrong target fails at that step. The first test logs in with a second
 * account to check that the hub hides the entries that account lacks. The others open their first
 * screen directly.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarevex.ge.ui.activity.LoginActivity;
import com.brarevex.ge.ui.activity.MainActivity;
import com.brarevex.ge.ui.activity.TabNinthActivity;
import com.brarevex.ge.ui.activity.check.activity.ZZCheckAreaActivity;
import com.brarevex.ge.ui.activity.check.activity.ZZCheckCompanyActivity;
import com.brarevex.ge.ui.activity.check.activity.ZZCheckDetailActivity;
import com.brarevex.ge.ui.activity.check.activity.ZZCheckListActivity;
import com.brarevex.ge.ui.activity.check.activity.ZZCheckRecordActivity;
import com.brarevex.ge.ui.activity.education.EducationAreaActivity;
import com.brarevex.ge.ui.activity.education.EducationCompanyActivity;
import com.brarevex.ge.ui.activity.response.ResonseAreaActivity;
import com.brarevex.ge.ui.activity.response.ResponseActivity;
import com.brarevex.ge.ui.activity.response.ResponseCompanyActivity;
import com.brarevex.ge.ui.activity.response.ResponseDetailActivity;
import com.brarevex.ge.ui.activity.risk.DangerInfoActivity;
import com.brarevex.ge.ui.activity.rule.RevisionRecordActivity;
import com.brarevex.ge.ui.activity.rule.RuleCompanyActivity;
import com.brarevex.ge.ui.activity.rule.RulesAreaActivity;
import com.brarevex.ge.ui.activity.rule.RulseActivity;
import com.brarevex.ge.ui.activity.rule.RulseDetailActivity;
import com.brarevex.ge.ui.activity.standbook.StandBookActivity;
import com.brarevex.ge.ui.activity.standbook.certificate.SpecialCertificateActivity;
import com.brarevex.ge.ui.activity.standbook.certificate.SpecialCertificateAreaActivity;
import com.brarevex.ge.ui.activity.standbook.certificate.SpecialCertificateCompanyActivity;
import com.brarevex.ge.ui.activity.standbook.certificate.SpecialCertificateDetailActivity;
import com.brarevex.ge.ui.activity.standbook.equipment.SpecialEquipmenCompanyActivity;
import com.brarevex.ge.ui.activity.standbook.equipment.SpecialEquipmentActivity;
import com.brarevex.ge.ui.activity.standbook.equipment.SpecialEquipmentAreaActivity;
import com.brarevex.ge.ui.activity.standbook.equipment.SpecialEquipmentDetailActivity;
import com.brarevex.ge.ui.activity.work.WorkAreaActivity;
import com.brarevex.ge.ui.activity.work.WorkCompanyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The hub 企业职责 (TabNinthActivity), education, and the standing books (StandBookActivity). */
public class DutyBookJobsTest extends DutyBookSteps {

    /**
     * The unit most drill-downs open. Searches and filters are checked by this unit's row
     * disappearing.
     */
    private static final String UNIT = "东湖化工有限公司";

    /** Types into the search box and searches. */
    private static void search(Activity a, int box, String text) {
        ((EditText) a.findViewById(box)).setText(text);
        // Only sets the text and clicks iv_search. Callers wait with until for the list to change.
        a.findViewById(R.id.iv_search).performClick();
    }

    /** Opens an area list's own area row ("详情") and returns the unit list it opens. */
    private static <T extends Activity> T units(Activity area, Class<T> screen) {
        // Waits for the area list to load, then clicks tv_detail in the row showing "东湖市". clickIn
        // finds that row by walking up from the text to the first ancestor that holds a tv_detail.
        // The unit list it opens must show UNIT.
        shows(area, "西城区");
        clickIn(area, "东湖市", R.id.tv_detail);
        T u = follow(area, screen);
        shows(u, UNIT);
        return u;
    }

    @Test
    public void hubShowsOnlyTheEntriesTheUsersMenuNames() {
        // Logs in with a second account through the login button, then builds MainActivity from
        // the intent the login screen started.
        LoginActivity login = openLogin("13800000002", PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // Login completes asynchronously. peek leaves the intent queued so that
        // getNextStartedActivity below can still consume it.
        until(() -> shadowOf(login).peekNextStartedActivity() != null, "login");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        click(main, "企业职责");
        TabNinthActivity hub = follow(main, TabNinthActivity.class);
        // texts puts one text per line and shows checks a single substring, so these three entries
        // must appear in this order, one right after another, among the visible texts.
        shows(hub, "安全生产责任制\n综合专项检查\n规章制度");
        // For this account the work-ticket entry ll_zy is GONE, and its label appears nowhere
        // visible.
        assertEquals(View.GONE, hub.findViewById(R.id.ll_zy).getVisibility());
        assertFalse(texts(hub).contains("作业票"));
    }

    @Test
    public void workTicketsByAreaAndUnitWithSearch() {
        TabNinthActivity hub = open(TabNinthActivity.class, null);
        // ll_zy opens WorkAreaActivity, and units drills down from there to the unit list.
        hub.findViewById(R.id.ll_zy).performClick();
        WorkCompanyActivity u = units(follow(hub, WorkAreaActivity.class), WorkCompanyActivity.class);
        shows(u, "西城石化储运公司");
        // Searching for "石化" should drop UNIT, whose name lacks that text, while "西城石化储运公司" is
        // listed.
        search(u, R.id.et_company, "石化");
        until(() -> !texts(u).contains(UNIT), "search");
    }

    @Test
    public void specialChecksDownToATaskRecord() {
        TabNinthActivity hub = open(TabNinthActivity.class, null);
        // This drill-down does not use units, because the unit checked here is "东城机械制造厂" rather
        // than UNIT.
        hub.findViewById(R.id.ll_zzjc).performClick();
        ZZCheckAreaActivity area = follow(hub, ZZCheckAreaActivity.class);
        shows(area, "西城区");
        clickIn(area, "东湖市", R.id.tv_detail);
        ZZCheckCompanyActivity u = follow(area, ZZCheckCompanyActivity.class);
        shows(u, "东城机械制造厂");
        shows(u, "(1)"); // its check found YH0404, past its rectify term
        // click is given the decor view so that it searches the whole window and taps the
        // clickable row holding the unit name.
        click(u.getWindow().getDecorView(), "东城机械制造厂", 0);
        ZZCheckListActivity checks = follow(u, ZZCheckListActivity.class);
        shows(checks, "冲压车间");
        click(checks.getWindow().getDecorView(), "冲压车间", 0);
        ZZCheckDetailActivity detail = follow(checks, ZZCheckDetailActivity.class);
        shows(detail, "周工");
        // Clicking the person's name opens ZZCheckRecordActivity, whose check item text is
        // asserted on the next line.
        click(detail.getWindow().getDecorView(), "张明", 0);
        shows(follow(detail, ZZCheckRecordActivity.class), "光电保护是否有效");
        // The detail activity is still the one clicked, so its next started intent is the danger
        // screen, carrying dangerNo YH0404.
        click(detail.getWindow().getDecorView(), "光电保护被短接", 0);
        Intent danger = shadowOf(detail).getNextStartedActivity();
        assertEquals(DangerInfoActivity.class.getName(), danger.getComponent().getClassName());
        assertEquals("YH0404", danger.getStringExtra("dangerNo"));
    }

    @Test
    public void rulesOfAUnitWithDetailAndRevisions() {
        TabNinthActivity hub = open(TabNinthActivity.class, null);
        hub.findViewById(R.id.ll_rule).performClick();
        RuleCompanyActivity u = units(follow(hub, RulesAreaActivity.class), RuleCompanyActivity.class);
        // clickIn taps tv_detail in the UNIT row, which opens that unit's rule list.
        clickIn(u, UNIT, R.id.tv_detail);
        RulseActivity rules = follow(u, RulseActivity.class);
        shows(rules, "动火作业管理制度");
        // Searching for "责任" should drop "动火作业管理制度", whose title lacks that text.
        search(rules, R.id.et_title, "责任");
        until(() -> !texts(rules).contains("动火作业管理制度"), "search");
        click(rules.getWindow().getDecorView(), "安全生产责任制度", 0);
        RulseDetailActivity detail = follow(rules, RulseDetailActivity.class);
        shows(detail, "明确各级人员安全职责");
        // tv6 on the rule detail opens the revision record list, which should show "V1".
        detail.findViewById(R.id.tv6).performClick();
        shows(follow(detail, RevisionRecordActivity.class), "V1");
    }

    @Test
    public void responsibilitySystemOfAUnitWithDuties() {
        TabNinthActivity hub = open(TabNinthActivity.class, null);
        hub.findViewById(R.id.ll_respon).performClick();
        ResponseCompanyActivity u = units(follow(hub, ResonseAreaActivity.class), ResponseCompanyActivity.class);
        clickIn(u, UNIT, R.id.tv_detail);
        ResponseActivity duties = follow(u, ResponseActivity.class);
        shows(duties, "经理办");
        search(duties, R.id.et_title, "安环");
        until(() -> !texts(duties).contains("经理办"), "search");
        click(duties.getWindow().getDecorView(), "安环部", 0);
        shows(follow(duties, ResponseDetailActivity.class), "日常安全检查");

        // the user's industries are sub-industries: the one picked filters the units
        u.findViewById(R.id.rl_kind3).performClick();
        // Picks entry 2 with SafetyCheckJobsTest.pickWheel from the picker that rl_kind3 opened.
        SafetyCheckJobsTest.pickWheel(2);
        // After the pick, UNIT must drop out of the list while "东城机械制造厂" stays.
        until(() -> !texts(u).contains(UNIT), "industry filter");
        shows(u, "东城机械制造厂");
    }

    @Test
    public void educationByAreaAndUnit() {
        EducationAreaActivity area = open(EducationAreaActivity.class, null);
        // units consumes the intent started from the area row, so the follow after the search
        // reads the intent that the search started.
        units(area, EducationCompanyActivity.class);
        // Searching for "机械" on the area screen starts a fresh unit list that should hold
        // "东城机械制造厂" but not UNIT.
        search(area, R.id.et_company, "机械");
        EducationCompanyActivity found = follow(area, EducationCompanyActivity.class);
        shows(found, "东城机械制造厂");
        assertFalse(texts(found).contains(UNIT));
    }

    @Test
    public void specialEquipmentBookDownToADevice() {
        StandBookActivity book = open(StandBookActivity.class, null);
        // equipment_rl on the stand book opens the special-equipment area list.
        book.findViewById(R.id.equipment_rl).performClick();
        SpecialEquipmenCompanyActivity u = units(follow(book, SpecialEquipmentAreaActivity.class), SpecialEquipmenCompanyActivity.class);
        clickIn(u, UNIT, R.id.tv_detail);
        SpecialEquipmentActivity devices = follow(u, SpecialEquipmentActivity.class);
        shows(devices, "压力容器");
        // Searching for "锅炉" should drop "压力容器". The "燃气锅炉" device detail should then show "WNS4".
        search(devices, R.id.et_title, "锅炉");
        until(() -> !texts(devices).contains("压力容器"), "search");
        click(devices.getWindow().getDecorView(), "燃气锅炉", 0);
        shows(follow(devices, SpecialEquipmentDetailActivity.class), "WNS4");
    }

    @Test
    public void certificateBookDownToACertificate() {
        StandBookActivity book = open(StandBookActivity.class, null);
        // certificate_rl opens the certificate area list. The chain then goes through unit and
        // certificate list to a certificate detail, and each follow checks the activity class.
        book.findViewById(R.id.certificate_rl).performClick();
        SpecialCertificateCompanyActivity u = units(follow(book, SpecialCertificateAreaActivity.class), SpecialCertificateCompanyActivity.class);
        clickIn(u, UNIT, R.id.tv_detail);
        SpecialCertificateActivity certs = follow(u, SpecialCertificateActivity.class);
        shows(certs, "王焊工");
        click(certs.getWindow().getDecorView(), "王焊工", 0);
        shows(follow(certs, SpecialCertificateDetailActivity.class), "熔化焊接");
    }
}
