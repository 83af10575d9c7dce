/*
 * Runs the all-goods search screen as the view side of an AllSearchPresenterImpl. It inflates and
 * binds its layout, exposes views through the IAllSearchFragment getters, and forwards searches to
 * the presenter. Data loads through lazyLoad once the view is prepared and the page is visible.
 * Whenever the page becomes visible, and again on resume while it stays visible, the clipboard is
 * compared with the last saved keyword, and a dialog offers to search new text. Binding in
 * onCreateView and unbinding in onDestroyView set the span during which the view fields are
 * usable.
 */
package com.zenrilin.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.iview.IAllSearchFragment;
import com.zenrilin.shoppingguide.ui.widget.CleanableEditText;
import com.zenrilin.shoppingguide.ui.widget.dialog.CommonDialog;
import com.zenrilin.shoppingguide.util.helper.ClipboardUtil;
import com.zenrilin.shoppingguide.util.helper.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IAllSearchFragment {

    /**
     * Page name passed to StatAgent when this page starts.
     */
    private static String logTag = AllSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    private AllSearchPresenter presenter;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    /**
     * True from onVisible until onInvisible, so onResume repeats the clipboard check only while
     * this page is shown.
     */
    private boolean resumed = false;


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after the inflate so the ids exist; from here until onDestroyView
        // every bound field is non-null.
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
        // Back first hides the soft keyboard, if the edit box is still bound, and then finishes
        // the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtSearchKeyword != null)
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);

                activity.finish();
            }
        });
        // Marking the view prepared before calling lazyLoad lets a page that is already visible
        // load at once; a hidden page waits for a later lazyLoad with isVisibleToUser set.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    @Override
    public void initPresenter() {

        // Must run before lazyLoad, setKeyword or the dialog's accept button use presenter; only
        // the dialog path checks it for null.
        presenter = new com.zenrilin.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl(this);
    }

    // 可见且视图已准备好时加载数据
    @Override
    protected void lazyLoad() {
        // There is no loaded flag here, so every call with both flags true calls loadData again.
        if (isVisibleToUser && isPrepared) {

            presenter.loadData();
        }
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

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        checkClipboardKeyword();
        resumed = true;
        // Paired with the onPageEnd call in onInvisible.
        StatAgent.onPageStart(logTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the StatAgent page only while isPageStarted is true. resumed is cleared either way,
        // so onResume stops checking the clipboard.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }

        resumed = false;
    }

    // 剪贴板中的关键词与上次保存的不同时，弹窗提示搜索并保存该关键词
    private void checkClipboardKeyword() {
        // Example: if the saved keyword is "shoes" and the clipboard holds "bag", the dialog
        // offers "bag" and "bag" is saved, so the next check with the same clipboard shows
        // nothing. A null or empty clipboard never prompts.
        String sharedKey = com.zenrilin.shoppingguide.cache.prefs.SearchKeywordPrefs.getLastKeyword(activity
                .getApplicationContext());
        String clipBoardKey = ClipboardUtil.getClipboardText(activity);
        if (!sharedKey.equals(clipBoardKey) && clipBoardKey != null &&
                !clipBoardKey.equals("")) {
            showKeywordDialog(clipBoardKey);

            // Saved as soon as the dialog is shown, whether or not the user accepts.
            com.zenrilin.shoppingguide.cache.prefs.SearchKeywordPrefs.saveLastKeyword(activity.getApplicationContext(),
                    clipBoardKey);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while visible, so a hidden page that resumes does not prompt.
        if (resumed) {
            checkClipboardKeyword();
        }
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

        // Null or empty keywords are ignored, and the boxes and the presenter are left untouched.
        if (keywordStr != null && !keywordStr.equals("") && keywordStr.length()
                > 0) {
            // The search object carries the keyword in both name and describe with act 1, the same
            // shape the clipboard dialog builds.
            Goods_Search_Hot_New swObj = new Goods_Search_Hot_New();
            swObj.setAct(1);
            swObj.setName(keywordStr);
            swObj.setDescribe(keywordStr);

            edtSearchKeyword.setText(keywordStr);
            tvSearchKeyword.setText(keywordStr);
            // Puts the cursor after the last character, for example index 5 for "phone". This
            // needs the views bound and presenter set.
            edtSearchKeyword.setSelection(keywordStr.length());
            presenter.doSearch(swObj);
        }
    }

    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        // The arguments carry the tag under the key category_tag.
        args.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showKeywordDialog(final String keyword) {
        // No dialog is shown without a host activity.
        if (activity != null) {
            String myStr = "" + keyword + "";
            SpannableString msp = new SpannableString(myStr);
            // start is the first position of the keyword in the message, so the span colours
            // exactly the keyword's characters with R.color.search_keyword.
            int start = myStr.indexOf(keyword);
            msp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.search_keyword)), start,
                    start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            CommonDialog.Builder dialog = new CommonDialog.Builder
                    (activity);
            dialog.setMessage(msp);
            dialog.setPositiveButton("",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // Accepting builds the same search object as setKeyword, but sends it
                            // through searchFromDialog instead of doSearch.
                            Goods_Search_Hot_New swObj = new Goods_Search_Hot_New();
                            swObj.setAct(1);
                            swObj.setName(keyword);
                            swObj.setDescribe(keyword);
                            if (presenter != null) {
                                presenter.searchFromDialog(swObj);
                            }
                        }
                    });

            dialog.setNegativeButton("",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.create().show();
        }
    }

    /**
     * 得到 搜索的关键词
     *
     * @return keywordStr
     */
    public String getKeyword() {
        // Returns an empty string while the views are unbound; otherwise the text is trimmed, so "
        // phone " gives "phone".
        String keywordStr = "";
        if (edtSearchKeyword != null) {
            keywordStr = "" + edtSearchKeyword.getText().toString();
            keywordStr = keywordStr.trim();
        }

        return keywordStr;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null after the view is gone, which is why the back handler and
        // getKeyword test edtSearchKeyword for null.
        ButterKnife.unbind(this);
    }

}
