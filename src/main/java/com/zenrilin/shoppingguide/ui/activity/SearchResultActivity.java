/*
 * Shows search results in a two-column grid driven by an anonymous GoodsListPresenter. The
 * activity supplies the list views and adapter, the request parameters, and a hook that toggles
 * the empty hint. It starts with a first-page load and maps pull-to-refresh to a refresh load.
 * start() packs the keyword and the all flag into the launching Intent.
 */
package com.zenrilin.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.model.GoodsNormalBean;
import com.zenrilin.shoppingguide.presenter.fpresenter.GoodsListPresenter;
import com.zenrilin.shoppingguide.util.SpaceItemDecoration;

import java.util.List;

/**
 * 搜索结果：标题含关键词的商品，滚动到底加载下一页，没有结果时显示提示。
 * 商品库搜索只搜有优惠券的商品，全网搜索搜全部商品
 */
public class SearchResultActivity extends FragmentActivity {
    private static final String EXTRA_ALL = "all";

    /**
     * The keyword uses SearchActivity's extra name, so both activities read the same key.
     */
    public static void start(Activity activity, String keyword, boolean all) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(SearchActivity.EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_ALL, all);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        final String keyword = getIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        // A missing all extra counts as false, which means the goods-library search.
        final boolean all = getIntent().getBooleanExtra(EXTRA_ALL, false);
        ((TextView) findViewById(R.id.tv_search_result_title)).setText(keyword);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final View emptyView = findViewById(R.id.tv_search_result_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10001, 8));
        final GoodsListPresenter presenter = new GoodsListPresenter() {
            {
                // This runs when the anonymous presenter is constructed, so the list views and
                // adapter are bound before load is first called below.
                bindList(SearchResultActivity.this, recyclerView, layoutManager, swipeLayout(),
                        (LinearLayout) findViewById(R.id.linear_error_reload), (LinearLayout) findViewById(R.id.linear_loading),
                        new GoodsListAdapter(SearchResultActivity.this, 0, false, null), true);
            }

            @Override
            protected String[] listParams() {
                // Names and values alternate. coupon is "0" when all is true and "1" otherwise.
                return new String[]{"keyword", keyword, "coupon", all ? "0" : "1"};
            }

            @Override
            protected void onListLoaded(List<GoodsNormalBean> list, boolean firstPage) {
                // The hint shows only when the first page comes back empty. Any later page, or a
                // non-empty first page, hides it again.
                emptyView.setVisibility(firstPage && list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        swipeLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.load(GoodsListPresenter.LOAD_REFRESH);
            }
        });
        presenter.load(GoodsListPresenter.LOAD_FIRST);
    }

    /**
     * Looks the layout up again on every call instead of keeping a reference.
     */
    private SwipeToLoadLayout swipeLayout() {
        return (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
    }
}
