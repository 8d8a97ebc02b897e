/*
 * Tests the home screen and the task board. Each screen is reached either by logging in or from a
 * prepared login intent, and the tests wait until the app menu and the cached danger types land in
 * shared preferences. They then count home tiles and follow taps into weather, city chooser,
 * board, child-area and unit screens. follow checks the class of the next started activity and
 * builds it from that intent. row forces a measure and layout at a fixed size, so view holders
 * exist for the positions asked. Praise and urge tests count "urges" store entries per unit before
 * and after a tap, which proves one new record per unit.
 */
package com.brarevex.ge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.ui.activity.CityChooseActivity;
import com.brarevex.ge.ui.activity.HomeBoardActivity;
import com.brarevex.ge.ui.activity.HomeBoardChildActivity;
import com.brarevex.ge.ui.activity.HomeBoardEnterpriseActivity;
import com.brarevex.ge.ui.activity.MainActivity;
import com.brarevex.ge.ui.activity.TabFirstAreaActivity;
import com.brarevex.ge.ui.activity.TabFirstEnterpriseDetailActivity;
import com.brarevex.ge.ui.activity.UrgeAreaCompanysActivity;
import com.brarevex.ge.ui.activity.UrgeAreaEnterprisesActivity;
import com.brarevex.ge.ui.activity.WeatherInfoDetailActivity;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.sp.HiddenDangerSp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class HomeJobsTest extends JobTest {

    private MainActivity openMain(String account) {
        // A null account skips the login screen and uses the prepared login intent.
        if (account == null) return Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        com.brarevex.ge.ui.activity.LoginActivity login = openLogin(account, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // peekNextStartedActivity does not consume the intent, so the poll can repeat.
        // getNextStartedActivity then takes it to build the main screen.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Lays the list out so its rows exist, and returns the row at position i. */
    static View row(RecyclerView list, int i) {
        // The 20000-pixel height lets every row of these short lists fit. A position left off
        // screen has no holder, and .itemView would throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the screen the activity started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The started intent is consumed here, so a second follow from the same screen needs a new
        // click first.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        settle();
        return opened;
    }

    /** Lets the screen's delayed starts run (the refresh layouts start their first load after a delay) and settle. */
    static void settle() {
        waitFor(() -> true);
    }

    static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, so wait conditions can poll before the screen has
        // bound its list.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private List<JsonObject> urgesOf(String enterNo) {
        // Entries without "enterNo" map to null and never match, because equals is called on the
        // non-null argument.
        return server.store().list("urges").stream().filter(u -> enterNo.equals(u.has("enterNo") ? u.get("enterNo").getAsString() : null))
                .collect(Collectors.toList());
    }

    @Test
    public void homeFiltersTheTilesByTheMenuAndCachesTheDangerTypes() {
        MainActivity main = openMain(null);
        RecyclerView grid = main.findViewById(R.id.rv_app);
        // Both caches must be filled before tiles are counted, since the tiles are filtered by the
        // cached menu.
        waitFor(() -> !SPUtil.getString("user_app_menu").isEmpty() && !new HiddenDangerSp().get().isEmpty());
        assertTrue(new HiddenDangerSp().get().contains("JC01: 安全制度"));
        // The default account's menu yields 12 tiles, and the first opens the area list.
        assertEquals(12, count(grid));
        assertEquals("东湖市应急管理局", text(main, R.id.tv_title_left));
        row(grid, 0).performClick();
        assertEquals(TabFirstAreaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuWithoutTwoModulesDropsTheirTiles() {
        MainActivity main = openMain("13800000002");
        RecyclerView grid = main.findViewById(R.id.rv_app);
        // The second account's menu lacks two modules, leaving 10 tiles without those two titles.
        waitFor(() -> !SPUtil.getString("user_app_menu").isEmpty() && count(grid) == 10);
        for (int i = 0; i < 10; i++) {
            String title = text(row(grid, i), R.id.tv_app);
            assertFalse(title.equals("两个规定") || title.equals("安全知识考试"));
        }
        // Tile 8 is a module that is not yet available, so tapping it only shows a toast.
        row(grid, 8).performClick();
        assertEquals("该功能尚未开通。。。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherCardDetailAndCityChooser() {
        MainActivity main = openMain(null);
        waitFor(() -> text(main, R.id.tv_weather_temp).equals("25℃"));
        assertEquals("东湖", text(main, R.id.tv_weather_location));
        assertEquals("晴", text(main, R.id.tv_weather_text));
        // Loading the weather also stores the location's weather code in preferences.
        assertEquals("CN101210101", SPUtil.getString("user_location_num"));

        main.findViewById(R.id.weather_view).performClick();
        WeatherInfoDetailActivity detail = follow(main, WeatherInfoDetailActivity.class);
        LinearLayout forecast = detail.findViewById(R.id.ll_forecast);
        // The detail fills three forecast rows and an air-quality text asynchronously, so both are
        // waited on together.
        waitFor(() -> forecast.getChildCount() == 3 && text(detail, R.id.tv_air).contains("良"));
        assertEquals("25℃", text(detail, R.id.tv_temp));

        detail.findViewById(R.id.tv_city).performClick();
        CityChooseActivity choose = follow(detail, CityChooseActivity.class);
        ((EditText) choose.findViewById(R.id.search_city_edit_tv)).setText("北");
        android.widget.ListView results = choose.findViewById(R.id.lv_search_city);
        // Choosing the first search result finishes the chooser with result code 112 and the city
        // name in "data".
        results.performItemClick(null, 0, 0);
        assertEquals(112, shadowOf(choose).getResultCode());
        assertEquals("北京", shadowOf(choose).getResultIntent().getStringExtra("data"));
        // receiveResult hands the chooser's result back to the detail screen, which then reloads
        // the weather for the new city.
        shadowOf(detail).receiveResult(new Intent(detail, CityChooseActivity.class), 112, shadowOf(choose).getResultIntent());
        waitFor(() -> text(detail, R.id.tv_temp).equals("22℃"));
        assertEquals("多云", text(detail, R.id.tv_weather));
    }

    private HomeBoardActivity openBoard() {
        MainActivity main = openMain(null);
        main.findViewById(R.id.card_view).performClick();
        return follow(main, HomeBoardActivity.class);
    }

    @Test
    public void taskBoardListsAreasChildAreasAndUnitsAndStoresAPraise() {
        HomeBoardActivity board = openBoard();
        RecyclerView areas = board.findViewById(R.id.recycler_view);

        // The board lists the user's area first and then three child areas.
        waitFor(() -> count(areas) == 4);
        assertEquals("东湖市", text(row(areas, 0), R.id.tv_name));
        assertEquals("东城区", text(row(areas, 1), R.id.tv_name));

        // Expanding row 1 shows its action views, and ll_layout opens that area's child areas.
        row(areas, 1).findViewById(R.id.ll_root).performClick();
        row(areas, 1).findViewById(R.id.ll_layout).performClick();
        HomeBoardChildActivity child = follow(board, HomeBoardChildActivity.class);
        RecyclerView childAreas = child.findViewById(R.id.recycler_view);
        waitFor(() -> count(childAreas) == 3);
        assertEquals("东城街道", text(row(childAreas, 1), R.id.tv_name));

        // tv_detail on the same expanded row opens the unit list of that area.
        row(areas, 1).findViewById(R.id.tv_detail).performClick();
        HomeBoardEnterpriseActivity units = follow(board, HomeBoardEnterpriseActivity.class);
        RecyclerView unitList = units.findViewById(R.id.recycler_view);
        waitFor(() -> count(unitList) == 4);
        assertEquals("东湖化工有限公司", text(row(unitList, 0), R.id.tv_name));
        // The count before the tap is also the index where the new praise is expected, since
        // records are appended to the list.
        int before = urgesOf("E001").size();
        row(unitList, 0).findViewById(R.id.tv_good).performClick();
        waitFor(() -> urgesOf("E001").size() == before + 1);
        JsonObject praise = urgesOf("E001").get(before);
        assertEquals("点赞", praise.get("remindType").getAsString());
        assertEquals("张明", praise.get("remindPerson").getAsString());

        row(unitList, 0).findViewById(R.id.tv_detail).performClick();
        TabFirstEnterpriseDetailActivity detail = follow(units, TabFirstEnterpriseDetailActivity.class);
        assertEquals("E001", detail.getIntent().getStringExtra("enterNo"));
    }

    @Test
    public void praiseAndUrgeInBulkStoreOneRemindPerUnit() {
        HomeBoardActivity board = openBoard();
        RecyclerView areas = board.findViewById(R.id.recycler_view);
        waitFor(() -> count(areas) == 4);
        // Row 2 is expanded first so tv_good can be clicked, and it opens a bulk praise for all
        // units of that area.
        row(areas, 2).findViewById(R.id.ll_root).performClick();
        row(areas, 2).findViewById(R.id.tv_good).performClick();
        UrgeAreaCompanysActivity praise = follow(board, UrgeAreaCompanysActivity.class);
        assertEquals("西城石化储运公司\n西城纺织有限公司", text(praise, R.id.tv_names));
        praise.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> urgesOf("E004").size() == 1 && urgesOf("E005").size() == 1);
        // A praise is stored with status "1", and the screen returns RESULT_OK.
        assertEquals("1", urgesOf("E005").get(0).get("status").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(praise).getResultCode());

        row(areas, 1).findViewById(R.id.tv_detail).performClick();
        HomeBoardEnterpriseActivity units = follow(board, HomeBoardEnterpriseActivity.class);
        RecyclerView unitList = units.findViewById(R.id.recycler_view);
        waitFor(() -> count(unitList) == 4);
        // Before any unit is selected, tv_right only shows a toast.
        units.findViewById(R.id.tv_right).performClick();
        assertEquals("请长按单位催办批量添加需要催办的单位！", ShadowToast.getTextOfLatestToast());
        // Each long click on tv_urge adds one unit to the batch, and the button label counts them.
        row(unitList, 1).findViewById(R.id.tv_urge).performLongClick();
        row(unitList, 2).findViewById(R.id.tv_urge).performLongClick();
        assertEquals("催办(2家单位)", text(units, R.id.tv_right));
        units.findViewById(R.id.tv_right).performClick();
        UrgeAreaEnterprisesActivity urge = follow(units, UrgeAreaEnterprisesActivity.class);
        ((EditText) urge.findViewById(R.id.et_content)).setText("请按时完成巡检");
        int e2 = urgesOf("E002").size(), e3 = urgesOf("E003").size();
        urge.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> urgesOf("E002").size() == e2 + 1 && urgesOf("E003").size() == e3 + 1);
        // A bulk urge is stored with status "2", unlike a praise, and the screen returns result
        // code 112 rather than RESULT_OK.
        assertEquals("2", urgesOf("E003").get(e3).get("status").getAsString());
        assertEquals(112, shadowOf(urge).getResultCode());
    }
}
