/*
 * Exercises the safety-check module, from a logged-in MainActivity to SafeCheckActivity and on
 * through its three menu entries: the supervise-check form, the check records and video
 * monitoring. Area and unit statistics are also covered. Each step builds, with Robolectric, the
 * activity that the previous click started, taken from shadowOf(...).getNextStartedActivity().
 * Chooser screens hand their results back through receiveResult, so each test depends on its call
 * order. Assertions read either the views or the records in server.store(), which some tests
 * change before the screens load. The static helpers at the end pick wheel entries, parcel
 * intents, bind RecyclerView rows without layout, find and click views by text, fake an album
 * pick, and grant permissions with a last known location.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.ui.activity.MainActivity;
import com.brarevex.ge.ui.activity.safe.AddDangerActivity;
import com.brarevex.ge.ui.activity.safe.SafeCheckActivity;
import com.brarevex.ge.ui.activity.safe.SuperviseActivity;
import com.brarevex.ge.ui.widget.ImgVideoLayout;
import com.brarevex.ge.utils.sp.HiddenDangerSp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Extends JobTest for login, open, waitFor and the server store used by every test here.
 */
public class SafetyCheckJobsTest extends JobTest {

    @Test
    public void checkHomeShowsCountsAndEntries() {
        // checkHome logs in, waits until the main screen offers 安全检查, and opens the check home
        // from the intent that click starts.
        SafeCheckActivity home = checkHome();
        TextView name = home.findViewById(R.id.tv_name);
        assertEquals("张明（东湖市应急管理局—安监科科长）", name.getText().toString());
        TextView noRectify = home.findViewById(R.id.tv1);
        // The count text fills in after loading, so the test waits for 未整改 before comparing the
        // whole string "未整改 3".
        waitFor(() -> noRectify.getText().toString().contains("未整改"));
        assertEquals("未整改 3", noRectify.getText().toString());
        RecyclerView menu = home.findViewById(R.id.save_check_recycler_view);
        assertEquals(3, menu.getAdapter().getItemCount());
        // menu binds and clicks menu row 0 and returns the intent it started, whose target must be
        // SuperviseActivity.
        assertEquals(SuperviseActivity.class.getName(), menu(home, 0).getComponent().getClassName());
    }

