/*
 * Shows the editor's web page, whose address comes from the server config loaded through
 * IndexTodayNewsPresenter.loadConfig. initView must run before loadData or refresh: it installs
 * the clients that drive the progress bar, the header title and the error layout, and wires the
 * reload button back to loadData. Main-frame errors and config failures both end in showError,
 * which stops the swipe refresh and the progress bar.
 */
package com.zenrilin.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrilin.shoppingguide.model.IndexConfigBean;
import com.zenrilin.shoppingguide.presenter.fpresenter.contract.IndexEditorSayPresenter;
import com.zenrilin.shoppingguide.ui.fragment.contract.IndexEditorSayView;

import rx.functions.Action1;

/**
 * 小编说：网页地址来自服务器的配置；进度条跟随加载，标题显示在首页的标题栏，出错时显示出错布局
 */
public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {
    private final IndexEditorSayView view;

    public IndexEditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    /**
     * 返回键：网页能后退时后退，否则交给 Activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back only while the page has history; false lets the caller handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView() != null && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Starting a page load hides an earlier error layout.
                view.getErrorLayout().setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getSwipeLayout().setRefreshing(false);
                view.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures show the error layout; a failing image or script leaves
                // the page shown.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // Hidden at 100 and shown below it, so the bar follows the load by itself.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                view.getTitleView().setText(title);
                // The header only appears once a title has been received.
                view.getHeaderLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error before requesting the config and address again.
                view.getErrorLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }

    private void showError() {
        view.getSwipeLayout().setRefreshing(false);
        view.getProgressBar().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        // Shown before the config request so the wait for the address is visible too.
        view.getProgressBar().setVisibility(View.VISIBLE);
        IndexTodayNewsPresenter.loadConfig(view.getHostActivity(), new Action1<IndexConfigBean>() {
            @Override
            public void call(IndexConfigBean config) {
                // The web view may be gone by the time the config arrives, so the address is
                // loaded only if it still exists.
                if (view.getWebView() != null) {
                    view.getWebView().loadUrl(config.getEditor_say_url());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showError();
            }
        });
    }

    /**
     * 刷新：已打开网页时重新加载，否则重新取地址
     */
    @Override
    public void refresh() {
        // No URL means no address was ever loaded, so refresh starts over with loadData.
        if (view.getWebView().getUrl() == null) {
            loadData();
        } else {
            view.getWebView().reload();
        }
    }
}
