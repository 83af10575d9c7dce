/*
 * Hosts the hourly rush-sale page: a title, a ViewPager of sale rounds under a tab strip, and
 * loading and error views. initRootView stores the pager and tab container in static fields, and
 * initData sets the title, installs an empty DdqFragmentAdapter, asks the presenter to load, and
 * sends each page selection to it. Loaded rounds come back through the static updateData, which
 * refills the adapter and rebinds the tabs. The presenter reaches the views through the
 * IndexDdqView getters, and page start and end are reported to StatService as visibility changes.
 */
package com.zenrilin.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.DdqFragmentAdapter;
import com.zenrilin.shoppingguide.model.RushBuyRoundBean;
import com.zenrilin.shoppingguide.presenter.fpresenter.IndexDdqPresenterImpl;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.contract.IndexDdqView;
import com.zenrilin.shoppingguide.ui.widget.HackyViewPager;
import com.zenrilin.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenrilin.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements IndexDdqView {
    //---------UI-------
    //标题
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    //加载中视图对象
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    //Error视图对象
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    //错误加载视图父组件
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //---------UI2-------
    //tab背景
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    //tab
    static FrameLayout tabContainer;
    static CustomTabLayout tabLayout;
    //viewpager
    static HackyViewPager viewPager;
    /**
     * Created in initData; until then updateData does nothing.
     */
    static DdqFragmentAdapter pagerAdapter;

    //tab数据
    public static List<TabItem> tabList = new ArrayList<>();

    //初始标题
    private String title = "Title";

    //持有对象
    private IndexDdqPresenter presenter;

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Needs initRootView to have run, because tabContainer is used here. The tab layout is looked up
     * again on every call.
     */
    public static void setTabs(List<TabItem> tabList) {
        IndexDdqFragment.tabList = tabList;
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setViewPager(viewPager, tabList);
    }

    /**
     * 数据刷新
     */
    public static void updateData(List<RushBuyRoundBean> list, List<TabItem> tabList) {
        // Before initData has made the adapter, both the rounds and the tabs in this call are
        // dropped.
        if (pagerAdapter != null) {
            pagerAdapter.setData(list);
            setTabs(tabList);
        }
    }

    /**
     * 返回键以外的按键返回true，返回键返回false
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        // Compares only the key code; the event is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 参数传递
     */
    public static IndexDdqFragment newInstance(String titleString) {
        Bundle args = new Bundle();
        args.putString("tag", titleString);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            // The page name must match the one in onPageStart so the two statistics calls pair up.
            // The end is reported only while isPageStarted is set.
            StatService.onPageEnd(activity.getApplicationContext(), "咚咚抢");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // Replaces the "Title" default before the title view is filled in.
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        //viewpager 初始化
        ArrayList<RushBuyRoundBean> tempList = new ArrayList<>();
        pagerAdapter = new DdqFragmentAdapter(getChildFragmentManager(), tempList);
        viewPager.setAdapter(pagerAdapter);

        //请求数据
        presenter.loadData();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes both the page index and that tab's value to the presenter.
                presenter.onTabSelected(position, tabList.get(position).getValue());
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Same page name as onPageEnd in onInvisible, so each start is paired with an end.
        StatService.onPageStart(activity.getApplicationContext(), "咚咚抢");
    }


    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //视图初始化
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);

        //实例化Viewpager对象
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        //实例化tab容器
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
}
