/*
 * Robolectric tests that drive the emergency-resource screens and the five rescue modules against
 * the test server, checking what each screen shows and what it hands to the next. The resources
 * test starts at the area list and its unit search. It then walks one unit's supplies, drills and
 * plans, and ends by comparing a plan attachment with the server's file byte for byte. The five
 * module tests all go through the module helper, which opens the hub, taps one card and follows
 * the area, unit and detail screens in that order. The last test checks that the area code and
 * industry list the hub uses change with the logged-in account.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarevex.ge.ui.activity.Emergency1EnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.Emergency2EnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.Emergency3EnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.Emergency4EnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.Emergency5EnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.LoginActivity;
import com.brarevex.ge.ui.activity.TabEmergency1AreaActivity;
import com.brarevex.ge.ui.activity.TabEmergency1EnterpriseActivity;
import com.brarevex.ge.ui.activity.TabEmergency2AreaActivity;
import com.brarevex.ge.ui.activity.TabEmergency2EnterpriseActivity;
import com.brarevex.ge.ui.activity.TabEmergency3AreaActivity;
import com.brarevex.ge.ui.activity.TabEmergency3EnterpriseActivity;
import com.brarevex.ge.ui.activity.TabEmergency4AreaActivity;
import com.brarevex.ge.ui.activity.TabEmergency4EnterpriseActivity;
import com.brarevex.ge.ui.activity.TabEmergency5AreaActivity;
import com.brarevex.ge.ui.activity.TabEmergency5EnterpriseActivity;
import com.brarevex.ge.ui.activity.TabEmergencyActivity;
import com.brarevex.ge.ui.activity.WebActivity;
import com.brarevex.ge.ui.activity.urge.DrillDetailActivity;
import com.brarevex.ge.ui.activity.urge.GoodsDetailActivity;
import com.brarevex.ge.ui.activity.urge.PlanDetailActivity;
import com.brarevex.ge.ui.activity.urge.UrgeAreaActivity;
import com.brarevex.ge.ui.activity.urge.UrgeCompanyActivity;
import com.brarevex.ge.ui.activity.urge.UrgeDrillActivity;
import com.brarevex.ge.ui.activity.urge.UrgeGoodsActivity;
import com.brarevex.ge.ui.activity.urge.UrgePlanActivity;
import com.brarevex.ge.utils.SPUtil;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** Emergency resources (home tile 应急管理) and rescue modules 1-5 (hub TabEmergencyActivity, started by the host). */
public class EmergencyJobsTest extends DutyBookSteps {

    /**
     * Unit seeded on the server; it must appear in the search result and in every unit list, and
     * it is the row tapped to reach each module's detail.
     */
    private static final String UNIT = "东湖化工有限公司";