    @Test
    public void superviseCheckWithHiddenDangerIsStored() throws Exception {
        // grantAll grants camera, storage, audio and location permissions and sets a GPS last
        // known location before the form is built.
        grantAll();
        SafeCheckActivity home = checkHome();
        SuperviseActivity supervise = Robolectric.buildActivity(SuperviseActivity.class, menu(home, 0)).setup().get();
        // the registered unit from the stand-in's list
        supervise.findViewById(R.id.rl_company).performClick();
        // The chooser intent is kept so the result below is delivered as the answer to that
        // request.
        Intent chooser = shadowOf(supervise).getNextStartedActivity();
        Activity choose = Robolectric.buildActivity(com.brarevex.ge.ui.activity.ChooseRzCompanyActivity.class, chooser).setup().get();
        AdapterView<?> companies = choose.findViewById(R.id.list_view);
        waitFor(() -> companies.getAdapter().getCount() > 0);
        clickRow(companies, "东湖化工有限公司");
        // Delivering the chooser's result code and intent to supervise fills the form from the
        // chosen unit, including the safety person 安全员东湖.
        shadowOf(supervise).receiveResult(chooser, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("安全员东湖", ((EditText) supervise.findViewById(R.id.et_safe_person)).getText().toString());
        // a result photo: compressed, watermarked, uploaded to the stand-in
        ImgVideoLayout photos = supervise.findViewById(R.id.img_video);
        // After pickPhoto, the first local upload entry must appear as a key in the store's
        // uploaded files.
        pickPhoto(supervise, photos);
        assertTrue(server.store().files().containsKey(photos.getLocalUploadList().get(0)));
        // one hidden danger with a photo and a copy-to person
        supervise.findViewById(R.id.tv_add).performClick();
        // The add intent is kept because the danger's result is delivered back against it later
        // on.
        Intent add = shadowOf(supervise).getNextStartedActivity();
        AddDangerActivity danger = Robolectric.buildActivity(AddDangerActivity.class, add).setup().get();
        // A new danger starts with 基础管理 as its major category.
        assertEquals("基础管理", ((TextView) danger.findViewById(R.id.tv_big)).getText().toString());
        ((EditText) danger.findViewById(R.id.et_location)).setText("东厂区");
        ((EditText) danger.findViewById(R.id.et_desc)).setText("消防通道堵塞");
        pickPhoto(danger, danger.findViewById(R.id.img_video));
        danger.findViewById(R.id.rl_copy).performClick();
        // The chooser is built from a parcelled copy of the intent, so its extras arrive as they
        // would across a process boundary.
        Activity people = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.DispatchUserChooseActivity.class,
                parcelled(shadowOf(danger).getNextStartedActivity())).setup().get();
        AdapterView<?> users = people.findViewById(R.id.list_view);
        waitFor(() -> users.getAdapter().getCount() > 0);
        clickRow(users, "张明");
        // The text helper click climbs from the 完成 text view to the nearest ancestor that has a
        // click listener.
        click(people, "完成");
        assertEquals("张明", ((TextView) danger.findViewById(R.id.tv_copy)).getText().toString());
        danger.findViewById(R.id.tv_commit).performClick();
        // Returning the danger's result adds one entry to the form's danger list, checked on the
        // next line.
        shadowOf(supervise).receiveResult(add, shadowOf(danger).getResultCode(), shadowOf(danger).getResultIntent());
        assertEquals(1, ((RecyclerView) supervise.findViewById(R.id.rv)).getAdapter().getItemCount());
        ((EditText) supervise.findViewById(R.id.et_xunjian)).setText("发现隐患1处");
        supervise.findViewById(R.id.tv_commit).performClick();
        waitFor(supervise::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The inspection is found by its result text, and the danger is tied to it through
        // inspectId equal to the inspection's id.
        JsonObject rec = server.store().find("inspections", "inspectResult", "发现隐患1处");
        assertEquals("E001", rec.get("enterNo").getAsString());
        JsonObject d = server.store().find("dangers", "dangerDesc", "消防通道堵塞");
        assertEquals(rec.get("id").getAsString(), d.get("inspectId").getAsString());
        assertTrue(d.get("copyFor").getAsString().contains("张明"));

        // filed under the inspected unit's area, not the inspector's: the unit's district lists the check
        com.brarevex.ge.ui.activity.LoginActivity district = openLogin("13800000004", PASSWORD);
        district.findViewById(R.id.tv_login).performClick();
        // The started activity shows that login finished, and only then is CheckRecordActivity
        // built without an intent under the district account.
        waitFor(() -> shadowOf(district).peekNextStartedActivity() != null);
        Activity records = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.CheckRecordActivity.class).setup().get();
        // View-pager child 1 is the check-record tab, while child 0 is the danger tab used in the
        // other record tests.
        RecyclerView checks = (RecyclerView) ((ViewGroup) records.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.recycler_view);
        waitFor(() -> checks.getAdapter().getItemCount() > 1);
        boolean listed = false;
        // Only rows whose view type is 0 have their tv3 read, and |= keeps listed true once any
        // row shows the result text.
        for (int i = 0; i < checks.getAdapter().getItemCount(); i++) listed |= checks.getAdapter().getItemViewType(i) == 0 && "发现隐患1处".equals(text(row(checks, i), R.id.tv3));
        assertTrue(listed);
    }


