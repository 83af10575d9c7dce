/*
 * Stand-in for the web view library (not served by any registry): own code. The app calls only
 * WebView's own members on it.
 */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    /**
     * Unlike the library's constructor, this one only calls the WebView constructor and sets up no
     * settings or clients of its own.
     */
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
