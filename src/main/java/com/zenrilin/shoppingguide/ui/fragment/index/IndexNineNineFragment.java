/*
 * Builds the nine-nine page, which is two list pages in a ViewPager with a custom tab strip.
 * initRootView inflates the layout and caches its floating-button views in static fields.
 * onCreateView binds the annotated fields. initView then uses those fields to add the tab strip,
 * create the pages and link the tabs to the pager. onVisible and onInvisible keep the static
 * visibility flag up to date and reset the list pages on each show. onDestroyView releases both
 * the bound and the static views.
 */
package com.zenrilin.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zenrilin.shoppingguide.ui.fragment.NineNineListFragment;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenrilin.shoppingguide.ui.widget.tablayout.TabItem;
import com.zenrilin.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Nine-nine tab page holding two list pages in a ViewPager. The floating-button views are static
 * so they can be reached without an instance. Each initRootView call overwrites them, so they
 * always point at the most recently inflated layout, and onDestroyView clears them.
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener{
    /**
     * 九块九页面状态
     */
    public static boolean isNineNineVisible = false;
    /**
     * 脚标
     */
    private static LinearLayout floatBtnNumLayout;
    private static TextView floatBtnNumCurrentText;
    private static TextView floatBtnNumTotalText;
    /**
     * 返回顶部
     */
    private static LinearLayout floatBtnToTopLayout;
    /**
     * 脚标和返回顶部
     */
    private static RelativeLayout floatBtnLayout;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private CustomTabLayout tabLayout;
    private String[] tabNames;
    private List<TabItem> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private BaseChildFragmentAdapter adapter;

    /**
     * These static getters return null before the first initRootView and after onDestroyView, so
     * callers must check for null before using the result.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getFloatBtnNumCurrentText() {
        return floatBtnNumCurrentText;
    }

    public static TextView getFloatBtnNumTotalText() {
        return floatBtnNumTotalText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // isVisibleToUser is inherited, and the flag is cleared only while it is set. Otherwise
        // isNineNineVisible keeps its current value.
        if (isVisibleToUser) {
            AppLogger.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            isNineNineVisible = false;
        }
    }

    /**
     * Nothing is loaded lazily here. Both list pages are created up front in initView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // The indicator is inflated with attachToRoot false and then added explicitly, so it is
        // measured against tab. The custom tab layout is looked up inside tab afterwards, so it
        // must exist in that indicator layout.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // Pages are made only for indexes 0 and 1, so the array must hold at least two names. With
        // fewer, index 1 throws ArrayIndexOutOfBoundsException.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // childFragmentManager is inherited from the base class, so the pages are managed as
        // children of this fragment.
        adapter = new BaseChildFragmentAdapter(getActivity(), childFragmentManager);

        List<String> titles = Arrays.asList(tabNames);
        // Titles and pages are paired by position, so name 0 labels page 0 and name 1 labels page
        // 1.
        adapter.setData(titles, childFragments);
        viewpager.setAdapter(adapter);
        for (String tabName : titles) {
            TabItem item = new TabItem();
            item.setTitle(tabName);
            tabItems.add(item);
        }
        // Tab items are built in title order, so tab i selects page i in the pager. This call
        // needs the adapter to be set first.
        tabLayout.setViewPager(viewpager, tabItems);
        // With two pages, a limit of 2 keeps both alive off screen, so switching tabs does not
        // recreate either list page.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The four annotated fields stay null until this line runs. initView dereferences tab and
        // viewpager, so it depends on binding having happened on this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The flag is set unconditionally, unlike onInvisible, which clears it only while
        // isVisibleToUser holds.
        isNineNineVisible = true;
        AppLogger.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        AppLogger.log("STAT_LOG_TAG-->");
        // reset is static, so it acts at class level rather than on this fragment's own
        // childFragments. It runs on every show.
        NineNineListFragment.reset();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViewById returns null for any id missing from fragment_index_nine_nine, and that
        // null is stored in the static field as is.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        floatBtnNumCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields; the static floating-button fields are cleared too.
        ButterKnife.unbind(this);
        // Clearing these means the static getters return null from here until the next
        // initRootView repopulates them.
        floatBtnNumLayout = null;
        floatBtnNumCurrentText = null;
        floatBtnNumTotalText = null;
        floatBtnToTopLayout = null;
        floatBtnLayout = null;
    }

    /**
     * The body is empty, so any click delivered to this listener has no effect.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("IndexNineNineFragment_onPause---->tab_nine");
    }
}
