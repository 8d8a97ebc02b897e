package com.brarevex.ge;

import static com.brarevex.ge.HomeJobsTest.text;
import android.content.Intent;
import android.view.View;
import com.brarevex.ge.ui.activity.risk.DangerInfoActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class H2DebugTest extends JobTest {
    @Test
    public void dbg() {
        DangerInfoActivity info = open(DangerInfoActivity.class, new Intent().putExtra("dangerNo", "YH0408").putExtra("type", ""));
        waitFor(() -> info.findViewById(R.id.tv_no_pass).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.tv_no_pass).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        long t0 = android.os.SystemClock.uptimeMillis();
        View pad = dialog.findViewById(R.id.signature_pad);
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 10, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 20, android.view.MotionEvent.ACTION_UP, 90, 50, 0));
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor(info::isFinishing);
        System.err.println("DBG toast0=" + ShadowToast.getTextOfLatestToast());
        DangerInfoActivity open = org.robolectric.Robolectric.buildActivity(DangerInfoActivity.class, new Intent().putExtra("dangerNo", "YH0401").putExtra("type", "")).setup().get();
        waitFor(() -> open.findViewById(R.id.tv_wu).getVisibility() == View.VISIBLE);
        System.err.println("DBG state=" + text(open, R.id.tv_state) + " cuiban=" + open.findViewById(R.id.tv_cuiban).getVisibility());
        int urges = server.store().list("urges").size();
        open.findViewById(R.id.tv_cuiban).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        System.err.println("DBG dialog=" + d + " showing=" + d.isShowing());
        d.findViewById(R.id.tv_ok).performClick();
        try { waitFor(() -> server.store().list("urges").size() == urges + 1); } catch (Throwable t) { System.err.println("DBG timeout"); }
        System.err.println("DBG toast=" + ShadowToast.getTextOfLatestToast() + " urges=" + server.store().list("urges").size() + " before " + urges);
    }
}
