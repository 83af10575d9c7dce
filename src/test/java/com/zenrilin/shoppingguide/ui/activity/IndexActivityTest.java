/*
 * Robolectric tests of the home screen's bottom tabs. They check that switching shows one tab's
 * fragment and hides the other, and that back first closes the home tab's pop-up and only finishes
 * from another tab. They also check that rotation or recreation leaves one fragment per visited
 * tab in the content frame, with the home pager still filled from the stub server.
 */
package com.zenrilin.shoppingguide.ui.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.AppTestSupport;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestSupport {
    @Test
    public void startsOnTheHomeTabAndSwitchesTabs() throws Exception {
        startIndex(0);
        ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
        Fragment home = tab(IndexTodayNewsFragment.class);
        // Selection is read from the selected state of the tab bar's child views.
        assertTrue(home.isVisible() && tabBar.getChildAt(0).isSelected());

        clickTab(5);
        Fragment personal = tab(IndexPersonalFragment.class);
        // The same home fragment instance is hidden, not replaced, which is why it is still the
        // one checked after switching back.
        assertTrue(home.isHidden() && personal.isVisible() && tabBar.getChildAt(5).isSelected());
        assertFalse(tabBar.getChildAt(0).isSelected());

        clickTab(0);
        assertTrue(home.isVisible() && personal.isHidden());
    }

    /**
     * Sends a full down and up pair through dispatchKeyEvent, then advances the main looper by one
     * second so any work posted with a delay in that time runs.
     */
    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void backGoesToTheCurrentTabFirstAndOtherKeysToTheSystem() throws Exception {
        startIndex(0);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(activity.findViewById(R.id.layout_today_pop).isShown());
        // onKeyDown returns false for a key it leaves to the system, and that key does not close
        // the pop-up.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.findViewById(R.id.layout_today_pop).isShown());

        press(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.findViewById(R.id.layout_today_pop).isShown());
        // The first back only closes the pop-up.
        assertFalse(activity.isFinishing());

        clickTab(1);
        press(KeyEvent.KEYCODE_BACK);
        // On another tab, with no pop-up open, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRotationKeepsOnePagePerTabAndARecreationStartsAfreshWithTheHomeTabWorking() throws Exception {
        // Built by hand to keep the controller for rotating and recreating.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // Visiting tab 1 and coming back adds a second fragment, which is why two pages are
        // expected after rotating.
        clickTab(1);
        clickTab(0);
        rotate(controller);
        assertPagesAndAWorkingHomeTab(controller, 2);
        // the system recreates it with its saved state, e.g. after night mode is switched on
        clickTab(5);
        // The personal tab is left showing before recreation, yet afterwards a single page is
        // expected and the home tab must be visible.
        controller.recreate();
        assertPagesAndAWorkingHomeTab(controller, 1);
    }

    private void assertPagesAndAWorkingHomeTab(ActivityController<IndexActivity> controller, int pages) throws Exception {
        activity = controller.get();
        settle();
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Counts only fragments in the main content frame, ignoring any in another container
            // or without one.
            count += fragment.getId() == R.id.frame_index_content ? 1 : 0;
        }
        assertEquals(pages, count);
        final IndexTodayNewsFragment home = (IndexTodayNewsFragment) tab(IndexTodayNewsFragment.class);
        assertTrue(home.isVisible());
        // The adapter is set once the stub server's answer is handled on the main looper; 5 is the
        // page count the stub data yields.
        waitFor(() -> home.getViewPager().getAdapter() != null && home.getViewPager().getAdapter().getCount() == 5);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(activity.findViewById(R.id.layout_today_pop).isShown());
        // The pop-up grid's item 3 must come from the stub data, which shows the grid was filled
        // again after the change.
        assertEquals("美食", home.getGridTodayDeployPop().getAdapter().getItem(3));
    }
}
