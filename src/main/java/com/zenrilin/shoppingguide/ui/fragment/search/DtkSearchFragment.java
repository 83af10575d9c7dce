/*
 * Runs the goods search screen that shows hot words, categories, history and related words, as the
 * view side of a DtkSearchPresenterImpl. The fragment inflates and binds its layout. It exposes
 * each view, and the host activity's intent, through the IDtkSearchFragment getters so the
 * presenter can fill and wire them. The first load happens once through lazyLoad, after the view
 * is prepared and visible, and every onResume asks the presenter to refresh. setKeyword fills both
 * keyword views and passes the word to the presenter, and visibility changes start and end a
 * StatAgent page.
 */
package com.zenrilin.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.iview.IDtkSearchFragment;
import com.zenrilin.shoppingguide.ui.widget.CleanableEditText;
import com.zenrilin.shoppingguide.util.helper.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener
        , com.bigkoo.convenientbanner.listener.OnItemClickListener, IDtkSearchFragment {

    private static String logTag = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    private DtkSearchPresenter presenter;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * Set after the first load and never cleared in this class, so showing the page again or
     * rebuilding its view does not repeat initData and loadData.
     */
    private boolean dataLoaded = false;


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after the inflate so the ids exist; every bound field stays non-null
        // until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {

        // Back hides the soft keyboard when the edit box is still bound, then finishes the host
        // activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtSearchKeyword != null)
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                activity.finish();
            }
        });

        // Marking the view prepared before lazyLoad lets a page that is already visible load at
        // once; a hidden page waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public void initPresenter() {
        // Must run before onResume, lazyLoad and setKeyword, which use presenter without a null
        // check.
        presenter = new com.zenrilin.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl(this);
    }

    // 可见且视图已准备好时只加载一次数据
    @Override
    protected void lazyLoad() {

        // Example: the first visible call after initView runs initData and then loadData and sets
        // dataLoaded. A later hide and show finds the flag true and skips both.
        if (isVisibleToUser && isPrepared && !dataLoaded) {

            presenter.initData();
            presenter.loadData();
            dataLoaded = true;
        }

    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public void onItemClick(int pagePosition) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * The presenter reaches these views only through the getters, and each getter returns null
     * after onDestroyView.
     */
    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Starts the StatAgent page under this class name; unlike the all-search page, there is no
        // clipboard check here.
        StatAgent.onPageStart(logTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the StatAgent page only while isPageStarted is true.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once as lazyLoad does, and needs presenter to be set.
        presenter.refreshData();
    }

    /**
     * 搜索指定关键词
     * 1、设置搜索框关键词，
     * 2、input对象和textview对象
     * 3、交给 presenter 搜索
     *
     * @param keywordStr
     */
    public void setKeyword(String keywordStr) {

        // Null or empty keywords are ignored and nothing is searched.
        if (keywordStr != null && !keywordStr.equals("") && keywordStr.length()
                > 0) {
            // The search object holds the word in both name and describe with act 1.
            Goods_Search_Hot_New swObj = new Goods_Search_Hot_New();
            swObj.setAct(1);
            swObj.setName(keywordStr);
            swObj.setDescribe(keywordStr);

            edtSearchKeyword.setText(keywordStr);
            tvSearchKeyword.setText(keywordStr);
            // Puts the cursor after the last character; the views must be bound for this to work.
            edtSearchKeyword.setSelection(keywordStr.length());
            presenter.doSearch(swObj);
        }
    }

    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        // The arguments carry the tag under the key category_tag.
        args.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 得到 搜索的关键词
     *
     * @return keywordStr
     */
    public String getKeyword() {
        // Returns an empty string while unbound; otherwise the trimmed box text, so "  tea " gives
        // "tea".
        String keywordStr = "";
        if (edtSearchKeyword != null) {
            keywordStr = "" + edtSearchKeyword.getText().toString();
            keywordStr = keywordStr.trim();
        }

        return keywordStr;
    }

    @Override
    public Intent getIntent() {
        // Lets the presenter read the intent that launched the host activity; this throws if
        // activity is null.
        return activity.getIntent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field after the view is destroyed, so the getters return null from
        // here on.
        ButterKnife.unbind(this);
    }

}
