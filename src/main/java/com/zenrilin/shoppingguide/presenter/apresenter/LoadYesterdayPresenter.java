/*
 * Requests 100 of yesterday's goods and appends them to the list, driving the footer button
 * through XbtjFooterVH's static loadYesterdayButton. init must run before loadYesterday, because
 * loadYesterday reads both fields that init sets. The button is disabled while the request runs.
 * On success it gets the loaded text and stays disabled; a failure status or an error re-enables
 * it with the failed text.
 */
package com.zenrilin.shoppingguide.presenter.apresenter;

import android.app.Activity;

import com.dataoke.shoppingguide.app494069.R;
import com.zenrilin.shoppingguide.adapter.GoodsListAdapter;
import com.zenrilin.shoppingguide.adapter.holder.XbtjFooterVH;
import com.zenrilin.shoppingguide.model.response.ResponseGoodsList;
import com.zenrilin.shoppingguide.net.ApiServiceFactory;
import com.zenrilin.shoppingguide.net.RequestParamsUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日上新底部：加载昨日上新，追加到列表，底部按钮显示结果
 */
public class LoadYesterdayPresenter {
    private static Activity activity;
    private static GoodsListAdapter adapter;

    public static void init(Activity activity, GoodsListAdapter adapter) {
        LoadYesterdayPresenter.activity = activity;
        LoadYesterdayPresenter.adapter = adapter;
    }

    public static void loadYesterday() {
        // Disabling the button first stops repeated taps from sending duplicate requests and
        // appending the same goods twice.
        XbtjFooterVH.loadYesterdayButton.setEnabled(false);
        ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getGoodsList(RequestParamsUtil.buildParams(activity, "r", "goods/list", "day", "yesterday", "size", "100"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // A non-zero status counts as a failure, the same as a network error.
                        if (response.getStatus() != 0) {
                            showFailed();
                            return;
                        }
                        XbtjFooterVH.loadYesterdayButton.setText(R.string.yesterday_loaded);
                        // The goods are appended after those already in the adapter, which then
                        // redraws.
                        adapter.addData(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showFailed();
                    }
                });
    }

    private static void showFailed() {
        XbtjFooterVH.loadYesterdayButton.setEnabled(true);
        XbtjFooterVH.loadYesterdayButton.setText(R.string.yesterday_load_failed);
    }
}
