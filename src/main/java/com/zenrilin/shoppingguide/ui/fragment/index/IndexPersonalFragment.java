/*
 * Shows the personal page as a fragment that inflates fragment_index_personal, binds its views and
 * forwards taps on its rows to a PersonalPresenter. The presenter is built with this fragment as
 * its PersonalView, and the getters at the end give it the bound views and host activity. Data
 * loads lazily: initView marks the page prepared, and lazyLoad asks the presenter to load only
 * once the page is both prepared and visible to the user. Visibility changes open and close a
 * Baidu Mobile Stats page, and onDestroyView releases the bound views.
 */
package com.zenrilin.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenrilin.shoppingguide.ui.fragment.contract.PersonalView;
import com.zenrilin.shoppingguide.util.common.ContextUtil;

/**
 * Personal Fragment
 */

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {

    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    //订单
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    //购物车
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    //物流信息
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    //售后订单
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    //我的足迹
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    //意见反馈
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    //客服热线
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    //关于我们
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    //清除缓存
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    //缓存大小
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    //分享APP
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    //版本更新
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    //版本更新
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    //版本名称
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    //版本名称
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    //版本名称
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    //版本更新
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    //版本更新
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    //版本名称
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    //版本名称
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    //版本名称
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    //下载状态
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    //下载状态
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    /**
     * Created in initPresenter with this fragment as its view; every click and data load in this
     * class goes through it.
     */
    private PersonalPresenter presenter;

    /**
     * The tag travels in the arguments Bundle under the key "tag" rather than through a
     * constructor, because Android recreates fragments with the no-argument constructor and
     * restores their arguments.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for any other key; event is never consulted.
     * For example, KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Inflates into the inherited rootView with attachToRoot false, so container only supplies
     * layout parameters and the fragment framework adds the returned view itself.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    /**
     * Registers this fragment as the click listener on twelve rows, each with a matching case in
     * onClick. Display-only views such as the cache size and version-name texts get no listener.
     */
    @Override
    protected void initView() {
        //订单
        linearToMyOrder.setOnClickListener(this);
        //购物车
        linearToMycar.setOnClickListener(this);
        //物流信息
        linearToLogistics.setOnClickListener(this);
        //售后订单
        linearToAfterSale.setOnClickListener(this);
        //我的足迹
        linearPersonalFoot.setOnClickListener(this);
        //意见反馈
        linearPersonalSuggestion.setOnClickListener(this);
        //客服热线
        linearPersonalService.setOnClickListener(this);
        //关于我们
        linearPersonalAboutUs.setOnClickListener(this);
        //清除缓存
        linearPersonalClearCache.setOnClickListener(this);
        //分享APP
        linearPersonalShare.setOnClickListener(this);
        //版本更新
        linearPersonalUpdateOld.setOnClickListener(this);
        //版本更新
        linearPersonalUpdatePro.setOnClickListener(this);
        isPrepared = true;
        // isPrepared is set before this call, so a page that is already visible loads as soon as
        // its views are ready. If it is not visible yet, lazyLoad does nothing for now.
        lazyLoad();
    }

    /**
     * Both flags are inherited, and the check turns the call into a no-op until the views are
     * bound and the page is shown. Nothing records that loading already happened, so every call
     * that passes the check initialises ContextUtil and asks the presenter to load again.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            ContextUtil.init(context);
            presenter.loadPersonalData();
        }
    }

    /**
     * Passing this makes the fragment the presenter's PersonalView, which is how the presenter
     * reaches the getters at the end of this class.
     */
    @Override
    public void initPresenter() {
        // presenter stays null until this runs, and lazyLoad and onClick both dereference it.
        presenter = new PersonalPresenterImpl(this);
    }

    /**
     * Dispatches on view ID. Some rows pass codes from 20005 to 20008 to toPersonalPage, the
     * order, cart, logistics and after-sale rows pass 30001 to 30004 to toTradePage, and clear
     * cache, share and the two update rows call their own presenter methods. An ID with no case
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //我的足迹
            case R.id.linear_personal_foot:
                // For example, tapping the linear_personal_foot row calls toPersonalPage(20005);
                // the code goes to the presenter unchanged.
                presenter.toPersonalPage(20005);
                break;
            //意见反馈
            case R.id.linear_personal_suggestion:
                presenter.toPersonalPage(20006);
                break;
            //客服热线
            case R.id.linear_personal_service:
                presenter.toPersonalPage(20007);
                break;
            //清除缓存
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            //分享APP
            case R.id.linear_personal_share:
                presenter.shareApp();
                break;
            //版本更新
            case R.id.linear_personal_update_old:
                // The Old and Pro update rows lead to separate presenter checks, matching the two
                // update sections bound above.
                presenter.checkUpdateOld();
                break;
            //版本更新
            case R.id.linear_personal_update_pro:
                presenter.checkUpdatePro();
                break;
            //关于我们
            case R.id.linear_personal_about_us:
                presenter.toPersonalPage(20008);
                break;
            //订单
            case R.id.linear_to_myorder:
                // The trade codes do not follow the order in which the rows are declared: the
                // order row sends 30002 and the cart row sends 30001.
                presenter.toTradePage(30002);
                break;
            //购物车
            case R.id.linear_to_mycar:
                presenter.toTradePage(30001);
                break;
            //物流信息
            case R.id.linear_to_logistics:
                presenter.toTradePage(30003);
                break;
            //售后订单
            case R.id.linear_to_after_sale:
                presenter.toTradePage(30004);
                break;
        }
    }

    /**
     * Calls the base class first, then starts a stats page under the fixed label that onInvisible
     * ends with; both calls use the same string so they refer to one page.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The application context is passed, not the fragment's own context, so nothing tied to
        // the activity's lifetime is handed to the stats library.
        StatService.onPageStart(context.getApplicationContext(), "我的页面");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end call is skipped unless the inherited isPageStarted flag is set, so a page that
        // was never started is not ended.
        if (isPageStarted) {
            StatService.onPageEnd(context.getApplicationContext(), "我的页面");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super, unbinding nulls every @Bind field, so the getters below return null until
        // the next onCreateView binds a new view.
        ButterKnife.unbind(this);
    }

    /**
     * getActivity returns null while the fragment is not attached, so a caller of this getter has
     * to allow for null.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * These getters implement PersonalView by returning the bound fields as they are; each is null
     * before binding and after onDestroyView.
     */
    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    /**
     * Returns the layout bound from linear_download_status, the one field whose name does not
     * match its ID.
     */
    @Override
    public LinearLayout getDownloadStatusView() {
        return linearDownloadStatusPro;
    }

    /**
     * Only the Pro section's version-name layout has a getter; linearVersionNameOld is bound but
     * is not exposed.
     */
    @Override
    public LinearLayout getVersionNameLayoutProView() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public ImageView getTopLogoView() {
        // Returns the top logo, the only ImageView this page binds.
        return imagePersonalTopLogo;
    }

}
