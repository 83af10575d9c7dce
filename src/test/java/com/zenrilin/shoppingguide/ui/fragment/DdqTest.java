/*
 * Robolectric tests for the rush-hour tab that drive IndexDdqFragment through the index screen
 * opened on tab 1. Each test waits until the tab's pager holds six rounds, then checks the tab
 * titles, which tab is selected, the tab colour for each round state, each round's goods list with
 * its banner, paging and pull reload, the empty layout, and the error layouts with their reload
 * buttons. Failed loads come from stopping the shared API server, and recovery comes from a new
 * ApiServer on the same port, built from the stub data file. A round's page is found by matching
 * its tab title against each child fragment's round_show.
 */
package com.zenrilin.shoppingguide.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.AppTestSupport;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexDdqFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DdqTest extends AppTestSupport {
    private IndexDdqFragment ddq() {
        return (IndexDdqFragment) tab(IndexDdqFragment.class);
    }

    private void waitForRounds() throws Exception {
        // The pager is reached through a static getter, so no fragment instance is needed. An
        // adapter count of 6 is the point at which all rounds have become pages.
        waitFor(() -> IndexDdqFragment.getViewPager().getAdapter().getCount() == 6);
    }

    /** The list page of a round, by its tab title. */
    private View page(String roundShow) {
        // Every child fragment is cast to IndexDdqListFragment, so a child of any other type would
        // throw ClassCastException here rather than be skipped.
        for (Fragment fragment : ddq().getChildFragmentManager().getFragments()) {
            if (((IndexDdqListFragment) fragment).getRushBuyRound().getRound_show().equals(roundShow)) {
                return fragment.getView();
            }
        }
        // A title with no page fails the test with that title rather than returning null to the
        // caller.
        throw new AssertionError("no page " + roundShow);
    }

    private int tabColor() {
        // The colour is read from the tab background's ColorDrawable, so a background of any other
        // drawable type makes the cast fail.
        return ((ColorDrawable) ddq().getTabBackground().getBackground()).getColor();
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    @Test
    public void roundsBecomeTabsWithTheRoundUnderWaySelectedAndColouredByState() throws Exception {
        startIndex(1);
        waitForRounds();
        // Integer division then multiplication drops minutes and seconds from the clock, so 10:47
        // becomes 10:00 and the expected titles run from 08:00 to 13:00.
        long hour = System.currentTimeMillis() / 3600000 * 3600000;
        List<String> expected = new ArrayList<>();
        for (int offset = -2; offset <= 3; offset++) {
            expected.add(new SimpleDateFormat("HH:mm").format(new Date(hour + offset * 3600000L)));
        }
        assertEquals(expected, texts(activity.findViewById(R.id.custom_smart_text_tab_rush_hour)));
        // Index 2 is offset 0, the current hour's round, so the round under way must be the one
        // selected.
        assertEquals(2, IndexDdqFragment.getViewPager().getCurrentItem());
        assertEquals(color(R.color.ddq_round_going), tabColor());

        IndexDdqFragment.getViewPager().setCurrentItem(0);
        // Index 0 is two hours back, so its round has ended.
        assertEquals(color(R.color.ddq_round_ended), tabColor());
        IndexDdqFragment.getViewPager().setCurrentItem(4);
        // Index 4 is two hours ahead, so its round is still to come.
        assertEquals(color(R.color.ddq_round_coming), tabColor());
    }

    @Test
    public void aRoundListShowsItsBannerAndGoodsAndAPullReloadsIt() throws Exception {
        startIndex(1);
        waitForRounds();
        // Title index 2 is the current round, and that round's page is the one already loaded.
        String current = texts(activity.findViewById(R.id.custom_smart_text_tab_rush_hour)).get(2);
        final RecyclerView list = (RecyclerView) page(current).findViewById(R.id.swipe_target);
        // The adapter is attached only after the first load, so it is checked for null before the
        // cast.
        waitFor(() -> list.getAdapter() != null && ((GoodsListAdapter) list.getAdapter()).getGoodsCount() == 6);
        waitFor(() -> list.getChildAt(0).findViewById(R.id.banner_ddq).getVisibility() == View.VISIBLE);

        // A 5000 px scroll reaches the list's end, and the next page is appended, taking the goods
        // from 6 to 10.
        list.scrollBy(0, 5000);
        waitFor(() -> ((GoodsListAdapter) list.getAdapter()).getGoodsCount() == 10);
        // The list is returned to the top and settled before the pull so the gesture starts at the
        // head of the list.
        list.scrollToPosition(0);
        settle();
        pullDown(page(current).findViewById(R.id.swipeToLoadLayout));
        // The pull replaces the list with the first page again instead of appending to it, so the
        // count falls back to 6.
        waitFor(() -> ((GoodsListAdapter) list.getAdapter()).getGoodsCount() == 6);
    }

    @Test
    public void anEmptyRoundShowsTheEmptyLayout() throws Exception {
        startIndex(1);
        waitForRounds();
        // The last round, at index 5, is expected to show the empty layout instead of a list.
        IndexDdqFragment.getViewPager().setCurrentItem(5);
        final String last = texts(activity.findViewById(R.id.custom_smart_text_tab_rush_hour)).get(5);
        waitFor(() -> page(last).findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndItsButtonLoadsAgain() throws Exception {
        // The port is kept so the restarted server answers at the same base URL the app already
        // uses.
        int port = server.getPort();
        server.stop();
        startIndex(1);
        waitFor(() -> ddq().getErrorLayout().getVisibility() == View.VISIBLE);

        server = new ApiServer(Paths.get("stubs/api-server/data.json"), port);
        ddq().getReloadButton().performClick();
        waitForRounds();
        assertEquals(View.GONE, ddq().getErrorLayout().getVisibility());
    }

    @Test
    public void aRoundListFetchesItsBannerAgainWhenItsReloadButtonLoadsAfterAFailedFirstLoad() throws Exception {
        startIndex(1);
        waitForRounds();
        int port = server.getPort();
        server.stop();
        // The server is stopped after the rounds arrive but before round 0 is shown, so only that
        // round's own list load fails.
        IndexDdqFragment.getViewPager().setCurrentItem(0);
        final String first = texts(activity.findViewById(R.id.custom_smart_text_tab_rush_hour)).get(0);
        waitFor(() -> page(first).findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);

        server = new ApiServer(Paths.get("stubs/api-server/data.json"), port);
        page(first).findViewById(R.id.btn_error_reload).performClick();
        final RecyclerView list = (RecyclerView) page(first).findViewById(R.id.swipe_target);
        // The reload must bring back both the round's 2 goods and the banner, which shows that the
        // button repeats the banner request and not only the goods request.
        waitFor(() -> ((GoodsListAdapter) list.getAdapter()).getGoodsCount() == 2);
        waitFor(() -> list.getChildAt(0).findViewById(R.id.banner_ddq).getVisibility() == View.VISIBLE);
    }
}
