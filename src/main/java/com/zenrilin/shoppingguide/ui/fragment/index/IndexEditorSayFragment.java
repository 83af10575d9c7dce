/*
 * Shows the editor's page as a WebView inside a pull-to-refresh SwipeToLoadLayout, with the work
 * done by a presenter. initRootView inflates the layout and keeps the WebView in a static field,
 * and initData sets the title, registers this fragment as the refresh listener, and asks the
 * presenter to set up the view and then load. A pull calls presenter.refresh, and key presses
 * reach the presenter through the static handleKeyEvent. The presenter gets views through the
 * IndexEditorSayView getters, two of which return header and title views supplied to newInstance.
 */
package com.zenrilin.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.presenter.fpresenter.IndexEditorSayPresenterImpl;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.IndexEditorSayPresenter;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.contract.IndexEditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页——小编说
 */

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener,
        IndexEditorSayView {
    /**
     * Static and shared by all instances; each newInstance call replaces it.
     */
    private static LinearLayout headerLayout;
    private static TextView titleView;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;

    //加载中视图对象
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;

    //---------UI-------
    //内容
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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

    //持有对象
    private static IndexEditorSayPresenter presenter;
    //网页加载框架
    static AdvancedWebView webView;

    public static IndexEditorSayFragment newInstance(String titleString, LinearLayout headerViewLayout, TextView title) {
        Bundle args = new Bundle();
        args.putString("tag", titleString);

        IndexEditorSayFragment editorSayFragment = new IndexEditorSayFragment();
        editorSayFragment.setArguments(args);

        // Header and title views are kept in static fields and not in arguments; the last
        // newInstance call decides what getHeaderLayout and getTitleView return.
        headerLayout = headerViewLayout;
        titleView = title;
        return editorSayFragment;
    }

    /**
     * 按键处理，交给presenter
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // presenter is static and set in initPresenter, so this needs a fragment to have been set
        // up first; the presenter's answer is returned unchanged.
        return presenter.onKeyDown(keyCode, event);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isPageStarted) {
            StatService.onPageEnd(activity.getApplicationContext(), "小编说");
        }
        // The WebView is paused when the page leaves view and resumed in onVisible. The null check
        // covers visibility changes that happen before initRootView.
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    protected void initData() {
        tvWebTitle.setText("小编说");

        // Registered before any load starts, so a pull arriving during the first load still
        // reaches onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The presenter prepares the views before loadData runs.
        presenter.initView();

        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorSayPresenterImpl(this);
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
        // Paired with onPageEnd in onInvisible under the same page name.
        StatService.onPageStart(activity.getApplicationContext(), "小编说");
        if (null != webView) {
            webView.onResume();
        }
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化WebView
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The WebView has the id swipe_target inside the layout, and it is kept static so
        // handleKeyEvent's presenter path and getWebView can reach it.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        isPrepared = true; // 在首次或被销毁后再次创建时，改变内部视图的创建状态
        lazyLoad(); // 尝试懒加载
    }

    @Override
    public void onRefresh() {
        // Reloading on pull is left entirely to the presenter.
        presenter.refresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
