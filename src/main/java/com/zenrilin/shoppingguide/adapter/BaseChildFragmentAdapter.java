/*
 * Feeds a ViewPager from two parallel lists, where titles[i] labels pages[i]. setData swaps both
 * lists together and notifies the pager, which then asks getCount, getItem and getPageTitle by
 * position.
 */
package com.zenrilin.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 子页面的 ViewPager 适配器（首页频道、九块九）：标题与页面按序号对应
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<? extends BaseFragment> pages = new ArrayList<>();

    /**
     * The activity argument is not kept; only the fragment manager reaches the superclass.
     */
    public BaseChildFragmentAdapter(Activity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setData(List<String> titles, List<? extends BaseFragment> pages) {
        this.titles = titles;
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as pages, or looking up a title throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
