/*
 * Stand-in for the pull-to-refresh library (not served by any registry): own code, written from
 * the app's calls. A layout around one scrolling child, the view with id swipe_target; a pull down
 * while that child is at its top starts a refresh and calls the listener.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean debug;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * This stub has no refresh header: it only shifts the swipe_target child down by four touch
     * slops, whereas the library scrolls in its header view, the one with id swipe_refresh_header.
     */
    public void setRefreshing(boolean refreshing) {
        if (debug) {
            Log.d("SwipeToLoadLayout", "refreshing " + refreshing);
        }
        this.refreshing = refreshing;
        // while refreshing, the pulled content stays down a little
        View target = target();
        if (target != null) {
            target.setTranslationY(refreshing ? touchSlop * 4 : 0);
        }
    }

    private View target() {
        return findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
    }

    private boolean canPull() {
        View target = target();
        return refreshEnabled && !refreshing && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View target = target();
        float pulled = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (target != null && canPull()) {
                    target.setTranslationY(Math.max(0, pulled / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled > touchSlop * 4 && canPull()) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (target != null && !refreshing) {
                    target.setTranslationY(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