    @Test
    public void emergencyResourcesShowPlansSuppliesDrillsAndAPlanFile() throws Exception {
        UrgeAreaActivity area = open(UrgeAreaActivity.class, null);
        shows(area, "西城区");
        ((EditText) area.findViewById(R.id.et_company)).setText("化工");
        area.findViewById(R.id.iv_search).performClick();
        UrgeCompanyActivity found = follow(area, UrgeCompanyActivity.class);
        shows(found, UNIT);
        // The other seeded unit must be absent, so the search filters by name rather than
        // returning every unit of the area.
        assertFalse(texts(found).contains("西城石化储运公司"));

        // The detail link of the city row opens the unfiltered unit list, which does include the
        // other unit, unlike the search result above.
        clickIn(area, "东湖市", R.id.tv_detail);
        UrgeCompanyActivity units = follow(area, UrgeCompanyActivity.class);
        shows(units, "西城石化储运公司");

        // The three counters of the unit row open different lists: tv_count1 the supplies,
        // tv_count3 the drills and tv_count2 the plans. Each is tapped on the same units screen,
        // which stays open while the child screens are followed.
        clickIn(units, UNIT, R.id.tv_count1);
        UrgeGoodsActivity goods = follow(units, UrgeGoodsActivity.class);
        shows(goods, "正压式空气呼吸器");
        // Tapping a supply's tv4 opens its detail, which must carry that supply's usage text.
        clickIn(goods, "干粉灭火器", R.id.tv4);
        shows(follow(goods, GoodsDetailActivity.class), "初起火灾扑救");

        clickIn(units, UNIT, R.id.tv_count3);
        UrgeDrillActivity drills = follow(units, UrgeDrillActivity.class);
        clickIn(drills, "储罐泄漏应急演练", R.id.tv3);
        // The drill detail shows its participants as one comma-joined string.
        shows(follow(drills, DrillDetailActivity.class), "陈工,刘工");

        clickIn(units, UNIT, R.id.tv_count2);
        UrgePlanActivity plans = follow(units, UrgePlanActivity.class);
        shows(plans, "综合应急预案");
        clickIn(plans, "储罐泄漏专项预案", R.id.tv3);
        PlanDetailActivity plan = follow(plans, PlanDetailActivity.class);
        shows(plan, "生产部,设备部");

        // The plan's attachment link ends on the web screen, whose weburl extra is read as a local
        // file path.
        openAttachment(plan, R.id.tv6);
        File file = new File(follow(plan, WebActivity.class).getIntent().getStringExtra("weburl"));
        // The downloaded file must match the server's attachment byte for byte, so the download
        // neither cuts nor alters the content.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/plans/attachment.pdf").toPath()), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void suppliesBeyondTheFirstPageLoadOnPullUp() {
        // Twenty copies of supply 1, each with its id removed, are added so that the unit's
        // supplies need more than one page.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = server.store().find("supplies", "id", "1").deepCopy();
            copy.remove("id");
            server.store().add("supplies", copy);
        }
        // all counts every E001 supply in the store after the copies, so the last wait passes only
        // once load-more has appended the rest to the first page.
        long all = server.store().list("supplies").stream().filter(g -> "E001".equals(g.get("enterNo").getAsString())).count();
        UrgeGoodsActivity goods = open(UrgeGoodsActivity.class, new Intent().putExtra("enterNo", "E001"));
        View root = goods.getWindow().getDecorView();
        // The first load must stop at exactly 20 rows, one page, before load-more is triggered.
        waitFor(() -> rows(root) == 20);
        ((SmartRefreshLayout) goods.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> rows(root) == all);
    }

    /** Opens the hub as the host does, picks the card and walks area, unit and the unit's detail. */
    private Activity module(int card, Class<? extends Activity> area, Class<? extends Activity> units, Class<? extends Activity> detail, String shown) {
        // The card tap starts the area screen only after the hub has loaded, so the helper waits
        // until an intent has been started before following it.
        TabEmergencyActivity hub = open(TabEmergencyActivity.class, null);
        hub.findViewById(card).performClick();
        until(() -> shadowOf(hub).peekNextStartedActivity() != null, "industries");
        Activity a = follow(hub, area);
        shows(a, "西城区");
        // The detail link of the city row leads to the unit list, which must include UNIT.
        clickIn(a, "东湖市", R.id.tv_detail);
        Activity u = follow(a, units);
        shows(u, UNIT);
        // Tapping the unit's name opens the module's detail screen, whose expected text each test
        // passes in as shown.
        click(u.getWindow().getDecorView(), UNIT, 0);
        Activity d = follow(u, detail);
        shows(d, shown);
        return d;
    }

    @Test
    public void module1BroadcastsByAreaUnitAndDetail() {
        // Module 1's detail must show its sender line and must not contain the second name checked
        // here.
        Activity d = module(R.id.card1, TabEmergency1AreaActivity.class, TabEmergency1EnterpriseActivity.class, Emergency1EnterpriseDetailActivity.class, "发送人：陈工");
        assertFalse(texts(d).contains("吴工"));
    }

    @Test
    public void module2PlansByAreaUnitAndDetail() {
        module(R.id.card2, TabEmergency2AreaActivity.class, TabEmergency2EnterpriseActivity.class, Emergency2EnterpriseDetailActivity.class, "储罐泄漏专项预案");
    }

    @Test
    public void module3SuppliesByAreaUnitAndDetail() {
        module(R.id.card3, TabEmergency3AreaActivity.class, TabEmergency3EnterpriseActivity.class, Emergency3EnterpriseDetailActivity.class, "呼吸器");
    }

    @Test
    public void module4DrillsByAreaUnitAndDetail() {
        module(R.id.card4, TabEmergency4AreaActivity.class, TabEmergency4EnterpriseActivity.class, Emergency4EnterpriseDetailActivity.class, "储罐泄漏应急演练");
    }

    @Test
    public void module5DutiesByAreaUnitAndDetail() {
        module(R.id.card5, TabEmergency5AreaActivity.class, TabEmergency5EnterpriseActivity.class, Emergency5EnterpriseDetailActivity.class, "总经理");
    }

    @Test
    public void hubLoadsTheIndustryListTheUsersDepartmentUses() {
        // With the default login the hub passes area code 330100 to the next screen and fills
        // list_kind_min, but leaves list_kind empty.
        TabEmergencyActivity hub = open(TabEmergencyActivity.class, null);
        hub.findViewById(R.id.card1).performClick();
        until(() -> shadowOf(hub).peekNextStartedActivity() != null, "industries");
        assertEquals("330100", shadowOf(hub).getNextStartedActivity().getStringExtra("areaCode"));
        assertTrue(SPUtil.getString("list_kind_min").contains("工贸"));
        assertTrue(SPUtil.getString("list_kind").isEmpty());

        // A second account logs in; the login screen's started intent is taken off its queue once
        // the login finishes.
        LoginActivity login = openLogin("13800000002", PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        // A fresh hub built after that login sends area code 330105 and fills list_kind instead,
        // so the code and the list sent both follow the account logged in.
        TabEmergencyActivity dept = Robolectric.buildActivity(TabEmergencyActivity.class).setup().get();
        dept.findViewById(R.id.card2).performClick();
        until(() -> shadowOf(dept).peekNextStartedActivity() != null, "industries");
        assertEquals("330105", shadowOf(dept).getNextStartedActivity().getStringExtra("areaCode"));
        assertTrue(SPUtil.getString("list_kind").contains("建筑施工"));
    }
}