    @Test
    public void superviseChecksRunInScreenOrder() {
        // With no unit chosen yet, adding a danger is refused with the toast asserted below.
        SuperviseActivity supervise = open(SuperviseActivity.class, null);
        supervise.findViewById(R.id.tv_add).performClick();
        assertEquals("请先选择检查单位", ShadowToast.getTextOfLatestToast());
        supervise.findViewById(R.id.rl_rz).performClick();
        // Wheel entry 1 sets the registration state to 未入驻, which makes the unit fields free text.
        pickWheel(1);
        assertEquals("未入驻", ((TextView) supervise.findViewById(R.id.tv_rz)).getText().toString());
        // Each step fills one field, where null means nothing yet, and commits, expecting the
        // toast for the next check that fails. Trace: the first commit asks for the unit; after
        // et_company it asks for the safety person; after et_safe_person it asks for the phone;
        // the phone gets "12345", so the last toast rejects its format.
        String[][] steps = {{null, "请输入检查单位"}, {"et_company", "请输入安全负责人"}, {"et_safe_person", "请输入安全负责联系方式"},
                {"et_safe_phone", "请输入正确的联系方式"}};
        for (String[] step : steps) {
            if (step[0] != null) {
                // The field's id is resolved from its resource name, so the table can hold plain
                // strings.
                int id = supervise.getResources().getIdentifier(step[0], "id", supervise.getPackageName());
                ((EditText) supervise.findViewById(id)).setText(step[0].equals("et_safe_phone") ? "12345" : "东湖小作坊");
            }
            supervise.findViewById(R.id.tv_commit).performClick();
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) supervise.findViewById(R.id.et_safe_phone)).setText("13912345678");
        supervise.findViewById(R.id.tv_commit).performClick();
        waitFor(supervise::isFinishing);
        JsonObject rec = server.store().find("inspections", "enterName", "东湖小作坊");
        // A unit entered by hand under 未入驻 is stored with isSysEnter "0".
        assertEquals("0", rec.get("isSysEnter").getAsString());
    }

    @Test
    public void copyToKeepsAtMostThreePeople() {
        AddDangerActivity danger = open(AddDangerActivity.class, null);
        danger.findViewById(R.id.rl_copy).performClick();
        // The chooser is built from the intent that the copy-to row started, passed through a
        // parcel.
        Activity top = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.DispatchUserChooseActivity.class,
                parcelled(shadowOf(danger).getNextStartedActivity())).setup().get();
        AdapterView<?> users = top.findViewById(R.id.list_view);
        waitFor(() -> users.getAdapter().getCount() > 0);
        clickRow(users, "张明");
        clickRow(users, "孙丽");
        // Clicking a department row opens a second-level chooser for its people, built from the
        // intent that top started.
        clickRow(users, "东城区应急管理局");
        Activity sub = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.DispatchUserChooseActivity.class,
                parcelled(shadowOf(top).getNextStartedActivity())).setup().get();
        AdapterView<?> subUsers = sub.findViewById(R.id.list_view);
        waitFor(() -> subUsers.getAdapter().getCount() > 0);
        clickRow(subUsers, "王强");
        clickRow(subUsers, "赵敏");
        // Four people have been ticked across the two levels, so finishing is capped: the toast
        // names the limit of three, and tv_copy lists exactly three names split on "，".
        click(sub, "完成");
        assertEquals("抄送人最多选择3人", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((TextView) danger.findViewById(R.id.tv_copy)).getText().toString().split("，").length);
        assertTrue(top.isFinishing() && sub.isFinishing());
    }

    @Test
    public void dangerAndCheckRecordsFilterDeleteAndDetail() {
        // The store is changed before any screen loads, so danger YH0404 has hiddenState "5" and
        // matches the filter picked at wheel entry 5 below.
        server.store().find("dangers", "dangerNo", "YH0404").addProperty("hiddenState", "5");
        SafeCheckActivity home = checkHome();
        Activity records = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.CheckRecordActivity.class, menu(home, 1)).setup().get();
        // The decor view must contain a visible view whose text is exactly 检查记录.
        assertNotNull(find(records.getWindow().getDecorView(), "检查记录"));
        RecyclerView dangers = (RecyclerView) ((ViewGroup) records.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.recycler_view);
        waitFor(() -> dangers.getAdapter().getItemCount() > 1);
        int all = dangers.getAdapter().getItemCount();
        records.findViewById(R.id.rl_kind3).performClick();
        // Wheel entry 3 narrows the list below its unfiltered size, and its first row must read
        // 已验收.
        pickWheel(3);
        waitFor(() -> dangers.getAdapter().getItemCount() < all);
        assertEquals("已验收", text(row(dangers, 0), R.id.tv_state));
        records.findViewById(R.id.rl_kind3).performClick();
        pickWheel(5);
        waitFor(() -> dangers.getAdapter().getItemCount() == 2);
        // With the entry-5 filter the first bound row is YH0404, as the store lookup after the
        // delete confirms, and a long click there opens the delete dialog.
        row(dangers, 0).findViewById(R.id.ll_root).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "删除成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.store().find("dangers", "dangerNo", "YH0404"));
        // the check-record tab and a check's detail
        RecyclerView checks = (RecyclerView) ((ViewGroup) records.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.recycler_view);
        waitFor(() -> checks.getAdapter().getItemCount() > 1);
        // row binds a new holder for position 0, and clicking its ll_root starts the detail screen
        // from records.
        View check = row(checks, 0);
        String unit = text(check, R.id.tv_name);
        check.findViewById(R.id.ll_root).performClick();
        Activity detail = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.CheckDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        // The detail loads on its own, so the test waits for tv_company to be non-empty before
        // comparing it with the row's unit name.
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_company).isEmpty());
        assertEquals(unit, text(detail.getWindow().getDecorView(), R.id.tv_company));
    }

    @Test
    public void dangerRecordsAreSearchedInTheChosenField() {
        SafeCheckActivity home = checkHome();
        Activity records = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.CheckRecordActivity.class, menu(home, 1)).setup().get();
        View tab = ((ViewGroup) records.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView dangers = tab.findViewById(R.id.recycler_view);
        waitFor(() -> dangers.getAdapter().getItemCount() > 1);
        // the field searched (0 检查人, 1 检查单位, 2 被检查单位), the text, the rows found this month, the row's field showing it
        Object[][] cases = {{0, "张明", 4, R.id.tv_found_person}, {0, "东城机械", 0, 0}, {1, "东湖市", 4, 0}, {2, "东城机械", 1, R.id.tv_company}};
        for (Object[] c : cases) {
            tab.findViewById(R.id.rl_kind4).performClick();
            // The wheel index picks the searched field, using the order given in the comment above
            // the cases.
            pickWheel((int) c[0]);
            ((EditText) tab.findViewById(R.id.et_company)).setText((String) c[1]);
            tab.findViewById(R.id.iv_search).performClick();
            // The adapter holds one item more than the rows found, so a case of 4 rows waits for 5
            // items and a case of 0 waits for 1.
            waitFor(() -> dangers.getAdapter().getItemCount() == (int) c[2] + 1);
            // A field id of 0 skips the text check, as for the case with no rows.
            if ((int) c[3] != 0) assertTrue(text(row(dangers, 0), (int) c[3]).contains((String) c[1]));
        }
    }

    @Test
    public void inspectionStatisticsDrillDownToUnitRecords() {
        SafeCheckActivity home = checkHome();
        RecyclerView areas = home.findViewById(R.id.recycler_view);
        waitFor(() -> areas.getAdapter().getItemCount() > 1);
        View east = row(areas, 1);
        assertEquals("东城区", text(east, R.id.tv_name));
        // the government units of each area: the city's three, the district's one
        assertEquals("3", text(row(areas, 0), R.id.tv_count1));
        // The count1 column holds the number of government units, 3 for the city row and 1 for the
        // district row 东城区.
        assertEquals("1", text(east, R.id.tv_count1));
        east.findViewById(R.id.ll_root).performClick();
        Intent area = shadowOf(home).getNextStartedActivity();
        // Clicking the district row passes its area code "330102" to the area screen.
        assertEquals("330102", area.getStringExtra("areaCode"));
        home.findViewById(R.id.rl_search).performClick();
        Activity units = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.StatisticsCompanyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView govs = units.findViewById(R.id.recycler_view);
        waitFor(() -> govs.getAdapter().getItemCount() > 1);
        View first = row(govs, 0);
        assertEquals("东湖市应急管理局", text(first, R.id.tv_name));
        first.findViewById(R.id.ll_root).performClick();
        // The first government unit opens its records with dataId "101".
        assertEquals("101", shadowOf(units).getNextStartedActivity().getStringExtra("dataId"));
    }

    @Test
    public void areaStatisticsPassOnThePickedYear() {
        SafeCheckActivity home = checkHome();
        RecyclerView areas = home.findViewById(R.id.recycler_view);
        waitFor(() -> areas.getAdapter().getItemCount() > 1);
        row(areas, 1).findViewById(R.id.ll_root).performClick();
        Activity area = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.StatisticsAreaActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = area.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        area.findViewById(R.id.rl_kind2).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        int lastYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1;
        // The DatePicker month is zero-based, so index 5 is June: the label becomes lastYear-06
        // and the search passes year lastYear with month "6".
        picker.updateDate(lastYear, 5, 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(area.getWindow().getDecorView(), R.id.tv_kind2).equals(lastYear + "-06"));
        area.findViewById(R.id.rl_search).performClick();
        Intent units = shadowOf(area).getNextStartedActivity();
        assertEquals(String.valueOf(lastYear), units.getStringExtra("year"));
        assertEquals("6", units.getStringExtra("month"));
    }

    @Test
    public void videoMonitoringOpensCameraStream() {
        SafeCheckActivity home = checkHome();
        // Menu entry 2 opens video monitoring, where unit row 0 leads to a list of two cameras.
        Activity monitor = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.VideoMonitorActivity.class, menu(home, 2)).setup().get();
        RecyclerView units = monitor.findViewById(R.id.recycler_view);
        waitFor(() -> units.getAdapter().getItemCount() > 0);
        row(units, 0).performClick();
        Activity cams = Robolectric.buildActivity(com.brarevex.ge.ui.activity.safe.VideoMonitorListActivity.class,
                shadowOf(monitor).getNextStartedActivity()).setup().get();
        RecyclerView list = cams.findViewById(R.id.monitor_list_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        Activity play = Robolectric.buildActivity(com.brarevex.ge.ui.activity.VideoPlayActivity.class,
                shadowOf(cams).getNextStartedActivity()).setup().get();
        android.widget.VideoView video = findVideo(play.findViewById(R.id.exo_play_context_id));
        // The player's VideoView must be given the first camera's stream URI.
        assertEquals("http://video.cdn.example/live/e001-1.mp4", shadowOf(video).getVideoURIString());
    }

    // ---- helpers

    /** Picks the entry at the position in the open wheel sheet and confirms. */
    static void pickWheel(int pos) {
        // The wheel sheet is taken to be the latest dialog, so this has to run right after the
        // click that opens it.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((com.contrarywind.view.WheelView) d.findViewById(R.id.wheel_view)).setCurrentItem(pos);
        d.findViewById(R.id.tv_ok).performClick();
    }

    /** The intent as another screen receives it on a device: its extras copied through a parcel. */
    static Intent parcelled(Intent intent) {
        // The intent is written into a parcel and the read position is reset to 0 before reading
        // it back; otherwise the read would start at the end of the data.
        android.os.Parcel p = android.os.Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /**
     * Fails with a ClassCastException if the id belongs to a view that is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first and returns the first VideoView under v, or null if there is none.
     */
    static android.widget.VideoView findVideo(View v) {
        if (v instanceof android.widget.VideoView) return (android.widget.VideoView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.VideoView f = findVideo(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private SafeCheckActivity checkHome() {
        // Waits for both the HiddenDangerSp value and a visible 安全检查 entry before clicking it,
        // because the main screen fills in after login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        waitFor(() -> !TextUtils.isEmpty(new HiddenDangerSp().get()) && find(main.getWindow().getDecorView(), "安全检查") != null);
        click(main, "安全检查");
        return Robolectric.buildActivity(SafeCheckActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private Intent menu(SafeCheckActivity home, int i) {
        // Binds and clicks menu row i, then returns the intent home started, which callers use to
        // build the target screen.
        row(home.findViewById(R.id.save_check_recycler_view), i).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static void grantAll() {
        // Permissions are granted on the application shadow, so they hold for every activity built
        // afterwards.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2);
        here.setLongitude(120.1);
        here.setTime(System.currentTimeMillis());
        // The fix is at 30.2, 120.1 and stamped with the current time.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Taps the first photo slot, picks "album" in the sheet and returns a picture as the album would. */
    static void pickPhoto(Activity screen, ImgVideoLayout photos) throws Exception {
        ((ViewGroup) photos.findViewById(R.id.ll_root)).getChildAt(0).performClick();
        // tv_photo in the sheet chooses the album, whose started intent is captured to answer it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        // The file name includes nanoTime, so two picks in one test write separate files.
        File f = new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".jpg");
        // A 400×300 solid blue bitmap is saved as a JPEG at quality 90, giving the form a real
        // image file to process.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        // The album's answer is a RESULT_OK intent whose "result" extra lists the one file path.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        // The wait ends when the first slot's local upload entry is non-empty.
        waitFor(() -> !TextUtils.isEmpty(photos.getLocalUploadList().get(0)));
    }

    /** A bound row of a RecyclerView, as the list would show it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int pos) {
        // A holder is created and bound straight from the adapter, so any position can be read
        // without the RecyclerView having laid it out, and each call yields a new view.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        // The bound item view is attached to a throwaway FrameLayout, so it has a parent as a row
        // in a list would.
        new android.widget.FrameLayout(list.getContext()).addView(h.itemView);
        return h.itemView;
    }

    static View find(View v, String text) {
        // Unlike the contains search in SafeResourceSteps, this find needs the exact text and a
        // view that isShown.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Clicks the row of a list whose name view shows the text. */
    static void clickRow(AdapterView<?> list, String text) {
        Adapter a = list.getAdapter();
        StringBuilder seen = new StringBuilder();
        // Each row is inflated afresh with a null convertView, and its name is added to seen so
        // that a failure lists every name offered.
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            View t = row.findViewById(R.id.tv_name);
            if (t instanceof TextView) seen.append(((TextView) t).getText()).append('|');
            View name = row.findViewById(R.id.tv_name);
            // A row matches when its name starts with the text, and the click goes to the name
            // view itself.
            if (name instanceof TextView && ((TextView) name).getText().toString().startsWith(text)) {
                name.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + seen);
    }
}
