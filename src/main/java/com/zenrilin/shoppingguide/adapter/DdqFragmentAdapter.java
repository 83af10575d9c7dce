/*
 * Builds one list page for each round, titled by that round's round_show. setData replaces the
 * list, and because every existing page reports POSITION_NONE, the pager drops and recreates all
 * pages after each update.
 */
package com.zenrilin.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenrilin.shoppingguide.model.RushBuyRoundBean;
import com.zenrilin.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.List;

/**
 * 咚咚抢：每个场次一个商品列表页，标题为 round_show。场次更新后各页重新生成
 */
public class DdqFragmentAdapter extends FragmentStatePagerAdapter {
    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fragmentManager, List<RushBuyRoundBean> rounds) {
        super(fragmentManager);
        this.rounds = rounds;
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The state adapter calls this whenever a page has to be created, so each call builds a
        // fresh fragment for the round at that position.
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rounds.get(position).getRound_show();
    }
}
