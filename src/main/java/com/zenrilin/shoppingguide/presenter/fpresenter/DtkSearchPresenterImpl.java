/*
 * Runs the library search page. initData fills the box from the intent's keyword and wires up
 * typing, suggestions and searching; loadData fetches the hot and category tags, wires up
 * clear-history and shows the history. Every lookup goes through loadWords, which fetches a word
 * list by route on an I/O thread and delivers it on the main thread only when the status is 0 and
 * the host activity is present. Every search path reaches doSearch, which saves the keyword to the
 * SearchKeywordPrefs history before hiding the keyboard and opening SearchResultActivity with the
 * flag false.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.cache.prefs.SearchKeywordPrefs;
import com.zenrilin.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenrilin.shoppingguide.model.response.ResponseSearchWords;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.zenrilin.shoppingguide.ui.activity.SearchActivity;
import com.zenrilin.shoppingguide.ui.activity.SearchResultActivity;
import com.zenrilin.shoppingguide.ui.fragment.iview.IDtkSearchFragment;
import com.zenrilin.shoppingguide.util.helper.KeyboardUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品库搜索：联想词、热搜、分类、搜索历史（最近的在前，不重复）
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final IDtkSearchFragment view;

    public DtkSearchPresenterImpl(IDtkSearchFragment view) {
        this.view = view;
    }

    /**
     * One shared callback, so the search box and the other entry points all go through doSearch
     * and record history.
     */
    private final Action1<Goods_Search_Hot_New> search = new Action1<Goods_Search_Hot_New>() {
        @Override
        public void call(Goods_Search_Hot_New searchWord) {
            doSearch(searchWord);
        }
    };

    @Override
    public void initData() {
        String keyword = view.getIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        // The text watcher is added only after this, so filling in a passed keyword here sends no
        // suggestion request.
        if (keyword != null) {
            view.getEdtSearchKeyword().setText(keyword);
            view.getTvSearchKeyword().setText(keyword);
        }
        AllSearchPresenterImpl.bindSearchBox(view.getHostActivity(), view.getEdtSearchKeyword(),
                view.getLinearRightIconSearch(), search);
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a request; the keyword check in loadRelativeWords drops
                // replies for text that has since changed.
                loadRelativeWords(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The suggestion list holds plain names, so the tapped name is wrapped with word
                // before the search.
                doSearch(AllSearchPresenterImpl.word((String) parent.getItemAtPosition(position)));
            }
        });
    }

    /**
     * 输入时有联想词就显示联想词、隐藏历史；输入为空或没有联想词时显示历史
     */
    private void loadRelativeWords(final String keyword) {
        // Clearing the box returns to the history view without sending a request.
        if (keyword.isEmpty()) {
            refreshData();
            return;
        }
        loadWords("search/relative", keyword, new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                // Replies can arrive out of order; a reply whose keyword no longer matches the box
                // is ignored, so an older request cannot overwrite newer suggestions.
                if (!keyword.equals(view.getEdtSearchKeyword().getText().toString().trim())) {
                    return;
                }
                List<String> names = new ArrayList<>();
                for (Goods_Search_Hot_New word : words) {
                    names.add(word.getName());
                }
                // When there are no suggestions, the page falls back to the history view instead
                // of showing an empty list.
                if (names.isEmpty()) {
                    refreshData();
                    return;
                }
                // A new ArrayAdapter replaces the old one on each reply.
                view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                        R.layout.item_search_word, names));
                view.getLayoutSearchWordRelative().setVisibility(View.VISIBLE);
                view.getLinearHistoryList().setVisibility(View.GONE);
            }
        });
    }

    private void loadWords(String route, String keyword, final Action1<List<Goods_Search_Hot_New>> onWords) {
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getSearchWords(RequestParamsUtil.buildParams(view.getHostActivity(), "r", route, "keyword", keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchWords>() {
                    @Override
                    public void call(ResponseSearchWords response) {
                        // Delivery is skipped once getHostActivity returns null; a non-zero status
                        // is dropped silently, and errors go to IgnoreError.
                        if (response.getStatus() == 0 && view.getHostActivity() != null) {
                            onWords.call(response.getData());
                        }
                    }
                }, new GoodsListPresenter.IgnoreError());
    }

    /**
     * 标签：点击即搜索
     */
    private void showTags(TagFlowLayout flowLayout, final List<Goods_Search_Hot_New> words) {
        // Tags are rebuilt from the given list each time, so callers pass the full current list.
        flowLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(view.getHostActivity())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tagView, int position, TagFlowLayout parent) {
                // The click reads from the same list captured for the adapter, so position indexes
                // it directly.
                doSearch(words.get(position));
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        // Hot and category words are requested with an empty keyword, and each section is hidden
        // when its list is empty.
        loadWords("search/hot", "", new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                showTags(view.getFlowlayoutSearchHot(), words);
                view.getLinearHotList().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        loadWords("search/category", "", new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                showTags(view.getFlowlayoutSearchCategory(), words);
                view.getLinearCategoryList().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the stored history and then refreshing hides the history section,
                // because getHistory then yields an empty list.
                SearchKeywordPrefs.clearHistory(view.getHostActivity());
                refreshData();
            }
        });
        refreshData();
    }

    /**
     * 显示搜索历史（收起联想词）
     */
    @Override
    public void refreshData() {
        // Hiding the suggestions first means this call always leaves the history view showing, or
        // nothing at all when the history is empty.
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        List<Goods_Search_Hot_New> history = new ArrayList<>();
        // Stored names are turned into search words, so history tags go through doSearch like any
        // other tag.
        for (String name : SearchKeywordPrefs.getHistory(view.getHostActivity())) {
            history.add(AllSearchPresenterImpl.word(name));
        }
        showTags(view.getFlowlayoutSearchHistory(), history);
        view.getLinearHistoryList().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void doSearch(Goods_Search_Hot_New searchWord) {
        // Saving first moves this keyword to the front of the history, so the next refreshData
        // shows it as the first tag.
        SearchKeywordPrefs.addHistory(view.getHostActivity(), searchWord.getName());
        KeyboardUtil.hideKeyboard(view.getEdtSearchKeyword(), 0);
        SearchResultActivity.start(view.getHostActivity(), searchWord.getName(), false);
    }
}
