/*
 * Drives the risk-grid screens in a Robolectric test, from the grid's per-level counts and point
 * tabs, through one point's check contents and its danger list, to an urge comment. That comment
 * is stored on the server and then counted on a reopened detail screen. A second test opens one
 * danger by number and switches through its three bar tabs. Each step follows the activity started
 * by the click before it, so the steps must run in the written order. Row, tab and text helpers
 * are statics of HomeJobsTest and RiskDangerJobsTest, and open, waitFor and server come from
 * JobTest.
 */
package com.brarevex.ge;

import static com.brarevex.ge.HomeJobsTest.count;
import static com.brarevex.ge.HomeJobsTest.follow;
import static com.brarevex.ge.HomeJobsTest.row;
import static com.brarevex.ge.HomeJobsTest.settle;
import static com.brarevex.ge.HomeJobsTest.text;
import static com.brarevex.ge.RiskDangerJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.ui.activity.CommentsActivity;
import com.brarevex.ge.ui.activity.RiskGridActivity;
import com.brarevex.ge.ui.activity.RiskGridDetailActivity;
import com.brarevex.ge.ui.activity.RiskPointDangerListActivity;
import com.brarevex.ge.ui.activity.risk.RiskDetailInfoActivity;
import com.brarevex.ge.ui.fragment.company.RiskAcceptFragment;
import com.brarevex.ge.ui.fragment.company.RiskDangerFragment;
import com.brarevex.ge.ui.fragment.company.RiskRectifyFragment;
import com.brarevex.ge.ui.fragment.riskgrid.RiskGridFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Builds on JobTest for open, waitFor and the server store that the urge assertions read back.
 */
public class RiskGridJobsTest extends JobTest {

    @Test
    public void riskGridShowsCountsPointsContentDangersAndStoresAComment() {
        // The enterNo extra "E001" is the same key that is later used to look up the enterprise
        // record whose id the stored urge must carry.
        RiskGridActivity grid = open(RiskGridActivity.class, new Intent().putExtra("name", "东湖化工有限公司").putExtra("enterNo", "E001"));
        settle();
        LinearLayout levels = grid.findViewById(R.id.ll_level);
        // Each level child shows its label, a line break, then a count, so waiting on the first
        // child ending in "\n2" makes sure the counts have loaded before children 1 and 3 are
        // checked for 1 and 0.
        waitFor(() -> ((TextView) levels.getChildAt(0)).getText().toString().endsWith("\n2"));
        assertTrue(((TextView) levels.getChildAt(1)).getText().toString().endsWith("\n1"));
        assertTrue(((TextView) levels.getChildAt(3)).getText().toString().endsWith("\n0"));
        // Tab 0 lists every point of the unit (3 rows) and tab 2 lists a subset (2 rows), both
        // waited for together on the next line.
        RecyclerView all = tab(grid, RiskGridFragment.class, 0).findViewById(R.id.recycler_view);
        RecyclerView second = tab(grid, RiskGridFragment.class, 2).findViewById(R.id.recycler_view);
        waitFor(() -> count(all) == 3 && count(second) == 2);
        assertEquals("装卸站台", text(row(second, 0), R.id.tv_name));

        String enterpriseId = server.store().find("enterprises", "enterNo", "E001").get("id").getAsString();
        // The first two rows can come back in either order, so the tank row's index is chosen by
        // its name: 0 if row 0 shows 储罐区, otherwise 1, and the next line fails if neither shows
        // it.
        int tank = text(row(all, 0), R.id.tv_name).equals("储罐区") ? 0 : 1;
        assertEquals("储罐区", text(row(all, tank), R.id.tv_name));
        row(all, tank).findViewById(R.id.ll_root).performClick();
        RiskGridDetailActivity point = follow(grid, RiskGridDetailActivity.class);
        RecyclerView contents = point.findViewById(R.id.recycler_view);
        waitFor(() -> count(contents) == 3);
        // The company-level content is found the same way, by its classify text in row 0 or row 1,
        // because the order of the contents is not fixed.
        int company = text(row(contents, 0), R.id.tv_classify).equals("管控级别：公司级") ? 0 : 1;
        assertEquals("管控级别：公司级", text(row(contents, company), R.id.tv_classify));
        assertTrue(text(row(contents, company), R.id.tv_content_list).contains("储罐液位计是否完好"));

        row(contents, company).findViewById(R.id.ll_root).performClick();
        RiskPointDangerListActivity dangers = follow(point, RiskPointDangerListActivity.class);
        RecyclerView dangerList = dangers.findViewById(R.id.recycler_view);
        waitFor(() -> count(dangerList) == 3);
        // Any of the four rectify states passes, so the test does not depend on which danger is
        // listed first.
        assertTrue(text(row(dangerList, 0), R.id.tv_rectify_state).matches("未整改|未验收|已闭环|已取消"));

        // The urge button lives on the same content row of the still-open point screen, so the
        // comment screen is followed from point and not from dangers.
        row(contents, company).findViewById(R.id.tv_urge).performClick();
        CommentsActivity comment = follow(point, CommentsActivity.class);
        comment.findViewById(R.id.tv_zg).performClick();
        waitFor(comment::isFinishing);
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
        // The newest urge is the last entry of the store's urges list.
        JsonObject stored = server.store().list("urges").get(server.store().list("urges").size() - 1);
        // The stored urge must carry the clicked point's id "301", the grid's enterprise id,
        // status "2" and the classify of the row that was urged.
        assertEquals("301", stored.get("riskPointId").getAsString());
        assertEquals(enterpriseId, stored.get("enterpriseId").getAsString());
        assertEquals("2", stored.get("status").getAsString());
        assertEquals("公司级", stored.get("classify").getAsString());

        // the urge counts under its own classify only
        row(all, tank).findViewById(R.id.ll_root).performClick();
        // Reopening the tank point builds a fresh detail screen, so its counts are reloaded after
        // the urge was stored.
        RiskGridDetailActivity again = follow(grid, RiskGridDetailActivity.class);
        RecyclerView counted = again.findViewById(R.id.recycler_view);
        waitFor(() -> count(counted) == 3);
        // The company row is located again by its classify, and 1 - first is the other content
        // row, which must still show zero urges.
        int first = text(row(counted, 0), R.id.tv_classify).equals("管控级别：公司级") ? 0 : 1;
        assertEquals("催办数：1", text(row(counted, first), R.id.tv_bad_count));
        assertEquals("催办数：0", text(row(counted, 1 - first), R.id.tv_bad_count));
    }

    @Test
    public void dangerTabsShowTheDangerItsRectificationAndAcceptance() {
        // The danger is chosen only by its number extra "YH0403", and its description on tab 0
        // shows that the load finished.
        RiskDetailInfoActivity info = open(RiskDetailInfoActivity.class, new Intent().putExtra("dangerNo", "YH0403"));
        settle();
        waitFor(() -> text(tab(info, RiskDangerFragment.class, 0), R.id.tv_desc).equals("防火堤有裂缝，需整改"));
        LinearLayout bar = info.findViewById(R.id.ll_bar);
        // Bar children 1 and 2 switch to the rectification and acceptance tabs, and the acceptance
        // tab is read only after settle.
        bar.getChildAt(1).performClick();
        assertEquals("已更换", text(tab(info, RiskRectifyFragment.class, 0), R.id.et_solution));
        bar.getChildAt(2).performClick();
        settle();
        assertEquals("张明", text(tab(info, RiskAcceptFragment.class, 0), R.id.tv_ys_name));
    }
}
