/*
 * Stand-in for the WebViewSuite view of the com.asksira.webviewsuite library, which no registry
 * serves. It keeps only the members the app calls: it holds a real WebView, hands it to the
 * callback b to be set up, then loads the address the layout gives it (attribute url).
 */
package com.asksira.webviewsuite;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class WebViewSuite extends FrameLayout {

    /** Sets up the WebView before the address is loaded. */
    public interface b {
        void a(WebView webView);
    }

    private final WebView webView;
    private final String url;

    public WebViewSuite(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.WebViewSuite);
        url = values.getString(R.styleable.WebViewSuite_url);
        values.recycle();
        webView = new WebView(context);
        // Links open in this WebView, so that they join its history.
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hands the WebView to the callback, then loads the address. */
    public void a(b callback) {
        callback.a(webView);
        webView.loadUrl(url);
    }

    /** Goes back in the WebView's history; false when there is none left. */
    public boolean a() {
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }
}
