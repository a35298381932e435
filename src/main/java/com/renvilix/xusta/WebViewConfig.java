/*
 * Applies one fixed set of WebView settings. setupWebView fetches the view's WebSettings once and
 * passes them through the script/storage and cache helpers, then sets focus and scrollbar options
 * on the view itself.
 */
package com.renvilix.xusta;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

class WebViewConfig {

    @SuppressLint("SetJavaScriptEnabled")
    private static void applySettings(WebSettings webSettings){
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }

    private static void applyCacheSettings(WebSettings webSettings){
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
    }

    private static void applyViewOptions(WebView webView){
        webView.setFocusable(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setFocusableInTouchMode(true);
    }

    static void setupWebView(WebView webView){
        WebSettings webSettings = webView.getSettings();
        applySettings(webSettings);
        applyCacheSettings(webSettings);
        applyViewOptions(webView);
    }
}
