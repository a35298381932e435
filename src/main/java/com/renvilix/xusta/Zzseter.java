package com.renvilix.xusta;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.asksira.webviewsuite.WebViewSuite;
import com.renvilix.xusta.util.NetworkUtils;

/**
 * The web view is shown only when a network is active and the SIM is ready. Otherwise the
 * disconnected layout is shown and webViewSuite stays null.
 */
public class Zzseter extends AppCompatActivity {

    WebViewSuite webViewSuite;
    boolean connected = false;

    @Override
    public void onBackPressed() {
        // webViewSuite is assigned only when connected, so it is touched only on this branch.
        if(connected) {
            // Leave only when the web view has no page left to go back to.
            if (!webViewSuite.a()) super.onBackPressed();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(NetworkUtils.isNetworkConnected(getApplicationContext()) && NetworkUtils.isSimReady(getApplicationContext())){
            connected = true;
        }
        if(connected) {
            setContentView(R.layout.wievbro);
            webViewSuite = findViewById(R.id.wievww);
            webViewSuite.setVisibility(View.VISIBLE);
            // Settings are applied through this callback.
            webViewSuite.a(new WebViewSuite.b() {
                @Override
                public void a(WebView webView) {
                    WebViewConfig.setupWebView(webView);
                }
            });
        }
        else {
            setContentView(R.layout.disconnected);

        }
    }
}
