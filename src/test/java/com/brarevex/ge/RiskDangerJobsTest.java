package com.brarevex.ge;

import static com.brarevex.ge.HomeJobsTest.count;
import static com.brarevex.ge.HomeJobsTest.follow;
import static com.brarevex.ge.HomeJobsTest.row;
import static com.brarevex.ge.HomeJobsTest.settle;
import static com.brarevex.ge.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.ui.activity.TabFirstAreaActivity;
import com.brarevex.ge.ui.activity.TabFirstEnterpriseActivity;
import com.brarevex.ge.ui.activity.TabFirstEnterpriseDetailActivity;
import com.brarevex.ge.ui.fragment.company.CompanyUrgeFragment;
import com.brarevex.ge.ui.activity.risk.DangerInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RiskDangerJobsTest extends JobTest {

    private DangerInfoActivity openDanger(String dangerNo) {
        DangerInfoActivity info = open(DangerInfoActivity.class, new Intent().putExtra("dangerNo", dangerNo).putExtra("type", ""));
        settle();
        return info;
    }

    private JsonObject danger(String dangerNo) {
        return server.store().find("dangers", "dangerNo", dangerNo);
    }

    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
    }

    @Test
    public void dangerStateNamesFollowTheStoredState() {
        String[][] cases = {{"YH0401", "未整改"}, {"YH0402", "未验收"}, {"YH0403", "已闭环"}, {"YH0405", "验收不合格"}, {"YH0409", "已取消"}};
        login();
        for (String[] c : cases) {
            DangerInfoActivity info = org.robolectric.Robolectric.buildActivity(DangerInfoActivity.class,
                    new Intent().putExtra("dangerNo", c[0]).putExtra("type", "")).setup().get();
            waitFor(() -> !text(info, R.id.tv_state).isEmpty());
            assertEquals(c[0], c[1], text(info, R.id.tv_state));
        }
    }

    @Test
    public void acceptWithSignatureUploadsItAndClosesTheDanger() {
        DangerInfoActivity info = openDanger("YH0402");
        waitFor(() -> info.findViewById(R.id.tv_pass).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.tv_wu).getVisibility());
        info.findViewById(R.id.tv_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_solution)).setText("复查合格");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("请签名！", ShadowToast.getTextOfLatestToast());
        sign(dialog.findViewById(R.id.signature_pad));
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(info::isFinishing);
        JsonObject d = danger("YH0402");
        assertEquals("3", d.get("hiddenState").getAsString());
        assertEquals("复查合格", d.get("stateChangedReason").getAsString());
        assertTrue(server.store().files().containsKey(d.get("acceptSign").getAsString()));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectCancelAndUrgeAreStored() {
        DangerInfoActivity info = openDanger("YH0408");
        waitFor(() -> info.findViewById(R.id.tv_no_pass).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.tv_no_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        sign(dialog.findViewById(R.id.signature_pad));
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(info::isFinishing);
        assertEquals("4", danger("YH0408").get("hiddenState").getAsString());

        DangerInfoActivity open = org.robolectric.Robolectric.buildActivity(DangerInfoActivity.class,
                new Intent().putExtra("dangerNo", "YH0401").putExtra("type", "")).setup().get();
        waitFor(() -> open.findViewById(R.id.tv_wu).getVisibility() == View.VISIBLE);
        int urges = server.store().list("urges").size();
        open.findViewById(R.id.tv_cuiban).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> server.store().list("urges").size() == urges + 1);
        JsonObject urge = server.store().list("urges").get(urges);
        assertEquals("E001", urge.get("enterNo").getAsString());
        assertEquals("2", urge.get("status").getAsString());

        open.findViewById(R.id.tv_wu).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.et_content)).setText("误报");
        cancel.findViewById(R.id.tv_ok).performClick();
        waitFor(open::isFinishing);
        assertEquals("5", danger("YH0401").get("hiddenState").getAsString());
        assertEquals("误报", danger("YH0401").get("stateChangedReason").getAsString());
    }

    @Test
    public void enterpriseProfileLoadsInfoDangersAndUrgeHistory() {
        TabFirstEnterpriseDetailActivity detail = open(TabFirstEnterpriseDetailActivity.class, new Intent().putExtra("enterNo", "E001"));
        settle();
        waitFor(() -> text(detail, R.id.tv_info).contains("东湖化工有限公司"));
        android.widget.LinearLayout bar = detail.findViewById(R.id.ll_bar);
        bar.getChildAt(2).performClick();
        settle();
        View urgeTab = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompanyUrgeFragment).findFirst().get().getView();
        RecyclerView urges = urgeTab.findViewById(R.id.recycler_view);
        waitFor(() -> count(urges) >= 1);
        assertTrue(text(row(urges, 0), R.id.tv_desc).contains("请尽快整改储罐液位计"));
    }

    @Test
    public void riskControlDrillDownFromAreaToUnits() {
        TabFirstAreaActivity area = open(TabFirstAreaActivity.class, null);
        settle();
        RecyclerView areas = area.findViewById(R.id.recycler_view);
        waitFor(() -> count(areas) >= 3);
        row(areas, 1).findViewById(R.id.tv_detail).performClick();
        TabFirstEnterpriseActivity units = follow(area, TabFirstEnterpriseActivity.class);
        RecyclerView list = units.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) >= 3);
        assertEquals("东湖化工有限公司", text(row(list, 0), R.id.tv_name));
    }
}
