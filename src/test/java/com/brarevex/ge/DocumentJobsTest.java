/*
 * Exercises the three document tabs of TabThirdActivity against the test server's data: listing,
 * title search, month picking, paging, and which screen each tab opens. Each tab is a
 * DocumentFragment whose "index" argument is one more than its position. openTab clicks a child of
 * the tab bar, and tab waits until that fragment's view exists. Later tests follow a document into
 * DocumentAcceptActivity or DocumentDetailActivity. They download an attachment through the
 * all-files-access round trip, receive a document with an opinion and a camera photo, and then
 * check the rows the server stored.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarevex.ge.ui.activity.DocumentDetailActivity;
import com.brarevex.ge.ui.activity.TabThirdActivity;
import com.brarevex.ge.ui.activity.WebActivity;
import com.brarevex.ge.ui.activity.document.DocumentAcceptActivity;
import com.brarevex.ge.ui.fragment.document.DocumentFragment;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;

/** Documents from the home tile 公文通知 (TabThirdActivity). */
public class DocumentJobsTest extends DutyBookSteps {

    /**
     * Titles the tests find rows by. The assertions expect SENT_TODAY and SENT_FIRST on tab 0,
     * TO_RECEIVE only on tab 1, and SENT_FIRST also on tab 2.
     */
    private static final String SENT_TODAY = "关于开展危化品安全专项检查的通知";
    private static final String SENT_FIRST = "关于做好节前安全检查的通知";
    private static final String TO_RECEIVE = "关于报送汛期应急值班表的通知";

