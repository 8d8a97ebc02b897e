/*
 * Drives the second main tab after a real login: the channel tabs and their article list, the
 * article dialog whose like and collect calls are checked in the server's articleOps table, and
 * the channel editor screen, which stores the user's channel order in the users row with id 1 and
 * hands a result back to the main screen. Each test reaches the tab through mainOnSecondTab, and
 * waitFor is used after every click so the replies have landed before the next step.
 */
package com.brarevex.ge;

import static com.brarevex.ge.ExamJobsTest.row;
import static com.brarevex.ge.ExamJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.ui.activity.MainActivity;
import com.brarevex.ge.ui.activity.safelibrary.ChannelActivity;
import com.brarevex.ge.ui.fragment.main.SecondPage;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LibraryJobsTest extends JobTest {

    @Test
    public void channelTabsArticlesDetailLikeAndCollect() {
        MainActivity main = mainOnSecondTab();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The tab count is waited for because the tabs are filled from a server reply after the
        // page shows.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("法律法规", tabs.getTabAt(0).getText().toString());
        assertEquals("事故案例", tabs.getTabAt(1).getText().toString());

        // The list is looked up inside the fragment of the pager's current page, since the
        // activity also holds other pages with lists of the same id.
        RecyclerView articles = currentPage(main).findViewById(R.id.recycler_view);
        // The first channel is expected to list exactly one article, the one clicked next by its
        // title.
        waitFor(() -> rows(articles) == 1);
        row(articles, "安全生产法解读").performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog article = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("安全生产法解读", shadowOf(article).getTitle().toString());
        // The neutral button is checked as the like and the positive button as the collect, each
        // judged by the toast that follows it.
        article.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> "点赞成功~".equals(ShadowToast.getTextOfLatestToast()));
        article.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "收藏成功~".equals(ShadowToast.getTextOfLatestToast()));
        // The count covers operations on article 1 by user 1; the like and the collect are each
        // expected to add one row, giving 2.
        long mine = server.store().list("articleOps").stream()
                .filter(op -> "1".equals(op.get("aid").getAsString()) && "1".equals(op.get("userId").getAsString())).count();
        assertEquals(2, mine);
    }

    @Test
    public void myChannelsEditedStoredAndTabsReloaded() {
        MainActivity main = mainOnSecondTab();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        main.findViewById(R.id.channel_more_iv).performClick();
        // The editor is opened for a result, so its intent is read from the started-for-result
        // queue and kept to hand back to the main screen later.
        Intent more = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChannelActivity.class.getName(), more.getComponent().getClassName());
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, more).setup().get();
        View editor = channels.findViewById(R.id.channel_tag_view);
        // Tags are found by their text: "+ name" marks a channel that can be added, and "name ×"
        // marks one that can be removed once 编辑 has been pressed.
        waitFor(() -> ExamJobsTest.find(editor, "+ 安全常识") != null);

        ExamJobsTest.find(editor, "+ 安全常识").performClick();
        waitFor(() -> ExamJobsTest.find(editor, "+ 安全常识") == null);
        ExamJobsTest.find(editor, "编辑").performClick();
        waitFor(() -> ExamJobsTest.find(editor, "法律法规 ×") != null);
        ExamJobsTest.find(editor, "法律法规 ×").performClick();
        waitFor(() -> ExamJobsTest.find(editor, "法律法规 ×") == null);
        // added back, it comes last
        ExamJobsTest.find(editor, "+ 法律法规").performClick();
        waitFor(() -> ExamJobsTest.find(editor, "+ 法律法规") == null);
        ExamJobsTest.find(editor, "完成").performClick();
        waitFor(channels::isFinishing);
        // After adding 安全常识 and removing and re-adding 法律法规, the stored order matches the reloaded
        // tabs checked below (事故案例, 安全常识, 法律法规), so the ids read 2, 3, 1.
        assertEquals("[2,3,1]", server.store().find("users", "id", "1").get("myChannel").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(channels).getResultCode());

        // The editor is built by hand rather than started by the main screen, so its result is
        // passed back explicitly to make the main screen reload its tabs.
        shadowOf(main).receiveResult(more, Activity.RESULT_OK, shadowOf(channels).getResultIntent());
        // The wait checks the last tab's text as well as the count, since the old tabs may still
        // be showing when the reply arrives.
        waitFor(() -> tabs.getTabCount() == 3 && "法律法规".equals(String.valueOf(tabs.getTabAt(2).getText())));
        assertEquals("事故案例", tabs.getTabAt(0).getText().toString());
        assertEquals("安全常识", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void channelsCanBeAddedAgainWhenNoneIsMine() {
        // what the screen stores once every channel has been removed
        server.store().find("users", "id", "1").addProperty("myChannel", "[]");
        // The stored value is changed before logging in and opening the main screen, so the tabs
        // and the editor load the empty list.
        MainActivity main = mainOnSecondTab();
        main.findViewById(R.id.channel_more_iv).performClick();
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        View editor = channels.findViewById(R.id.channel_tag_view);
        waitFor(() -> ExamJobsTest.find(editor, "+ 事故案例") != null);
        ExamJobsTest.find(editor, "+ 事故案例").performClick();
        waitFor(() -> ExamJobsTest.find(editor, "+ 事故案例") == null);
        ExamJobsTest.find(editor, "编辑").performClick();
        waitFor(() -> ExamJobsTest.find(editor, "完成") != null);
        ExamJobsTest.find(editor, "完成").performClick();
        waitFor(channels::isFinishing);
        // Only the one channel added is stored, with no leftover entries.
        assertEquals("[2]", server.store().find("users", "id", "1").get("myChannel").getAsString());
    }

    private MainActivity mainOnSecondTab() {
        // The intent that login returns for the main screen is used to build it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        main.findViewById(R.id.tv_tab2).performClick();
        // The tab is ready once a SecondPage fragment is added and visible.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SecondPage && f.isVisible()));
        return main;
    }

    private static View currentPage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager's adapter is set once the channel tabs have loaded, so it is waited for before
        // reading a page.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // instantiateItem is asked for the current position to get that page's fragment; its view
        // is created later, hence the wait that follows.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        waitFor(() -> page.getView() != null);
        // The assert gives a clear failure if the view never appeared before the wait timed out.
        assertNotNull(page.getView());
        return page.getView();
    }
}
