/*
 * An EditText whose right compound drawable is a clear mark, shown by a text watcher while there
 * is text. Its touch handling clears the text when an up event lands on that mark.
 */
package com.zenrilin.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app494069.R;

/**
 * 有内容时右侧显示清除标记，点击清除标记清空内容
 */
public class CleanableEditText extends EditText {
    private final Drawable clearMark;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = getResources().getDrawable(R.drawable.shape_clear_mark);
        // setCompoundDrawables uses the drawable's bounds, so they are set once to its intrinsic
        // size.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCompoundDrawables(null, null, s.length() > 0 ? clearMark : null, null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the mark's width just inside the right padding. With width 600, padding
        // 20 and a 40-wide mark, an up event at x above 540 clears the text. Clearing fires
        // onTextChanged, which hides the mark again.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearMark.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
