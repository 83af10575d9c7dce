/*
 * Shows a horizontally scrolling row of text tabs linked to a ViewPager. setViewPager rebuilds one
 * tab per TabItem, attaches a shared page listener and marks the pager's current page. Tapping a
 * tab sets the pager's current item. The resulting page selection comes back through the listener,
 * which recolours the tabs and scrolls the chosen one into view. setViewPager may be called again;
 * it first detaches the listener from the earlier pager.
 */
package com.zenrilin.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;

import java.util.List;

/**
 * 可横向滚动的 Tab 标题栏，与 ViewPager 关联：点击 Tab 切换页面，翻页时标记对应的 Tab
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * Sole child of the scroll view; tab i stands for page i.
     */
    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    /**
     * A single instance, so it can be removed from an earlier pager by identity.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markTab(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        // A wrap_content width lets the strip grow past the screen so that it can scroll.
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, List<TabItem> tabItems) {
        // Without this removal, the old pager's page changes would still recolour these tabs.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        tabStrip.removeAllViews();
        for (int i = 0; i < tabItems.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabItems.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 0, 30, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so a tap always drives the latest pager; the
                    // colours change later through onPageSelected.
                    CustomTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the starting page directly, because attaching the listener does not report the
        // page already shown.
        markTab(viewPager.getCurrentItem());
    }

    private void markTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.text_selected : R.color.text_normal));
        }
        // A position with no tab, for example page 6 with 5 tabs, only turns every tab to the
        // normal colour and skips scrolling.
        if (position < tabStrip.getChildCount()) {
            // Scrolls toward the tab's left edge; the scroll view stops at the end of the strip.
            smoothScrollTo(tabStrip.getChildAt(position).getLeft(), 0);
        }
    }
}
