/*
 * Robolectric tests of the search screen against the stub server. The screen is opened through the
 * home tab's search entry, and keywords are typed into the box of the visible tab and sent with
 * the keyboard's search action. The intent that search starts is used to build
 * SearchResultActivity, whose list is then awaited. The tests cover related words while typing,
 * history order and clearing, an empty keyword, rotation and recreation with two tabs of one page
 * each, and the clipboard dialog, which shows only once.
 */
package com.zenrilin.shoppingguide.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.AppTestSupport;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.cache.prefs.SearchKeywordPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {
    /**
     * Kept so tests can pause, resume, rotate or recreate the screen; search is read from it again
     * afterwards.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    /** Opens the search screen from the home tab's search entry. */
    private void openSearch() throws Exception {
        startIndex(0);
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        // Robolectric records the started intent instead of launching it, so the search screen is
        // built from that intent by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        search = controller.get();
        settle();
    }

    /** A view of the shown tab. */
    private View find(int id) {
        // Each tab's page is a child of the content frame; only a visible page holding the id
        // counts, so the same id on the hidden tab is skipped.
        ViewGroup content = (ViewGroup) search.findViewById(R.id.frame_search_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE && content.getChildAt(i).findViewById(id) != null) {
                return content.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no view " + id);
    }

    private Intent searchFor(String keyword) throws Exception {
        EditText box = (EditText) find(R.id.edt_search_keyword);
        box.setText(keyword);
        // Triggers the box's editor action as the keyboard's search key would, then returns the
        // intent the screen started, or null if it started none.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(search).getNextStartedActivity();
    }

    private RecyclerView results(Intent intent) throws Exception {
        final SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) results.findViewById(R.id.swipe_target);
        // Either the empty label or loaded goods ends the wait, so callers must check which one
        // happened.
        waitFor(() -> results.findViewById(R.id.tv_search_result_empty).isShown()
                || ((GoodsListAdapter) list.getAdapter()).getGoodsCount() > 0);
        return list;
    }

    @Test
    public void typingShowsRelatedWords() throws Exception {
        openSearch();
        ((EditText) find(R.id.edt_search_keyword)).setText("耳");
        final ListView words = (ListView) find(R.id.list_relative_search_word);
        // The adapter is only set once the server's answer reaches the main looper, hence the
        // wait.
        waitFor(() -> words.getAdapter() != null && words.getAdapter().getCount() == 2);
        assertEquals(asList("挂耳", "耳机"), asList(words.getAdapter().getItem(0), words.getAdapter().getItem(1)));
        assertTrue(find(R.id.layout_search_word_relative).isShown());
        // While related words are shown, the history list is hidden.
        assertFalse(find(R.id.linear_history_list).isShown());
    }

    @Test
    public void aSearchKeepsItsKeywordFirstInTheHistoryOnceAndOpensTheMatchingGoods() throws Exception {
        openSearch();
        Intent intent = searchFor("纯棉");
        assertEquals("纯棉", intent.getStringExtra(SearchActivity.EXTRA_KEYWORD));
        searchFor("耳机");
        // Repeating the first keyword moves it back to the front without storing it twice.
        searchFor("纯棉");
        controller.pause().resume();
        // Both the stored history and the history shown after a pause and resume must list the
        // keywords newest first.
        assertEquals(asList("纯棉", "耳机"), SearchKeywordPrefs.getHistory(search));
        assertEquals(asList("纯棉", "耳机"), texts(find(R.id.flowlayout_search_history)));

        RecyclerView list = results(intent);
        // The stub data has four goods for this keyword, and the first row's name must contain it.
        assertEquals(4, ((GoodsListAdapter) list.getAdapter()).getGoodsCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString().contains("纯棉"));
        // the catalogue search takes only goods with a coupon
        list = results(searchFor("柠檬"));
        // The empty label sits two levels above the list.
        assertTrue(((View) list.getParent().getParent()).findViewById(R.id.tv_search_result_empty).isShown());
    }

    @Test
    public void theHistoryIsInViewAfterASearchAndWhenNoWordIsRelated() throws Exception {
        openSearch();
        searchFor("耳");
        // The related-word panel appears once its answer arrives; after a pause and resume, the
        // history is shown instead.
        waitFor(() -> find(R.id.layout_search_word_relative).isShown());
        controller.pause().resume();
        assertFalse(find(R.id.layout_search_word_relative).isShown());
        assertTrue(find(R.id.linear_history_list).isShown());

        // no related words: the history comes back in view, with the new keyword first
        searchFor("无此商品");
        // Awaited because the history view only changes after the server has answered.
        waitFor(() -> asList("无此商品", "耳").equals(texts(find(R.id.flowlayout_search_history))));
        assertFalse(find(R.id.layout_search_word_relative).isShown());
    }

    @Test
    public void aRotationOrARecreationKeepsBothTabsWithOnePageEach() throws Exception {
        openSearch();
        rotate(controller);
        assertBothTabsWithOnePageEach();
        // the system recreates it with its saved state, e.g. after another system language is chosen
        controller.recreate();
        assertBothTabsWithOnePageEach();
    }

    private void assertBothTabsWithOnePageEach() throws Exception {
        search = controller.get();
        settle();
        ((ViewGroup) search.findViewById(R.id.linear_search_tab_bar)).getChildAt(1).performClick();
        // Exactly two fragments, one per tab, with no leftover copies from the rotation.
        assertEquals(2, search.getSupportFragmentManager().getFragments().size());
        // only the all search page is shown under its tab
        ViewGroup content = (ViewGroup) search.findViewById(R.id.frame_search_content);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).isShown() ? 1 : 0;
        }
        assertEquals(1, shown);
        // Throws unless the visible page holds this view, which proves the second tab's page is
        // the one shown.
        find(R.id.linear_right_icon_search_all);
    }

    @Test
    public void clearingTheHistoryEmptiesIt() throws Exception {
        openSearch();
        searchFor("耳机");
        controller.pause().resume();
        assertTrue(find(R.id.linear_history_list).isShown());
        // Clearing must empty both the stored history and the visible list.
        find(R.id.linear_clear_history).performClick();
        assertTrue(SearchKeywordPrefs.getHistory(search).isEmpty());
        assertFalse(find(R.id.linear_history_list).isShown());
    }

    @Test
    public void anEmptyKeywordSearchesNothing() throws Exception {
        openSearch();
        // Tapping the search icon with an empty box starts nothing and shows a toast instead.
        find(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiedTextShowsTheDialogOnceAndItsPositiveButtonSearchesItEverywhere() throws Exception {
        openSearch();
        ((ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "柠檬"));
        ViewGroup tabs = (ViewGroup) search.findViewById(R.id.linear_search_tab_bar);
        tabs.getChildAt(1).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The positive button searches the copied text, and the stub data has one matching good.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        RecyclerView list = results(shadowOf(search).getNextStartedActivity());
        assertEquals(1, ((GoodsListAdapter) list.getAdapter()).getGoodsCount());

        // Leaving the tab and returning with the same clipboard text shows no new dialog.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(1).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
