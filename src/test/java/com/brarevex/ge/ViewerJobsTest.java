/*
 * Exercises the viewer screens under Robolectric: the gallery opened from a danger's photo strip,
 * the acceptance-photo path from camera result through annotation to a second upload, and the
 * attachment reader opened from an enterprise's drill list. Like the two-duty tests, each test
 * opens a screen with `open`, polls with `waitFor`, and builds each next screen from the Intent
 * the previous one started. `row` and `texts` come from GridScoreJobsTest. Uploads are observed as
 * keys under "gov/" in the store's file map.
 */
package com.brarevex.ge;

import static com.brarevex.ge.GridScoreJobsTest.row;
import static com.brarevex.ge.GridScoreJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.ui.activity.AttaReadActivity;
import com.brarevex.ge.ui.activity.Emergency4EnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.GalleryActivity;
import com.brarevex.ge.ui.activity.ImageEditActivity;
import com.brarevex.ge.ui.activity.risk.DangerInfoActivity;
import com.brarevex.ge.ui.widget.ImgVideoLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The gallery pages photos and videos, a photo is annotated and re-uploaded, the attachment reader pages and turns. */
public class ViewerJobsTest extends JobTest {

    @Test
    public void galleryPagesTheDangersPhotosAndVideo() {
        // Danger YH0408 carries a photo, a video and a rectified photo, which give the three
        // gallery pages.
        DangerInfoActivity danger = open(DangerInfoActivity.class, new Intent().putExtra("dangerNo", "YH0408"));
        ImgVideoLayout photos = danger.findViewById(R.id.img_video);
        // The photo strip is usable only once its network list has been set.
        waitFor(() -> photos.getNetList() != null);
        ((ViewGroup) photos.findViewById(R.id.ll_root)).getChildAt(0).performClick();
        // The gallery is built from the Intent that the click on the first thumbnail started.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(danger).getNextStartedActivity()).setup().get();
        TextView counter = gallery.findViewById(R.id.tv_title_title);
        // the danger's photo and video, then the rectified photo
        assertEquals("1/3", counter.getText().toString());
        assertEquals("隐患视图", ((TextView) gallery.findViewById(R.id.tv_title_name)).getText().toString());

        ((ViewPager) gallery.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Paging to index 1 moves the counter to "2/3". The test waits because the counter follows
        // the page change.
        waitFor(() -> "2/3".equals(counter.getText().toString()));
        // Picks the page fragment whose "index" argument is 1. The default of −1 skips fragments
        // without that argument.
        View page = gallery.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("index", -1) == 1).findFirst().get().getView();
        // The video page shows the player and hides the photo view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.exo_play_context_id).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.photoview).getVisibility());
        ((ViewPager) gallery.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor(() -> "3/3".equals(counter.getText().toString()));
        assertEquals("整改后视图", ((TextView) gallery.findViewById(R.id.tv_title_name)).getText().toString());
    }

    @Test
    public void anAcceptancePhotoIsAnnotatedAndUploadedAgain() throws Exception {
        // Permissions and a last known location are set before the screen asks for them.
        grantCameraAndLocation();
        DangerInfoActivity danger = open(DangerInfoActivity.class, new Intent().putExtra("dangerNo", "YH0408"));
        waitFor(() -> danger.findViewById(R.id.tv_pass).isShown());
        danger.findViewById(R.id.tv_pass).performClick();
        // The dialog opened by the pass button holds the photo slot.
        ImageView slot = ShadowDialog.getLatestDialog().findViewById(R.id.iv_photo);
        slot.performClick();
        Intent camera = shadowOf(danger).getNextStartedActivity();
        // The camera's result is fed back as a file Uri pointing at a generated JPEG.
        shadowOf(danger).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(danger))));
        // The switch to `CENTER_CROP` marks that the returned photo has been placed in the slot.
        waitFor(() -> slot.getScaleType() == ImageView.ScaleType.CENTER_CROP);
        assertEquals(1, uploads().size());

        slot.performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(danger).getNextStartedActivity()).setup().get();
        assertEquals("验收视图", ((TextView) gallery.findViewById(R.id.tv_title_name)).getText().toString());
        gallery.findViewById(R.id.ll_edit).performClick();
        // Choosing edit closes the gallery as it hands over to the editor.
        assertTrue(gallery.isFinishing());
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        waitFor(() -> true);
        View paint = edit.findViewById(R.id.photoViewPaint);
        stroke(paint);
        // The "完成" control is found by its text, not by an id.
        find(edit.getWindow().getDecorView(), "完成").performClick();
        assertTrue(edit.isFinishing());
        // the owner screen takes the annotated copy and uploads it as a new acceptance photo
        waitFor(() -> uploads().size() == 2);
        List<String> keys = uploads();
        // The second key differs from the first, so the annotated copy is stored as a new file.
        assertNotEquals(keys.get(0), keys.get(1));
    }

    @Test
    public void attachmentReaderPagesTheDrillImagesAndTurns() {
        // the first page names a file the stand-in does not hold
        server.store().find("drills", "id", "2").addProperty("drillFileAddress", "[\"drills/none.png\",\"drills/pump-fire-1.png\",\"drills/pump-fire-2.png\"]");
        Emergency4EnterpriseDetailActivity drills = open(Emergency4EnterpriseDetailActivity.class, new Intent().putExtra("enterpriseId", "204"));
        waitFor(() -> row(drills, 0) != null && row(drills, 0).findViewById(R.id.ll_root) != null);
        // Expanding the drill row reveals the `tv6` link to the attachments.
        row(drills, 0).findViewById(R.id.ll_root).performClick();
        waitFor(() -> row(drills, 0).findViewById(R.id.tv6).isShown());
        assertTrue(texts(drills).contains("泵房火灾演练"));
        row(drills, 0).findViewById(R.id.tv6).performClick();
        Intent next = shadowOf(drills).getNextStartedActivity();
        assertEquals(AttaReadActivity.class.getName(), next.getComponent().getClassName());
        AttaReadActivity reader = Robolectric.buildActivity(AttaReadActivity.class, next).setup().get();
        TextView counter = reader.findViewById(R.id.tv_title_title);
        // The reader's counter puts spaces around the slash, unlike the gallery's "1/3".
        assertEquals("1 / 3", counter.getText().toString());
        ListView pages = reader.findViewById(R.id.listview);
        assertEquals(3, pages.getAdapter().getCount());
        // that page keeps the reader's holder; the others stand at full height once their images have come
        ImageView first = pages.getChildAt(0).findViewById(R.id.iv_cartoon);
        waitFor(() -> true);
        assertFalse(first.getDrawable() instanceof BitmapDrawable);
        pages.smoothScrollToPosition(2);
        waitFor(() -> "3 / 3".equals(counter.getText().toString()));
        // ListView children cover only the visible rows, so position 2 is offset by the first
        // visible position.
        ImageView last = pages.getChildAt(2 - pages.getFirstVisiblePosition()).findViewById(R.id.iv_cartoon);
        waitFor(() -> last.getDrawable() instanceof BitmapDrawable);
        // Each click on `iv_change` toggles the requested orientation, from portrait to landscape
        // and back.
        reader.findViewById(R.id.iv_change).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        reader.findViewById(R.id.iv_change).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
    }

    /**
     * Sorting by key fixes the order of the list, though not necessarily the order in which the
     * files were uploaded.
     */
    private List<String> uploads() {
        return server.store().files().keySet().stream().filter(k -> k.startsWith("gov/")).sorted().collect(Collectors.toList());
    }

    /**
     * The location is 30.2, 120.1, stamped with the current time.
     */
    private static void grantCameraAndLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2);
        here.setLongitude(120.1);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A picture as the camera hands it back. */
    private static File photo(Activity a) throws Exception {
        // `nanoTime` in the name keeps the files of repeated calls apart.
        File f = new File(a.getCacheDir(), "camera" + System.nanoTime() + ".jpg");
        // A solid blue 400 × 300 bitmap, written as a JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Sends down, move and up 10 ms apart at (100,200), (140,220) and (180,240), recycling each
     * event after it is dispatched.
     */
    private static void stroke(View v) {
        long t = SystemClock.uptimeMillis();
        int[] action = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action[i], 100 + i * 40, 200 + i * 20, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals `text`, in child
     * order, or null when none matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
