/*
 * Opens Zzseter directly after setting the shadowed connectivity and telephony services. It then
 * checks which of two screens appears: a WebViewSuite whose WebView is set up and loads the
 * site_url string, or a bare TextView with the no_connection text. The open helper sets both
 * services before building, because the tests expect the choice to be made during setup. The
 * back-press tests require back to walk the WebView history first and to finish the activity only
 * after that.
 */
package com.renvilix.xusta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.asksira.webviewsuite.WebViewSuite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The site screen and the no-connection screen, as the captcha gate opens Zzseter. */
@RunWith(RobolectricTestRunner.class)
public class ZzseterTest {

    /**
     * A Wi-Fi network that is available and reports CONNECTED; the middle arguments are the
     * network type, subtype 0 and isAvailable.
     */
    private static final NetworkInfo CONNECTED = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);

    /**
     * The same application hands out the services whose shadows open configures, and it supplies
     * the strings compared against.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private Zzseter open(NetworkInfo network, int simState) {
        // Passing null leaves no active network, which the tests treat as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        // The SIM state is set as well, because the tests expect a SIM that is not ready to give
        // the disconnected screen even on Wi-Fi.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(simState);
        // setup() runs onCreate through onResume, so the screen chosen from these values is in
        // place when the activity is returned.
        return Robolectric.buildActivity(Zzseter.class).setup().get();
    }

    private static WebView webViewOf(Zzseter activity) {
        // Visibility is asserted here, so every online test also proves the suite is shown and not
        // merely inflated.
        WebViewSuite suite = activity.findViewById(R.id.wievww);
        assertEquals(View.VISIBLE, suite.getVisibility());
        // Child 0 is the WebView that the suite adds as its only child.
        return (WebView) suite.getChildAt(0);
    }

    private static void assertDisconnected(Zzseter activity) {
        // A null lookup proves the layout holding the suite was never set, not just hidden.
        assertNull(activity.findViewById(R.id.wievww));
        // The tests require the message to be the first child of the content frame.
        TextView message = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.no_connection), message.getText().toString());
    }

    @Test
    public void onlineShowsConfiguredSite() {
        WebView webView = webViewOf(open(CONNECTED, TelephonyManager.SIM_STATE_READY));
        // The cast works because Robolectric's WebView returns RoboWebSettings, which records each
        // setter, so these getters report what was set before loading.
        RoboWebSettings settings = (RoboWebSettings) webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getDatabaseEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertTrue(settings.getAppCacheEnabled());
        assertTrue(webView.isFocusable());
        assertTrue(webView.isFocusableInTouchMode());
        assertEquals(View.SCROLLBARS_INSIDE_OVERLAY, webView.getScrollBarStyle());
        // getLastLoadedUrl gives the last address passed to loadUrl, so a match shows the suite
        // loaded the configured site.
        assertEquals(app.getString(R.string.site_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backGoesThroughSiteHistoryThenLeaves() {
        Zzseter activity = open(CONNECTED, TelephonyManager.SIM_STATE_READY);
        WebView webView = webViewOf(activity);
        String site = app.getString(R.string.site_url);
        // Robolectric's WebView keeps no history itself: record the site and a
        // followed link as the engine would.
        shadowOf(webView).pushEntryToHistory(site);
        // loadUrl alone only records the address; pushing it too gives two history entries, so
        // canGoBack is true.
        webView.loadUrl(site + "page");
        shadowOf(webView).pushEntryToHistory(site + "page");
        // The first back must step to the previous entry and keep the activity; the second, with
        // history at its first entry, must finish it.
        activity.onBackPressed();
        assertEquals(site, webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkShowsDisconnectedAndBackLeaves() {
        // A null network with a ready SIM tests the network check on its own.
        Zzseter activity = open(null, TelephonyManager.SIM_STATE_READY);
        assertDisconnected(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectingCountsAsOnlineButSimMustBeReady() {
        // A mobile network still connecting, not yet connected.
        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING);
        // The web view must still appear, so being online means connected or connecting, not only
        // connected.
        webViewOf(open(connecting, TelephonyManager.SIM_STATE_READY));
        // Each open builds a new activity, so the three cases do not interfere; with Wi-Fi
        // connected, an absent or unknown SIM must still give the disconnected screen.
        assertDisconnected(open(CONNECTED, TelephonyManager.SIM_STATE_ABSENT));
        assertDisconnected(open(CONNECTED, TelephonyManager.SIM_STATE_UNKNOWN));
    }
}
