/*
 * Hosts the channel pager of the index "today" screen, with a title bar, a floating ad, an
 * error/reload area and a pull-down panel whose grid lists every channel. Annotated views are
 * filled by ButterKnife in onCreateView. Other views are looked up by hand in initRootView and
 * stored in static fields, so static helpers such as refreshAll, handlePushNavigation,
 * handleBackKey and toggleDeployPanel can be called from other classes without an instance. The
 * presenter, built in initPresenter and also held statically, does the data loading and fills
 * views it reaches through the IndexTodayNewsView getters. Most of these paths use presenter and
 * the static views without null checks, so both must be set before initView or any static call
 * runs.
 */
package com.zenrilin.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.data.prefs.PushCidPreference;
import com.zenrilin.shoppingguide.model.db.Today_Classify;
import com.zenrilin.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter;
import com.zenrilin.shoppingguide.ui.activity.IndexActivity;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.iview.IndexTodayNewsView;
import com.zenrilin.shoppingguide.ui.widget.DragFloatView;
import com.zenrilin.shoppingguide.ui.widget.HackyViewPager;
import com.zenrilin.shoppingguide.ui.widget.XWebView;
import com.zenrilin.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenrilin.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View
        .OnClickListener, IndexTodayNewsView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Static, so it is shared by every instance and is replaced each time initRootView inflates a
     * new root; static callers always act on the most recently inflated pager.
     */
    public static HackyViewPager viewPager;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    private static TextView currentNumText;
    private static TextView totalNumText;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;

    private static RelativeLayout relativeFloatBtn;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    private static View viewCutLine;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    /**** 点击弹出框 - 展示所有的频道-start---*/
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    /**** 点击弹出框 - 展示所有的频道-end---*/

    private static Animation rotateAnim, popAnim, layoutDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * Tracks the panel as toggleDeployPanel last set it. It flips to 0 when closing starts, while
     * the layout itself is hidden only when the dismiss animation ends.
     */
    private static int popState; //0-没弹出框 1-显示弹出框
    private CustomTabLayout tabLayout;
    private static LinearLayout linearTitleTodayNew;
    private static IndexTodayNewsPresenter presenter;
    /**
     * Set by handlePushNavigation and reset in onDestroyView.
     */
    public static boolean pushHandled = false;           // 标记 push 跳转是否正在处理

    private VisibilityListener visibilityListener;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Reloads only the channel list. refreshAll also re-initialises the title bar and the float
     * ad, in the same order initView uses.
     */
    public static void refreshData() {
        presenter.loadClassifyData();
    }

    public static void refreshAll() {
        presenter.initTitleBar();
        presenter.loadClassifyData();
        presenter.loadFloatAd();
    }

    /**
     * Moves the pager to the channel named by the stored push cid, closing the channel panel
     * first. It acts only once per push because it clears IndexActivity.fromPush afterwards.
     */
    public static void handlePushNavigation() {

        // Requiring layoutTodayPop to be non-null makes this a no-op until initRootView has run.
        // In that case, or when fromPush is false, pushHandled is left false.
        pushHandled = layoutTodayPop != null && IndexActivity.fromPush;
        if (pushHandled) {
            toggleDeployPanel(false);
            List<Today_Classify> todayClassifyList = IndexTodayNewsPresenter.todayClassifyList;
            AppLogger.log("push-todayClassifyList-->" + todayClassifyList.size());
            // List entry i maps to page i + 1, and page 0 remains when the list is empty or no cid
            // matches. For example, with cids ["3", "7"] and stored cid "7", i = 1 matches and the
            // pager goes to page 2. The loop has no break, so if cids repeat, the last match wins.
            int pageIndex = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String targetCid = PushCidPreference.getPushCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(targetCid)) {
                        pageIndex = i + 1;
                    }
                }
            }

            AppLogger.log("push-currentPage-->" + pageIndex);
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(pageIndex, true);
        }
    }

    /**
     * 跳转页面
     */
    private void scrollToPage(int page) {
        // Closes the channel panel before switching, so the selected page is not left covered by
        // the grid.
        toggleDeployPanel(false);
        viewPager.setCurrentItem(page, true);
    }

    /**
     * Returns false only for the back key while the panel is hidden, letting the caller handle
     * back normally. Back with the panel shown closes it and consumes the key. Any other key code
     * also returns true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The panel must have been looked up in initRootView first; layoutTodayPop is used
            // here without a null check.
            if (layoutTodayPop.isShown()) {
                toggleDeployPanel(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Asks the presenter to rebuild the grid on every open, then attaches the click handler again.
     */
    private void setupDeployGrid() {
        presenter.initDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used unchanged as the page index, so grid item p opens page
                // p. The floating button group is hidden after the jump.
                scrollToPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClicked() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPanel(false);
        presenter.toSearch();
    }

    /**
     * The tag is stored under the key "tag" in the fragment's arguments.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening plays the 0–180° arrow rotation, shows the layout, animates the grid in and shows
     * the chosen-type label. Closing does nothing unless the layout is on screen.
     * rotateAnim.reset() needs an animation that has already been loaded; the deploy click handler
     * loads one before the first open.
     */
    private static void toggleDeployPanel(boolean isOpen) {
        if (isOpen) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // This guard also makes repeated close calls, from back, search, page jumps and push
            // handling, harmless while the panel is already hidden.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                layoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The listener is attached right after startAnimation, so it still receives the
                // start and end callbacks of the dismiss animation. The label hides as the
                // animation starts, and the whole layout goes GONE only when it ends.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // isPrepared comes from BaseFragment; the end-of-visibility log line is written only when
        // it is set.
        if (isPrepared) {
            AppLogger.log("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // The tab layout is inflated with attachToRoot false and then added to the tab frame by
        // hand. The CustomTabLayout is looked up inside it so getTabLayout can return it to the
        // presenter calls that follow.
        tab.addView(LayoutInflater.from(getContext()).inflate(R
                .layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        presenter.initTitleBar();
        presenter.loadClassifyData();
        presenter.initFloatButton();
        presenter.initIndexAd();
        linearTitleTodayRec.setOnClickListener(this);
        // Reset because popState is static and may still hold 1 from an earlier view.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDeployPanel(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading rotateAnim before toggling ensures toggleDeployPanel never calls reset
                // on a null animation.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                // Any popState other than 0 or 1 makes the click do nothing.
                if (popState == 0) {
                    setupDeployGrid();        //点击状态 没弹出框
                    toggleDeployPanel(true);
                } else {
                    if (popState == 1) { //点击状态 弹出了框
                        toggleDeployPanel(false);
                        // Closing through this button also makes the pager non-focusable.
                        viewPager.setFocusable(false);
                    }
                }
            }
        });
        // Color 0 is fully transparent ARGB, so the effects web view shows what lies behind it.
        web_wg_index_effects.setBackgroundColor(0);
        web_wg_index_effects.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Held statically, so a new instance replaces the presenter used by refreshData,
        // refreshAll and setupDeployGrid.
        presenter = new IndexTodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field through the class's ViewBinder. onDestroyView reverses this with
        // ButterKnife.unbind.
        ButterKnife.bind(this, view);
        AppLogger.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.log("IndexTodayNewsFragment_onVisible--START-->" + "tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public TextView getTvTitleTodayHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Views without @Bind annotations are found here and stored in static fields for the
        // static helpers and getters. Each new root overwrites them.
        rootView = inflater.inflate(R.layout.fragment_index_today,
                container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getImageTitleTodayLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getAttachedActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Writes "-1" as the stored push cid and clears pushHandled, so a later view does not jump
        // to a channel from an old push.
        PushCidPreference.setPushCid(activity.getApplicationContext(), "-1");
        pushHandled = false;
        AppLogger.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridTodayDeployPop() {
        return gridTodayDeployPop;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /**
     * Only the search entry registered in initView is handled; any other id falls through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    /**
     * Receives true from onVisible and false from onInvisible, and only when a listener has been
     * set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

}
