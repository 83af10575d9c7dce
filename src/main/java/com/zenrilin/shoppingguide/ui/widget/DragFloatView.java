/*
 * Lets a frame layout be dragged inside its parent while taps still reach its children. On each
 * down, onInterceptTouchEvent records where the finger and the view started and gives the gesture
 * to a child. It takes the gesture over only once the finger has moved farther than the touch
 * slop. From then on, onTouchEvent moves the view by the finger's travel, kept within the parent's
 * bounds.
 */
package com.zenrilin.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮布局：手指拖动时跟随移动（不超出父布局），点击仍交给子控件
 */
public class DragFloatView extends FrameLayout {
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN and the view's x/y at that moment; every
     * move adds the finger's travel since down to the start position.
     */
    private float downX, downY, startX, startY;
    /**
     * Scaled for screen density, so the drag threshold feels the same on every screen.
     */
    private final int touchSlop;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A down is never intercepted, so a simple tap goes to the child.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            startX = getX();
            startY = getY();
            return false;
        }
        // Example with a slop of 16 px: a move of 10 right and 12 down is 15.6 px, so the gesture
        // stays with the child; 12 and 12 is 17.0 px, so this view takes the gesture and the
        // remaining events go to onTouchEvent.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // When no child takes the down, the event comes here directly, so the start values are
            // recorded the same way; the moves that follow then drag at once, with no slop check.
            onInterceptTouchEvent(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            // Keeps x between 0 and the parent's width minus this view's width; max runs last, so
            // a view wider than its parent stays at 0.
            setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + event.getRawX() - downX)));
            setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + event.getRawY() - downY)));
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }
}
