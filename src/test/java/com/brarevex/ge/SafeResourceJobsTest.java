/*
 * Walks three safety-resource paths that start at the TabSafeActivity hub: equipment, safety
 * personnel and certificates. Each path runs hub card, area list, unit list, unit detail. Every
 * step uses the SafeResourceSteps click helper, which clicks, checks the class of the started
 * activity and builds it. rows waits for at least n adapter items and lays the list out tall so
 * every row is bound. row finds a unit by contained text, so the assertions do not depend on list
 * order.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.ui.activity.EquEnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.PermitEnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.SecurityEnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.TabEquAreaActivity;
import com.brarevex.ge.ui.activity.TabEquEnterpriseActivity;
import com.brarevex.ge.ui.activity.TabPermitAreaActivity;
import com.brarevex.ge.ui.activity.TabPermitEnterpriseActivity;
import com.brarevex.ge.ui.activity.TabSafeActivity;
import com.brarevex.ge.ui.activity.TabSecurityAreaActivity;
import com.brarevex.ge.ui.activity.TabSecurityEnterpriseActivity;

import org.junit.Test;

/**
 * Takes the screen-following and list-reading helpers from SafeResourceSteps, which itself extends
 * JobTest.
 */
public class SafeResourceJobsTest extends SafeResourceSteps {

    @Test
    public void equipmentByAreaUnitAndDetail() {
        // The hub needs no extras, so the activity is opened with a null intent.
        TabSafeActivity hub = open(TabSafeActivity.class, null);
        TabEquAreaActivity area = click(hub, hub.findViewById(R.id.card1), TabEquAreaActivity.class);
        // The 20000-pixel-tall layout from rows binds both area rows, so in and text can reach the
        // holders at positions 0 and 1.
        RecyclerView areas = rows(area, R.id.recycler_view, 2);
        assertEquals("东湖市", text(areas, 0, R.id.tv_name));
        // The detail button on area row 0 (东湖市) opens that area's unit list.
        TabEquEnterpriseActivity units = click(area, in(areas, 0, R.id.tv_detail), TabEquEnterpriseActivity.class);
        RecyclerView ents = rows(units, R.id.recycler_view, 2);
        // The unit row is found by the text it contains, and an AssertionError is thrown if no
        // bound row shows it.
        int e = row(ents, R.id.tv_name, "东湖化工有限公司");
        EquEnterpriseDetailActivity detail = click(units, in(ents, e, R.id.ll_root), EquEnterpriseDetailActivity.class);
        RecyclerView items = rows(detail, R.id.recycler_view, 2);
        assertEquals("燃气锅炉", text(items, 0, R.id.tv_name));
        assertEquals("注册证编号：TS0001", text(items, 0, R.id.tv5));
    }

    @Test
    public void safetyPersonnelFoundBySearchThenDetail() {
        TabSafeActivity hub = open(TabSafeActivity.class, null);
        TabSecurityAreaActivity area = click(hub, hub.findViewById(R.id.card2), TabSecurityAreaActivity.class);
        rows(area, R.id.recycler_view, 2);
        ((EditText) area.findViewById(R.id.et_company)).setText("西城");
        TabSecurityEnterpriseActivity units = click(area, area.findViewById(R.id.rl_search), TabSecurityEnterpriseActivity.class);
        RecyclerView ents = rows(units, R.id.recycler_view, 1);
        // A partial name is enough because row matches on contains, so any unit whose name
        // includes 西城 is taken.
        int e = row(ents, R.id.tv_name, "西城");
        assertEquals("单位安全管理人员数量：1", text(ents, e, R.id.tv1));
        SecurityEnterpriseDetailActivity detail = click(units, in(ents, e, R.id.ll_root), SecurityEnterpriseDetailActivity.class);
        RecyclerView people = rows(detail, R.id.recycler_view, 1);
        assertEquals("吴工", text(people, 0, R.id.tv_name));
        // tv2 on a person row shows the retraining state, here 未复训.
        assertEquals("未复训", text(people, 0, R.id.tv2));
    }

    @Test
    public void certificatesByAreaUnitAndDetail() {
        TabSafeActivity hub = open(TabSafeActivity.class, null);
        TabPermitAreaActivity area = click(hub, hub.findViewById(R.id.card3), TabPermitAreaActivity.class);
        RecyclerView areas = rows(area, R.id.recycler_view, 2);
        TabPermitEnterpriseActivity units = click(area, in(areas, 0, R.id.tv_detail), TabPermitEnterpriseActivity.class);
        RecyclerView ents = rows(units, R.id.recycler_view, 2);
        int e = row(ents, R.id.tv_name, "东湖化工有限公司");
        PermitEnterpriseDetailActivity detail = click(units, in(ents, e, R.id.ll_root), PermitEnterpriseDetailActivity.class);
        RecyclerView certs = rows(detail, R.id.recycler_view, 1);
        // On a certificate row, tv_name holds the certificate number and tv1 holds the holder's
        // name.
        assertEquals("T330100198801011234", text(certs, 0, R.id.tv_name));
        assertEquals("持证人：王焊工", text(certs, 0, R.id.tv1));
    }
}
