/*
 * Test base that runs ApiServer for each test. Before the test it starts the server and publishes
 * the server's base URL in the shop.api.base_url system property; after the test it stops the
 * server. The helpers build IndexActivity with Robolectric, tap bottom tabs and find tab
 * fragments. They also drain the main looper so that answers from the server's threads get
 * handled. clickTab and tab read the activity field, so startIndex, or a test setting activity,
 * must come first.
 */
package com.zenrilin.shoppingguide;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stub API server on a free local port for each test and points the app at it; helpers to
 * drive IndexActivity.
 */
public abstract class AppTestSupport {
    protected ApiServer server;
    protected IndexActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 leaves the choice of a free port to the system; the data file path is relative to
        // the working directory.
        server = new ApiServer(Paths.get("stubs/api-server/data.json"), 0);
        // Set before any test builds an activity, so the app under test reaches this server.
        System.setProperty("shop.api.base_url", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected IndexActivity startIndex(int tab) throws Exception {
        // setup drives the activity through create, start and resume before any tab is tapped.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        clickTab(tab);
        return activity;
    }

    protected void clickTab(int tab) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(tab).performClick();
        settle();
    }

    /** The fragment of a bottom tab. */
    protected Fragment tab(Class<? extends Fragment> type) {
        // Returns the first added fragment of that class and fails the test when there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Lets the answers already on their way arrive. */
    protected static void settle() throws Exception {
        // Five rounds of a 40 ms sleep followed by draining the main looper, about 200 ms in all,
        // give the server's answers time to be posted back.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 1000 checks, 10 ms apart, so roughly 10 s plus looper work before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden or gone views add nothing, and neither does anything beneath them; TextViews with
        // empty text are skipped too.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth first with the parent before its children, so the list follows child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Turns the screen to landscape. The activity is told of the orientation and screen-size change;
     * Robolectric also counts the window configuration, which never relaunches an activity on a device.
     */
    protected static void rotate(ActivityController<?> controller) {
        // Adds landscape to the current qualifiers, leaving the others as they are.
        RuntimeEnvironment.setQualifiers("+land");
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The controller compares these changed flags with what the activity declares it handles,
        // to decide whether to relaunch it.
        controller.configurationChange(resources.getConfiguration(), resources.getDisplayMetrics(),
                ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE);
    }

    /** A finger pulls down 200 px across the view. */
    protected static void pullDown(View view) {
        // All events share one down time, as a single gesture needs; the moves go from y 5 to 205
        // in two 100 px steps at the horizontal centre.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 105, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, 205, 0));
        // The up comes at the last move's position, so the release adds no travel.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 205, 0));
    }
}
