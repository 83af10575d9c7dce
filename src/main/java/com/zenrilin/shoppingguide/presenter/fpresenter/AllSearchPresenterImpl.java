/*
 * Handles the all-goods search box. loadData wires the box through bindSearchBox, and every search
 * path ends in doSearch, which hides the keyboard and opens SearchResultActivity with the flag
 * true. Unlike the library search, it records no history. bindSearchBox and word are package-level
 * helpers that DtkSearchPresenterImpl also uses.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.zenrilin.shoppingguide.ui.activity.SearchResultActivity;
import com.zenrilin.shoppingguide.ui.fragment.iview.IAllSearchFragment;
import com.zenrilin.shoppingguide.util.helper.KeyboardUtil;

import rx.functions.Action1;

/**
 * 全网搜索：在全部商品中搜索
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final IAllSearchFragment view;

    public AllSearchPresenterImpl(IAllSearchFragment view) {
        this.view = view;
    }

    /**
     * Wraps a typed keyword as a search word with act 1 and both name and describe set to the
     * text, so typed words and tapped words travel the same way.
     */
    static Goods_Search_Hot_New word(String name) {
        Goods_Search_Hot_New searchWord = new Goods_Search_Hot_New();
        searchWord.setAct(1);
        searchWord.setName(name);
        searchWord.setDescribe(name);
        return searchWord;
    }

    /**
     * 搜索框：搜索图标和键盘的搜索键搜索框中的关键词，关键词为空时不搜索并提示
     */
    static void bindSearchBox(final Activity activity, final EditText editText, View searchIcon,
                              final Action1<Goods_Search_Hot_New> onSearch) {
        // One Runnable holds the empty check, so the icon and the keyboard search key behave the
        // same.
        final Runnable search = new Runnable() {
            @Override
            public void run() {
                // Because of the trim, a keyword made only of spaces counts as empty and shows the
                // toast.
                String keyword = editText.getText().toString().trim();
                if (keyword.isEmpty()) {
                    Toast.makeText(activity, R.string.search_keyword_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                onSearch.call(word(keyword));
            }
        };
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.run();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for the search action consumes that key; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search.run();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void loadData() {
        bindSearchBox(view.getHostActivity(), view.getEdtSearchKeyword(), view.getLinearRightIconSearchAll(),
                new Action1<Goods_Search_Hot_New>() {
                    @Override
                    public void call(Goods_Search_Hot_New searchWord) {
                        doSearch(searchWord);
                    }
                });
    }

    @Override
    public void doSearch(Goods_Search_Hot_New searchWord) {
        KeyboardUtil.hideKeyboard(view.getEdtSearchKeyword(), 0);
        SearchResultActivity.start(view.getHostActivity(), searchWord.getName(), true);
    }

    @Override
    public void searchFromDialog(Goods_Search_Hot_New searchWord) {
        // Both the edit text and the keyword label show the chosen word before the search starts.
        view.getEdtSearchKeyword().setText(searchWord.getName());
        view.getTvSearchKeyword().setText(searchWord.getName());
        doSearch(searchWord);
    }
}
