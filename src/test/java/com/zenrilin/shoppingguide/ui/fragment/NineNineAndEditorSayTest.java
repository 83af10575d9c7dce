/*
 * Tests for two index tabs: the nine-nine tab on tab 3, whose pager holds one goods list per
 * category, and the editor-say tab on tab 4, which shows a configured page in a WebView. The
 * nine-nine tests check each page's own goods, sorting, paging, and the banner being fetched again
 * after a failed first load. The editor-say tests drive the WebView through its Robolectric
 * shadow, calling its client callbacks directly, and check the title, pull reload, back navigation
 * and the error layout.
 */
package com.zenrilin.shoppingguide.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.AppTestSupport;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zenrilin.shoppingguide.ui.widget.GoodsListOrderByView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Paths;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineNineAndEditorSayTest extends AppTestSupport {
    private View ninePage(int page) {
        // The tag is the one FragmentPagerAdapter gives a page from the pager id and position, so
        // a page that has not been created yet gives a null fragment and throws.
        return tab(IndexNineNineFragment.class).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
    }

    private static int goodsCount(RecyclerView list) {
        // Returning 0 while no adapter is attached lets waitFor poll before the first load without
        // throwing.
        return list.getAdapter() == null ? 0 : ((GoodsListAdapter) list.getAdapter()).getGoodsCount();
    }

    private static String firstTitle(RecyclerView list) {
        // Position 0 holds the banner header, so the first good is at position 1.
        return ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString();
    }

    @Test
    public void eachNinePageListsItsOwnCategorySortedAndPaged() throws Exception {
        startIndex(3);
        final RecyclerView nine = (RecyclerView) ninePage(0).findViewById(R.id.swipe_target);
        waitFor(() -> goodsCount(nine) == 6);
        assertEquals("纯棉 袜子 五双装", firstTitle(nine));
        ((ViewPager) tab(IndexNineNineFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        final RecyclerView nineteen = (RecyclerView) ninePage(1).findViewById(R.id.swipe_target);
        waitFor(() -> goodsCount(nineteen) == 6);
        assertEquals("羊毛 围巾", firstTitle(nineteen));
        ((ViewPager) tab(IndexNineNineFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(0);

        ((GoodsListOrderByView) ninePage(0).findViewById(R.id.order_view_nine_nine_list)).getChildAt(1).performClick();
        waitFor(() -> "快充 数据线".equals(firstTitle(nine)));
        nine.scrollBy(0, 5000);
        // The scroll loads the next page, which adds a single good and brings the count from 6 to
        // 7.
        waitFor(() -> goodsCount(nine) == 7);
    }

    @Test
    public void aNinePageFetchesItsBannerAgainWhenItsReloadButtonLoadsAfterAFailedFirstLoad() throws Exception {
        int port = server.getPort();
        server.stop();
        startIndex(3);
        waitFor(() -> ninePage(0).findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);

        server = new ApiServer(Paths.get("stubs/api-server/data.json"), port);
        ninePage(0).findViewById(R.id.btn_error_reload).performClick();
        final RecyclerView nine = (RecyclerView) ninePage(0).findViewById(R.id.swipe_target);
        waitFor(() -> goodsCount(nine) == 6);
        // The banner is the first child of the list's header row. A non-empty adapter on it shows
        // the reload button fetched the banner and not only the goods.
        final ViewPager banner = (ViewPager) ((ViewGroup) nine.getChildAt(0)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
    }

    private void pressBack() {
        // A back press is sent as a key down followed by a key up, as a full key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theEditorSayPageLoadsTheConfiguredUrlAndBackGoesBackInItsHistory() throws Exception {
        startIndex(4);
        IndexEditorSayFragment editorSay = (IndexEditorSayFragment) tab(IndexEditorSayFragment.class);
        final ShadowWebView web = shadowOf(editorSay.getWebView());
        // The WebView must load the server's base URL plus page/editor_say.
        waitFor(() -> (server.getBaseUrl() + "page/editor_say").equals(web.getLastLoadedUrl()));
        // The title callback is invoked by hand, and the fragment must copy the page title into
        // its title view.
        web.getWebChromeClient().onReceivedTitle(editorSay.getWebView(), "小编说 · 今日推荐");
        assertEquals("小编说 · 今日推荐", editorSay.getTitleView().getText().toString());
        assertTrue(editorSay.getHeaderLayout().isShown());

        pullDown(editorSay.getSwipeLayout());
        // The pull must call the WebView's reload exactly once. The refresh indicator only clears
        // when onPageFinished reports the load as finished.
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(editorSay.getWebView(), web.getLastLoadedUrl());
        assertFalse(editorSay.getSwipeLayout().isRefreshing());

        // a link followed inside the page
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory(server.getBaseUrl() + "page/about");
        // The first back press goes back inside the WebView and leaves the activity open. With no
        // history left, the second back press finishes the activity.
        pressBack();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedEditorSayLoadShowsTheErrorLayout() throws Exception {
        server.stop();
        startIndex(4);
        final IndexEditorSayFragment editorSay = (IndexEditorSayFragment) tab(IndexEditorSayFragment.class);
        waitFor(() -> editorSay.getErrorLayout().getVisibility() == View.VISIBLE);
    }
}
