package com.zenrilin.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Ignores load progress and passes received titles to the default handling.
 */
class IndexTodayNewsFragment$5 extends WebChromeClient {
    final IndexTodayNewsFragment this$0;

    IndexTodayNewsFragment$5(IndexTodayNewsFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
    }
}
