/*
 * Shows the list of upcoming rush-sale items, each with its own live countdown. loadRushData
 * cancels any running timers, then requests the list on an IO thread and handles the answer on the
 * main thread. formatData works out each item's remaining time, gives the list to the adapter and
 * starts one RushCountDownTimer per row; each timer writes the seconds left back into its item and
 * redraws the list. The views, adapter, lists and timers are static, so the static refreshAll and
 * loadRushData act on whichever view currently exists. The scroll listener turns pull-to-refresh
 * on EveryRushFragment's refreshLayout on only when the header sits low enough and the first row
 * is fully shown.
 */
package com.zenrilin.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.zenrilin.shoppingguide.model.HalfFareDataBean;
import com.zenrilin.shoppingguide.model.response.ResponseHalfFare;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;
import com.zenrilin.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenrilin.shoppingguide.ui.widget.BetterRecyclerView;
import com.zenrilin.shoppingguide.util.RushCountDownTimer;
import com.zenrilin.shoppingguide.util.SpaceItemDecoration;
import com.zenrilin.shoppingguide.util.time.DateTimeUtil;
import com.zenrilin.shoppingguide.util.log.AppLogger;
import com.zenrilin.shoppingguide.util.tools.DensityUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EveryRushListReadyFragment1120 extends BaseChildFragment implements OnItemClickListener {

    /**
     * Set in initView and cleared in onDestroyView; onResult checks it before formatData, so a
     * response that arrives while it is null is ignored.
     */
    private static RecHalfFareReadyListAdapter1120 rushAdapter;
    protected static View contentView;
    //内容
    static BetterRecyclerView recyclerView;
    static LinearLayout floatToTopLayout;
    // 数据
    //商品列表
    private static List<HalfFareDataBean> rushList = new ArrayList<>();
    /**
     * The list the adapter shows and the timers index; formatData replaces it as a whole on each
     * successful load.
     */
    private static List<HalfFareDataBean> shortList = new ArrayList<>();
    //多个倒计时
    static List<RushCountDownTimer> countDownTimers = new ArrayList<>();
    //所以统计列表滑动距离参数
    private static long scrollOffset = 0;
    //列表管理器
    private LinearLayoutManager layoutManager;

    /**
     * 数据刷新
     */
    public static void refreshAll() {
        // Layout is requested first, and then a new load cancels the old timers and fetches the
        // list again.
        EveryRushListReadyFragment1120.relayoutContent();
        EveryRushListReadyFragment1120.loadRushData();
    }

    private void relayoutRoot() {
        View root = getView();
        if (getView() != null) {
            root.requestLayout();
        }
    }

    /**
     * 加载数据
     */
    private static void loadRushData() {
        // onScrolled adds up dy from zero again for the newly loaded list.
        scrollOffset = 0;
        //取消倒计时
        if (countDownTimers.size() > 0) {
            for (RushCountDownTimer countDownTimer : countDownTimers) {
                countDownTimer.cancel();
            }
            // A fresh list is made instead of clearing the old one, so formatData always adds its
            // new timers to a list that holds no cancelled ones.
            countDownTimers = new ArrayList<>();
        }

        Map<String, Object> infoMap = new HashMap<>();
        // Each parameter value is passed through RequestParamsUtil.encode before buildParams
        // combines the map with the context.
        infoMap.put("r", RequestParamsUtil.encode("ddq/every"));
        infoMap.put("rob", RequestParamsUtil.encode("2"));
        infoMap.put("type", RequestParamsUtil.encode("1"));

        ApiServiceFactory.create("http://api.shop.example/")
                .getHalfFareList(RequestParamsUtil.buildParams(infoMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void onResult(ResponseHalfFare responseHalfFare) {
                        // A null response leaves the refresh spinner running. A non-zero status
                        // stops the spinner but keeps the previous rushList and adapter contents;
                        // an answer that arrives after the view is destroyed is dropped.
                        if (responseHalfFare != null) {
                            EveryRushFragment.refreshLayout.setRefreshing(false);
                            if (responseHalfFare.getStatus() == 0 && rushAdapter != null) {
                                rushList = responseHalfFare.getData();
                                formatData(rushList);
                            }
                        }
                    }

                    // 回调结果转交给onResult处理
                    @Override
                    public void call(Object o) {
                        onResult((ResponseHalfFare) o);
                    }
                }, new Action1() {
                    // A failed request only stops the spinner and prints the stack trace; the list
                    // and timers already shown stay as they are.
                    public void onError(Throwable throwable) {
                        EveryRushFragment.refreshLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }

                    // 异常转交给onError处理
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    /**
     * 倒计时
     */
    private static RushCountDownTimer createCountDown(HalfFareDataBean data, final int position) {

        //真实剩余时间
        long free_time = data.getCountTime() * 1000L;

        // countTime is in seconds, so it is multiplied by 1000 into milliseconds; for example, an
        // item starting 120 s after server time gets a 120000 ms timer.
        RushCountDownTimer timer = new RushCountDownTimer(free_time, 10) {
            @Override
            public void onFinish() {
                // At the end the finished row is refreshed, and then the whole list is too.
                rushAdapter.notifyItemChanged(position);
                rushAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long ms) {
                //转化为秒
                rushList.get(position).setCountTime(ms / 1000);
                // The whole list is redrawn on every tick, not only this row.
                rushAdapter.notifyDataSetChanged();
            }
        };
        timer.start();
        return timer;
    }

    /**
     * 刷新
     */
    public static void relayoutContent() {
        if (null != contentView) {
            contentView.requestLayout();
        }
    }


    /**
     * 初始化
     */
    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        // Arguments go through setArguments so they survive when the system recreates the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putString("typeString", typeString);
        EveryRushListReadyFragment1120 everyRushListReadyFragment = new EveryRushListReadyFragment1120();
        everyRushListReadyFragment.setArguments(bundle);
        return everyRushListReadyFragment;
    }

    /**
     * 隐藏回顶按钮
     */
    private void hideFloatButton(long offset) {
        // The null check covers scroll events that arrive after onDestroyView has cleared the
        // field.
        if (null != EveryRushListReadyFragment1120.floatToTopLayout) {
            EveryRushListReadyFragment1120.floatToTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化数据
     */
    private static void formatData(List<HalfFareDataBean> list) {
        // A new list is built and then swapped in, so the adapter is given the full list in one
        // setData call.
        List<HalfFareDataBean> shortListTemp = new ArrayList<>();
        for (HalfFareDataBean data : list) {
            // Remaining time is the start time as a timestamp minus the server's time.
            // createCountDown then treats it as seconds, so a start 300 s after server time gives
            // countTime 300.
            long countTime = DateTimeUtil.toTimestamp(data.getStart_time()) - data.getServer_time();
            AppLogger.debug("EveryRushListReadyFragment1120_formatToShortData-Start_time--->" + data.getStart_time());
            AppLogger.debug("EveryRushListReadyFragment1120_formatToShortData-countTime--->" + countTime);
            data.setCountTime(countTime);
            shortListTemp.add(data);
        }
        shortList = shortListTemp;
        rushAdapter.setData(shortList);

        // Index i is the same as the row's adapter position, and createCountDown uses it to find
        // and redraw that row.
        for (int i = 0; i < shortList.size(); i++) {
            countDownTimers.add(createCountDown(shortList.get(i), i));
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
        }
    }

    @Override
    public void reloadData() {
        loadRushData();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle rushListInstanceState) {
        View rootView = super.onCreateView(inflater, container, rushListInstanceState);
        ButterKnife.bind(this, rootView);
        // getView() does not return the view created in this call until onCreateView has returned;
        // onActivityCreated sets contentView again.
        contentView = getView();
        return rootView;
    }


    //广告条
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        // recyclerView is found in initRootView, so initView must run after it.
        recyclerView.setHasFixedSize(true);//列表尺寸固定
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));

        // The adapter starts on the current shortList, and formatData later swaps in new rows
        // through setData.
        rushAdapter = new RecHalfFareReadyListAdapter1120(getContext(), shortList);
        recyclerView.setAdapter(rushAdapter);
        recyclerView.addOnScrollListener(new ScrollListener());

        // isPrepared is set only after the list is wired up, so lazyLoad sees a ready view.
        isPrepared = true;
        lazyLoad();
        // 打开调试开关
        EveryRushFragment.refreshLayout.setDebug(true);

        // The first load runs straight from initView, independent of lazyLoad.
        loadRushData();
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onVisible() {
        super.onVisible();
        relayoutRoot();
    }

    @Override
    public void onActivityCreated(Bundle rushListInstanceState) {
        super.onActivityCreated(rushListInstanceState);
        // By now getView() returns this fragment's view, so relayoutContent has a view to request
        // layout on.
        contentView = getView();
    }


    @Override
    protected void initRootView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        //RecyclerView
        recyclerView = (BetterRecyclerView) rootView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The timers stop and the static views and adapter are let go; a new view's initView
        // loads the list and starts them again.
        for (RushCountDownTimer countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
        contentView = null;
        recyclerView = null;
        floatToTopLayout = null;
        rushAdapter = null;
    }

    /**
     * Inner (non-static) class, so it can reach the fragment's layoutManager, context and
     * relayoutRoot.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //重新布局刷新
            relayoutRoot();

            //设置全屏刷新start
            View headerView = EveryRushFragment.headerView;
            //如果Header刷新条隐藏则传头部距离
            int top = -100;
            if (headerView != null) {
                //控件绝对位置
                int[] location = new int[2];
                headerView.getLocationOnScreen(location);
                int y = location[1];
                //距离边界位置
                top = DensityUtil.pxToDp(context.getApplicationContext(), y);
            }
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            AppLogger.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            AppLogger.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            // 未滚动至顶部时禁止刷新
            if (top <= 200 || first != 0) {
                EveryRushFragment.refreshLayout.setRefreshEnabled(false);
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }

            // 滚动至顶部
            if (top >= 210 && first == 0) {
                EveryRushFragment.refreshLayout.setRefreshEnabled(true);
                //可以刷新
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }
            //设置全屏刷新end
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //滑动时回调计算
            scrollOffset += dy;
            hideFloatButton(scrollOffset);
        }
    }
}
