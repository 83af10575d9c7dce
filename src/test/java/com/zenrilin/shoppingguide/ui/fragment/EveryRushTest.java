/*
 * Tests for the countdown list on tab 2, where each row shows a title, a price and a countdown
 * until its start. Time is advanced by idling Robolectric's main looper, which runs the ticks the
 * countdowns post to the main thread. The tests check the ticking and the switch to the started
 * label, a pull reload that resets the countdowns, a failed pull that keeps the list, and that
 * ticking stops once the activity is destroyed.
 */
package com.zenrilin.shoppingguide.ui.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.AppTestSupport;
import com.zenrilin.shoppingguide.ui.activity.IndexActivity;
import com.zenrilin.shoppingguide.ui.fragment.every.EveryRushFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EveryRushTest extends AppTestSupport {
    /** Title, price and countdown of each row shown. */
    private List<String> rows() {
        return texts(activity.findViewById(R.id.recycler_every_rush_ready));
    }

    /** Seconds left on a row's countdown (hh:mm:ss). */
    private int secondsLeft(int row) {
        // The flattened texts hold three entries per row, so the countdown of a row sits at
        // row*3+2. A countdown of 00:01:30 gives 0*3600+1*60+30 = 90 seconds, and any text without
        // three colon-separated numbers throws here.
        String[] parts = rows().get(row * 3 + 2).split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    private void openList() throws Exception {
        startIndex(2);
        // Six texts means at least two full rows are shown.
        waitFor(() -> rows().size() >= 6);
    }

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void itemsCountDownToTheirStart() throws Exception {
        openList();
        assertEquals(asList("电动 牙刷 半价", "99", "保温杯 半价", "39.5"), asList(rows().get(0), rows().get(1), rows().get(3), rows().get(4)));
        int first = secondsLeft(0), second = secondsLeft(1);
        // The two rows start about 90 and 600 seconds ahead, and a few seconds may pass while
        // loading, so each range allows up to five seconds of lag.
        assertTrue(first > 85 && first <= 90 && second > 595 && second <= 600);
        // a shown countdown may lag its timer by a frame, so by up to a second
        pass(2);
        assertEquals(first - 2, secondsLeft(0), 1);
        // Passing exactly the first row's remaining seconds brings its countdown to zero, so its
        // countdown text becomes the started label.
        pass(first);
        assertEquals("已开抢", rows().get(2));
        // The second row has lost 2 + first seconds in total, within one second.
        assertEquals(second - 2 - first, secondsLeft(1), 1);
    }

    @Test
    public void aPullReloadsAndAFailedLoadKeepsTheList() throws Exception {
        openList();
        pass(30);
        // After 30 seconds, a countdown that began near 90 must be at 60 or below.
        assertTrue(secondsLeft(0) <= 60);
        pullDown(EveryRushFragment.refreshLayout);
        // The reload fetches fresh start times, so the countdown is back above 85.
        waitFor(() -> secondsLeft(0) > 85 && !EveryRushFragment.refreshLayout.isRefreshing());

        server.stop();
        int before = secondsLeft(0);
        pullDown(EveryRushFragment.refreshLayout);
        waitFor(() -> !EveryRushFragment.refreshLayout.isRefreshing());
        assertEquals("电动 牙刷 半价", rows().get(0));
        // A failed pull keeps the shown rows and the countdown keeps running from where it was
        // instead of being reset.
        assertTrue(secondsLeft(0) <= before);
    }

    @Test
    public void countdownsStopWhenThePageIsDestroyed() throws Exception {
        // The activity is built through a controller here so the test can later run its pause,
        // stop and destroy steps itself.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        clickTab(2);
        waitFor(() -> rows().size() >= 6);
        // A one-element array lets the anonymous observer increment a count that the test can
        // read.
        final int[] changes = {0};
        ((RecyclerView) activity.findViewById(R.id.recycler_every_rush_ready)).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        changes[0]++;
                    }
                });
        pass(1);
        // Each tick notifies the adapter, so a second of idling must produce at least one change.
        assertTrue(changes[0] > 0);

        controller.pause().stop().destroy();
        changes[0] = 0;
        pass(2);
        // After destroy, two more seconds pass with no adapter change, so no timer keeps ticking.
        assertEquals(0, changes[0]);
    }
}
