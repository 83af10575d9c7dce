/*
 * Builds the home screen around a pager of channel pages, with the title bar, channel grid,
 * floating buttons, floating ad and search entry around it. loadConfig is a static helper that
 * turns the config response into one success callback and one error callback; initTitleBar uses
 * it, and so does PersonalPresenterImpl. loadClassifyData fetches the category list and hands it
 * to showPages, which rebuilds the titles and pages, fills the shared static todayClassifyList and
 * reuses one pager adapter across reloads. The titles list is the same object given to the channel
 * grid by initDeployGrid. Every network result is observed on the main thread, so view updates in
 * the callbacks need no extra posting.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zenrilin.shoppingguide.model.IndexConfigBean;
import com.zenrilin.shoppingguide.model.db.Today_Classify;
import com.zenrilin.shoppingguide.model.response.ResponseAdPopularize;
import com.zenrilin.shoppingguide.model.response.ResponseClassify;
import com.zenrilin.shoppingguide.model.response.ResponseIndexConfig;
import com.zenrilin.shoppingguide.net.ApiService;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;
import com.zenrilin.shoppingguide.ui.activity.SearchActivity;
import com.zenrilin.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.zenrilin.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zenrilin.shoppingguide.ui.fragment.iview.IndexTodayNewsView;
import com.zenrilin.shoppingguide.ui.widget.tablayout.TabItem;
import com.zenrilin.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页：标题栏、频道（今日上新 + 各分类页）、频道面板、悬浮按钮、悬浮广告、搜索入口
 */
public class IndexTodayNewsPresenter {
    /**
     * Public and static, so other classes can read it; each successful classify load replaces the
     * whole list rather than editing it, and until the first success it is an empty list.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexTodayNewsView view;
    /**
     * Null until the first successful classify load; showError uses this to tell "no pages yet"
     * from "pages already shown", and showPages creates it only once.
     */
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Index 0 is always the "today new" title and index i+1 is the name of classify i, matching
     * the page order built in showPages.
     */
    private final List<String> titles = new ArrayList<>();

    public IndexTodayNewsPresenter(IndexTodayNewsView view) {
        this.view = view;
    }

    /**
     * A new ApiService is built on every call; nothing here caches it.
     */
    private ApiService api() {
        return ApiServiceFactory.create(ApiServiceFactory.BASE_URL);
    }

    private Activity activity() {
        return view.getAttachedActivity();
    }

