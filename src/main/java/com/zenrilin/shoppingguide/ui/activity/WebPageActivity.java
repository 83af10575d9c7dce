/*
 * Loads the URL from the launching Intent in a WebView with JavaScript enabled, and copies each
 * page title the WebView reports into the title bar. The back control only finishes the activity.
 */
package com.zenrilin.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dataoke.shoppingguide.app494069.R;

/**
 * 网页：个人中心的足迹、意见反馈、客服、关于我们，标题为网页标题
 */
public class WebPageActivity extends Activity {
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        final TextView title = (TextView) findViewById(R.id.tv_web_page_title);
        WebView webView = (WebView) findViewById(R.id.web_page);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // This is called again for each new page, so the title follows navigation.
                title.setText(text);
            }
        });
        findViewById(R.id.linear_web_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
