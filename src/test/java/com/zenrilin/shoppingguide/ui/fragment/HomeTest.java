/*
 * Tests for the home tab, which lays out five channels as tabs and pages in
 * IndexTodayNewsFragment's pager. Pages are reached through the FragmentPagerAdapter tag that
 * pairs the pager's view id with the page position, and each page's goods list is the RecyclerView
 * named swipe_target inside it. The tests cover the channel-picker grid, opening a channel from a
 * push extra, the today-new list with header, footer and the yesterday append, category sorting
 * and paging, and the error layout. They also check that a failed pull keeps what was already
 * loaded.
 */
package com.zenrilin.shoppingguide.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.AppTestSupport;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.zenrilin.shoppingguide.adapter.holder.XbtjFooterVH;
import com.zenrilin.shoppingguide.ui.activity.IndexActivity;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;

import apiserver.ApiServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {
    private IndexTodayNewsFragment home() {
        return (IndexTodayNewsFragment) tab(IndexTodayNewsFragment.class);
    }

    private void waitForChannels() throws Exception {
        // The adapter is null until the channels load, so it is checked before its count is read.
        // Five pages are the today-new page plus four categories.
        waitFor(() -> home().getViewPager().getAdapter() != null && home().getViewPager().getAdapter().getCount() == 5);
    }

    /** The goods list of a channel page. */
    private RecyclerView list(int page) {
        // The fragment is null until its page has been created, so this throws if called for a
        // page the pager has not reached yet.
        return (RecyclerView) home().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView().findViewById(R.id.swipe_target);
    }

    private static int goodsCount(RecyclerView list) {
        return ((GoodsListAdapter) list.getAdapter()).getGoodsCount();
    }

    private static String goodsTitle(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers scroll to the position or wait for it first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString();
    }

    @Test
    public void channelsBecomeTabsAndPages() throws Exception {
        startIndex(0);
        waitForChannels();
        assertEquals(asList("今日上新", "女装", "男装", "美食", "数码"), texts(home().getTabLayout()));
        // The page at position 1 must carry the category id "1".
        assertEquals("1", ((IndexTodayCategoryFragment) home().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1")).getCid());
    }

    @Test
    public void aGridItemOpensItsPageAndClosesThePanel() throws Exception {
        startIndex(0);
        waitForChannels();
        activity.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = home().getGridTodayDeployPop();
        assertEquals("美食", grid.getAdapter().getItem(3));
        // Grid position 3 is the fourth channel. Idling for a second lets the posted page switch
        // and the panel close run before the asserts.
        grid.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, home().getViewPager().getCurrentItem());
        assertFalse(activity.findViewById(R.id.layout_today_pop).isShown());
    }

    @Test
    public void aPushCidOpensItsChannel() throws Exception {
        // The push extra names channel "3", and once the channels have loaded the pager must move
        // to page 3 on its own.
        activity = Robolectric.buildActivity(IndexActivity.class,
                new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "3")).setup().get();
        waitForChannels();
        waitFor(() -> home().getViewPager().getCurrentItem() == 3);
    }

    @Test
    public void theTodayNewListShowsHeaderGoodsAndFooterAndAppendsYesterday() throws Exception {
        startIndex(0);
        waitForChannels();
        // The 15 items are one header, 13 goods and one footer.
        waitFor(() -> list(0).getAdapter().getItemCount() == 15);
        View header = list(0).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, header.findViewById(R.id.banner_today_new).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.banner_today_new_ad).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.banner_today_new_double_eleven).getVisibility());
        assertEquals(13, goodsCount(list(0)));

        list(0).scrollToPosition(14);
        waitFor(() -> list(0).findViewHolderForAdapterPosition(14) instanceof XbtjFooterVH);
        // The footer exposes its button through a static field. Pressing it appends 4 of
        // yesterday's goods, so 13 becomes 17, and the button's label changes to the loaded text.
        XbtjFooterVH.loadYesterdayButton.performClick();
        waitFor(() -> goodsCount(list(0)) == 17);
        assertEquals("已加载昨日上新", XbtjFooterVH.loadYesterdayButton.getText().toString());
    }

    @Test
    public void aCategoryPageReloadsInTheChosenOrderAndLoadsItsNextPage() throws Exception {
        startIndex(0);
        waitForChannels();
        home().getViewPager().setCurrentItem(1);
        waitFor(() -> list(1).getAdapter() != null && goodsCount(list(1)) == 6);
        // Positions 0 and 1 are headers in a category list, so position 2 holds the first good.
        assertEquals("纯棉 短袖 T恤 女", goodsTitle(list(1), 2));

        ((TodayCategoryListHeader2VH) list(1).findViewHolderForAdapterPosition(1)).orderByView.getChildAt(2).performClick();
        waitFor(() -> "纯棉 袜子 五双装".equals(goodsTitle(list(1), 2)));

        list(1).scrollBy(0, 5000);
        // The 5000 px scroll loads the second page, so 6 goods become 12.
        waitFor(() -> goodsCount(list(1)) == 12);
        // scrolled: the float counter counts the loaded goods, the page's own sort bar stands in for the header's
        assertEquals("12", IndexTodayNewsFragment.getTotalNumText().getText().toString());
        assertTrue(IndexTodayNewsFragment.getRelativeFloatBtn().isShown());
        // The list's parent is the SwipeToLoadLayout, and its grandparent is the page root that
        // holds the page's own sort bar.
        assertTrue(((View) list(1).getParent().getParent()).findViewById(R.id.order_view_today_category).isShown());
        // With two header positions before the goods, position 13 is the last of the 12 goods.
        list(1).scrollToPosition(13);
        waitFor(() -> list(1).findViewHolderForAdapterPosition(13) != null);
        assertEquals("毛呢 大衣", goodsTitle(list(1), 13));
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndItsButtonLoadsAgain() throws Exception {
        // The port is kept so the new server answers at the base URL the app already holds.
        int port = server.getPort();
        server.stop();
        startIndex(0);
        waitFor(() -> home().getLinearErrorReload().getVisibility() == View.VISIBLE);

        server = new ApiServer(Paths.get("stubs/api-server/data.json"), port);
        home().getLinearErrorReload().findViewById(R.id.btn_error_reload).performClick();
        waitForChannels();
        assertEquals(View.GONE, home().getLinearErrorReload().getVisibility());
        // the button reloads the whole home: title bar and float ad too
        waitFor(() -> home().getDragFloatView().getVisibility() == View.VISIBLE
                && "大家都在搜：纯棉 短袖".equals(home().getTvTitleTodayHotSearchDesc().getText().toString()));
    }

    @Test
    public void aFailedPullKeepsTheLoadedPagesAndTheirList() throws Exception {
        startIndex(0);
        waitForChannels();
        waitFor(() -> goodsCount(list(0)) == 13);
        server.stop();
        // The goods list sits directly inside the SwipeToLoadLayout, so its parent is the view to
        // pull.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list(0).getParent();
        pullDown(swipe);
        waitFor(() -> !swipe.isRefreshing());
        settle();
        assertEquals(View.GONE, home().getLinearErrorReload().getVisibility());
        assertEquals(5, home().getViewPager().getAdapter().getCount());
        // After a pull fails, the error layout stays hidden and both the five pages and the 13
        // loaded goods remain in place.
        assertEquals(13, goodsCount(list(0)));
    }
}
