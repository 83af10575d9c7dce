/*
 * Keeps the goods-library and whole-network search pages added together in one frame, showing one
 * and hiding the other so both keep their state. The launch keyword goes to the goods-library page
 * once creation has finished. Each tab switch copies the keyword from the page being left into the
 * page being shown.
 */
package com.zenrilin.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.zenrilin.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索：商品库搜索与全网搜索两个 Tab。启动 Intent 中的关键词交给当前 Tab 搜索；切换 Tab 时带上输入的关键词
 */
public class SearchActivity extends FragmentActivity {
    public static final String EXTRA_KEYWORD = "keyword";
    private DtkSearchFragment dtkSearchFragment;
    private AllSearchFragment allSearchFragment;
    private LinearLayout tabBar;
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_search);
        dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
        allSearchFragment = AllSearchFragment.newInstance("all");
        // Both pages are added at once with the whole-network page hidden, which matches
        // currentTab starting at 0.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_search_content, dtkSearchFragment)
                .add(R.id.frame_search_content, allSearchFragment)
                .hide(allSearchFragment)
                .commitNow();
        tabBar = (LinearLayout) findViewById(R.id.linear_search_tab_bar);
        tabBar.getChildAt(0).setSelected(true);
        // Only the first two tab-bar children get click listeners.
        for (int i = 0; i < 2; i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onStart, so the keyword reaches the page later than the commit
        // in onCreate. The goods-library page is the one shown at start.
        dtkSearchFragment.setKeyword(getIntent().getStringExtra(EXTRA_KEYWORD));
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        tabBar.getChildAt(0).setSelected(index == 0);
        tabBar.getChildAt(1).setSelected(index == 1);
        if (index == 0) {
            getSupportFragmentManager().beginTransaction().hide(allSearchFragment).show(dtkSearchFragment).commitNow();
            // Example: type a word on the whole-network page and tap tab 0, and that word appears
            // on the goods-library page.
            dtkSearchFragment.setKeyword(allSearchFragment.getKeyword());
        } else {
            getSupportFragmentManager().beginTransaction().hide(dtkSearchFragment).show(allSearchFragment).commitNow();
            allSearchFragment.setKeyword(dtkSearchFragment.getKeyword());
        }
    }
}
