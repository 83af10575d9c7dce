/*
 * Fixes the lifecycle order: initPresenter runs in onCreate, the view comes from initRootView, and
 * initView then initData run once the activity exists. Both visibility sources go through
 * changeVisibility.
 */
package com.zenrilin.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类。可见性来自 setUserVisibleHint（ViewPager 中的页面）和 onHiddenChanged（底部 Tab），
 * 视图创建后才分发：可见时 onVisible()、lazyLoad()；不可见时 onInvisible()，此时 isPageStarted 仍为 true。
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    /**
     * Static and reassigned on every attach, so all fragments share the activity and context of
     * whichever fragment attached last.
     */
    protected static Activity activity;
    protected static Context context;
    protected FragmentManager childFragmentManager;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        BaseFragment.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
        // Runs before onCreateView, so a presenter made here already exists when the view hooks
        // run.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses must assign rootView here, because it is what this method returns as the
        // fragment's view.
        initRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both conditions must hold, so the current ViewPager item inside a hidden bottom tab
        // counts as not visible.
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        initView();
        initData();
        // 首次显示：initView 已经调用过 lazyLoad()
        if (isVisibleToUser) {
            isPageStarted = true;
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        isVisibleToUser = visible;
        // Before the view exists, only the flag is recorded; onActivityCreated acts on it later.
        if (getView() == null) {
            return;
        }
        if (visible) {
            isPageStarted = true;
            onVisible();
            // lazyLoad runs on every change to visible, not only the first, so overrides must cope
            // with repeated calls. Example: a bottom tab that is shown, hidden and shown again
            // gets two calls.
            lazyLoad();
        } else if (isPageStarted) {
            onInvisible();
            isPageStarted = false;
        }
    }

    /**
     * 生成 rootView
     */
    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initData() {
    }

    public void initPresenter() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