    /**
     * 取首页配置：成功时交给 onConfig，出错（包括 status 非0）时交给 onError
     */
    public static void loadConfig(Context context, final Action1<IndexConfigBean> onConfig,
                                  final Action1<Throwable> onError) {
        // Runs the request on the io scheduler and delivers both callbacks on the main thread, so
        // callers may touch views directly.
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getIndexConfig(RequestParamsUtil.buildParams(context, "r", "index/config"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseIndexConfig>() {
                    @Override
                    public void call(ResponseIndexConfig response) {
                        // A reply with a non-zero status is turned into an IllegalStateException,
                        // so callers handle server refusals and network failures in the same
                        // onError; for example status 2 arrives as "status 2".
                        if (response.getStatus() == 0) {
                            onConfig.call(response.getData());
                        } else {
                            onError.call(new IllegalStateException("status " + response.getStatus()));
                        }
                    }
                }, onError);
    }

    /**
     * 标题栏：logo 和热搜文字
     */
    public void initTitleBar() {
        loadConfig(activity(), new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                // A null logo view means the view is no longer laid out, so the config is dropped;
                // failures go to GoodsListPresenter.IgnoreError.
                if (view.getImageTitleTodayLogo() != null) {
                    PicLoader.loadImage(activity().getApplicationContext(), config.getLogo(),
                            view.getImageTitleTodayLogo());
                    view.getTvTitleTodayHotSearchDesc().setText(config.getHot_search());
                }
            }
        }, new GoodsListPresenter.IgnoreError());
    }

    /**
     * 频道：第0页今日上新，其后每个分类一页；重新加载时保留当前页
     */
    public void loadClassifyData() {
        // Both a non-zero status and a thrown error end in showError; only status 0 reaches
        // showPages.
        api().getClassifyList(RequestParamsUtil.buildParams(activity(), "r", "index/classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseClassify>() {
                    @Override
                    public void call(ResponseClassify response) {
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        showPages(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    /**
     * 出错布局只在还没有频道页时显示；已有频道页时保留它们
     */
    private void showError() {
        // Once pagerAdapter exists, a failed reload leaves the current pages on screen instead of
        // covering them with the error layout.
        if (view.getLinearErrorReload() == null || pagerAdapter != null) {
            return;
        }
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry goes through IndexTodayNewsFragment.refreshAll rather than calling
                // loadClassifyData directly, so the whole screen reloads.
                IndexTodayNewsFragment.refreshAll();
            }
        });
    }

    private void showPages(List<Today_Classify> classifyList) {
        // A null pager means the view is gone, so the data is dropped and no state changes.
        if (view.getViewPager() == null) {
            return;
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        // The shared static list is replaced before the pages are built, so readers see the same
        // classify list the tabs were built from.
        todayClassifyList = classifyList;
        // Cleared and refilled in place rather than replaced, because the channel grid adapter
        // holds this same list object.
        titles.clear();
        titles.add(activity().getString(R.string.today_new));
        List<BaseFragment> pages = new ArrayList<>();
        // Page 0 is always the arrival page, so pages and titles each have at least one entry even
        // when the server sends no classifies.
        pages.add(IndexTodayNewsArrivalFragment.newInstance("shangxin", null));
        List<TabItem> tabItems = new ArrayList<>();
        for (Today_Classify classify : classifyList) {
            titles.add(classify.getName());
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        // Tab items are built from titles after the loop, so tab i always carries the title of
        // page i.
        for (String title : titles) {
            TabItem item = new TabItem();
            item.setTitle(title);
            tabItems.add(item);
        }
        // Read before the adapter is swapped, so a reload can return the user to the page they
        // were on.
        int current = view.getViewPager().getCurrentItem();
        if (pagerAdapter == null) {
            pagerAdapter = new BaseChildFragmentAdapter(activity(), view.getFragment().getChildFragmentManager());
            pagerAdapter.setData(titles, pages);
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            // On reload only the data is replaced; keeping the same adapter avoids creating a
            // second adapter on the same child fragment manager.
            pagerAdapter.setData(titles, pages);
        }
        // Clamps the saved page to the new page count: with page 5 open and a reload that returns
        // 3 classifies, pages has 4 entries and page 3 is selected; with no smooth scroll, the
        // jump is instant.
        view.getViewPager().setCurrentItem(Math.min(current, pages.size() - 1), false);
        // The tab layout is rebound on every load so its tabs follow the rebuilt titles.
        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
        // Runs only after the pager, adapter and tabs are set up.
        IndexTodayNewsFragment.handlePushNavigation();
    }

    /**
     * 频道面板：按页面顺序列出各页标题
     */
    public void initDeployGrid() {
        // The grid shows the titles list itself, so its contents are whatever showPages last put
        // there; if this runs before the first classify load succeeds, the list is still empty.
        view.getGridTodayDeployPop().setAdapter(new ArrayAdapter<>(activity(), R.layout.item_deploy_grid, titles));
    }

    /**
     * 悬浮按钮组（位置计数、回顶）开始时隐藏，由各列表页显示
     */
    public void initFloatButton() {
        // The float button group is reached through a static getter on the fragment, not through
        // the view interface.
        IndexTodayNewsFragment.getRelativeFloatBtn().setVisibility(View.GONE);
    }

    /**
     * 悬浮广告：关闭按钮隐藏它
     */
    public void initIndexAd() {
        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the ad view; a later loadFloatAd call can show it again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        loadFloatAd();
    }

    /**
     * 悬浮广告：服务器有广告时显示，没有时隐藏
     */
    public void loadFloatAd() {
        // Asks the banner list for position "float"; a reply with items shows the ad and any other
        // result hides it.
        api().getAdPopularize(RequestParamsUtil.buildParams(activity(), "r", "banner/list", "position", "float"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAdPopularize>() {
                    @Override
                    public void call(ResponseAdPopularize response) {
                        // A null ad view means the screen is gone, so the response is ignored.
                        if (view.getDragFloatView() == null) {
                            return;
                        }
                        // An ad is shown only when the status is 0 and the list has at least one
                        // item; with three items, only the first item's image is loaded.
                        boolean hasAd = response.getStatus() == 0 && !response.getData().isEmpty();
                        view.getDragFloatView().setVisibility(hasAd ? View.VISIBLE : View.GONE);
                        if (hasAd) {
                            PicLoader.loadImage(activity().getApplicationContext(),
                                    response.getData().get(0).getImg_url(), view.getImageFloatContent());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure hides the ad rather than leaving an earlier one on
                        // screen.
                        if (view.getDragFloatView() != null) {
                            view.getDragFloatView().setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void toSearch() {
        activity().startActivity(new Intent(activity(), SearchActivity.class));
    }
}