    /** The page of the tab (0-2) once its view is built. */
    private static View tab(Activity a, int i) {
        // A one-slot array lets the lambda given to until store the view it finds, since a lambda
        // can only capture effectively final locals.
        View[] page = new View[1];
        until(() -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                // Arguments count tabs from 1, so tab 0 matches index 1. The loop keeps polling
                // because getView returns null until the fragment has created its view.
                if (f instanceof DocumentFragment && f.getArguments().getInt("index") == i + 1) page[0] = f.getView();
            }
            return page[0] != null;
        }, "tab " + i);
        return page[0];
    }

    /**
     * Switches tabs by clicking the i-th child of ll_bar and returns the activity so the call can
     * be chained.
     */
    private static TabThirdActivity openTab(TabThirdActivity a, int i) {
        ((ViewGroup) a.findViewById(R.id.ll_bar)).getChildAt(i).performClick();
        return a;
    }

    @Test
    public void documentTabsListTheMonthSearchByTitleAndPickAMonth() {
        TabThirdActivity a = open(TabThirdActivity.class, null);
        View sent = tab(a, 0);
        shows(sent, SENT_TODAY);
        shows(sent, SENT_FIRST);
        assertFalse(texts(sent).contains(TO_RECEIVE));

        ((EditText) sent.findViewById(R.id.et_title)).setText("节前");
        // Searching for "节前" should drop SENT_TODAY, whose title lacks that text, while SENT_FIRST
        // stays.
        sent.findViewById(R.id.iv_search).performClick();
        until(() -> !texts(sent).contains(SENT_TODAY), "search");
        assertTrue(texts(sent).contains(SENT_FIRST));

        ((EditText) sent.findViewById(R.id.et_title)).setText("");
        // With the title cleared, rl_kind1 opens a DatePickerDialog. Picking day 1 of the previous
        // month and confirming should leave the list empty.
        sent.findViewById(R.id.rl_kind1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // updateDate takes a 0-based month, the same as Calendar.MONTH, so a run in March picks
        // February 1 without any conversion.
        picker.updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test expects no sent document in the previous month, so the empty-list text appears
        // and this month's SENT_FIRST is gone.
        shows(sent, "暂无数据");
        assertFalse(texts(sent).contains(SENT_FIRST));

        // Tab 1 should list the pending document. Tab 2 should list SENT_FIRST but not the pending
        // one.
        openTab(a, 1);
        shows(tab(a, 1), TO_RECEIVE);
        openTab(a, 2);
        shows(tab(a, 2), SENT_FIRST);
        assertFalse(texts(tab(a, 2)).contains(TO_RECEIVE));
    }

    @Test
    public void documentListLoadsTheNextPage() {
        // Adds 20 sent documents dated today for unit 101. With the two sent documents already
        // there, that makes 22. The test expects a first page of 20 rows, then the remaining 2
        // plus a footer row, 23 in all.
        for (int i = 0; i < 20; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("docTitle", "批量通知" + i);
            d.addProperty("govId", 101);
            d.addProperty("createDate", java.time.LocalDate.now() + " 07:00:00");
            server.store().add("docs", d);
        }
        TabThirdActivity a = open(TabThirdActivity.class, null);
        View sent = tab(a, 0);
        until(() -> rows(sent) == 20, "first page");
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) sent.findViewById(R.id.refreshLayout)).autoLoadMore();
        until(() -> rows(sent) == 23, "second page and footer");
    }

    @Test
    public void eachTabOpensItsOwnDocumentScreen() {
        TabThirdActivity a = open(TabThirdActivity.class, null);
        shows(tab(a, 0), SENT_TODAY);
        // click walks up from the exact title text to the nearest view with a click listener, so
        // it taps the whole row.
        click(tab(a, 0), SENT_TODAY, 0);
        // A sent document opens DocumentAcceptActivity and carries its id as a String extra.
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(DocumentAcceptActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("1001", sent.getStringExtra("id"));

        openTab(a, 1);
        shows(tab(a, 1), TO_RECEIVE);
        click(tab(a, 1), TO_RECEIVE, 0);
        // A pending document opens DocumentDetailActivity with an int "index" of 1. A received one
        // carries index 2 plus its id, so each index equals the tab position.
        Intent toReceive = shadowOf(a).getNextStartedActivity();
        assertEquals(DocumentDetailActivity.class.getName(), toReceive.getComponent().getClassName());
        assertEquals(1, toReceive.getIntExtra("index", -1));

        openTab(a, 2);
        shows(tab(a, 2), SENT_FIRST);
        click(tab(a, 2), SENT_FIRST, 0);
        Intent received = shadowOf(a).getNextStartedActivity();
        assertEquals(DocumentDetailActivity.class.getName(), received.getComponent().getClassName());
        assertEquals("1003", received.getStringExtra("id"));
        assertEquals(2, received.getIntExtra("index", -1));
    }

    @Test
    public void sentDocumentShowsReceiptsAndOpensItsDownloadedAttachment() throws Exception {
        TabThirdActivity tabs = open(TabThirdActivity.class, null);
        shows(tab(tabs, 0), SENT_TODAY);
        click(tab(tabs, 0), SENT_TODAY, 0);
        // follow asserts that the started intent targets DocumentAcceptActivity, then builds that
        // activity from the intent.
        DocumentAcceptActivity a = follow(tabs, DocumentAcceptActivity.class);
        shows(a, "东湖化工有限公司");
        // The receipt summary should read 3 units due, 1 received and 2 not. The rv list should
        // hold one row per due unit, so 3 items.
        assertTrue(texts(a).contains("应接收单位：3家"));
        assertTrue(texts(a).contains("已接收：1家"));
        assertTrue(texts(a).contains("未接收：2家"));
        assertTrue(texts(a).contains("西城区应急管理局"));
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount());

        // openAttachment denies and then grants all-files access through the settings screen, and
        // waits until the download starts the next screen.
        openAttachment(a, R.id.tv_accessory);
        WebActivity web = follow(a, WebActivity.class);
        // The "weburl" extra is the local path of the downloaded file, and its bytes must equal
        // the server's attachment.pdf exactly.
        File file = new File(web.getIntent().getStringExtra("weburl"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/docs/attachment.pdf").toPath()), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void receivingADocumentStoresTheOpinionAndPhoto() throws Exception {
        // Grants the listed permissions before the screen opens, so the test has no permission
        // requests to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        TabThirdActivity tabs = open(TabThirdActivity.class, null);
        openTab(tabs, 1);
        shows(tab(tabs, 1), TO_RECEIVE);
        click(tab(tabs, 1), TO_RECEIVE, 0);
        DocumentDetailActivity a = follow(tabs, DocumentDetailActivity.class);
        shows(a, "未接收");
        ((EditText) a.findViewById(R.id.et_solution)).setText("已收到，按要求排班");

        ImgVideoLayout photos = a.findViewById(R.id.img_video1);
        ((ViewGroup) photos.findViewById(R.id.ll_root)).getChildAt(0).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a real 64×48 JPEG into the cache dir and returns its file URI as the result data,
        // so the screen has a decodable image to upload.
        File shot = new File(a.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The upload finishes off the test thread. The test expects the first entry of the local
        // upload list to stay empty until the server returns a key, and that key must then be
        // among the server's stored files.
        until(() -> !photos.getLocalUploadList().get(0).isEmpty(), "photo upload");
        String key = photos.getLocalUploadList().get(0);
        assertTrue(server.store().files().containsKey(key));

        // Committing should show the toast "成功". The receiver row for document 1002 and unit 101
        // is then looked up in the server store.
        a.findViewById(R.id.card_commit).performClick();
        until(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), "receive");
        JsonObject row = null;
        for (JsonObject r : server.store().list("docReceivers")) {
            if ("1002".equals(r.get("docId").getAsString()) && "101".equals(r.get("govId").getAsString())) row = r;
        }
        // The stored row should have status "1", the typed opinion as feedbackMsg, and the
        // uploaded photo key inside feedbackAtta.
        assertEquals("1", row.get("status").getAsString());
        assertEquals("已收到，按要求排班", row.get("feedbackMsg").getAsString());
        assertTrue(row.get("feedbackAtta").getAsString().contains(key));
        assertTrue(a.isFinishing());
    }

    @Test
    public void receivedDocumentShowsItsFeedback() {
        TabThirdActivity tabs = open(TabThirdActivity.class, null);
        openTab(tabs, 2);
        shows(tab(tabs, 2), SENT_FIRST);
        click(tab(tabs, 2), SENT_FIRST, 0);
        DocumentDetailActivity a = follow(tabs, DocumentDetailActivity.class);
        // A received document shows its status and feedback, and its commit card is GONE.
        shows(a, "已接收");
        assertTrue(texts(a).contains("已阅"));
        assertEquals(View.GONE, a.findViewById(R.id.card_commit).getVisibility());
    }
}
