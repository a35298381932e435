/*
 * Static checks for whether a data connection and a SIM are usable; each returns false when its
 * system service is unavailable.
 */
package com.renvilix.xusta.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        if(cm!=null){
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // A link that is still connecting also counts as connected.
            if(ni != null && ni.isConnectedOrConnecting())
                result = true;
            }
        return result;
    }

    public static boolean isSimReady(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Starting from SIM_STATE_UNKNOWN makes a missing TelephonyManager report the SIM as not
        // ready.
        int simState = TelephonyManager.SIM_STATE_UNKNOWN;
        if(tm!=null) {
            simState = tm.getSimState();
        }
        return (simState == TelephonyManager.SIM_STATE_READY);
    }


}
