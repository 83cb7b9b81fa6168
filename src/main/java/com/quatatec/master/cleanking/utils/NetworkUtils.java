/*
 * Reports whether the device has a connected network and sorts that network into Wi-Fi or a mobile
 * generation. Both public methods read the active network afresh from the application instance's
 * ConnectivityManager on each call, so nothing is cached between calls.
 */
package com.quatatec.master.cleanking.utils;

import static android.telephony.TelephonyManager.*;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jess.arms.base.BaseApplication;

public class NetworkUtils {
    /**
     * NETWORK_NO means no connected network; NETWORK_UNKNOWN means connected, but with a subtype
     * the switch below does not list.
     */
    public enum NetworkType {
        NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    /**
     * An active network that is not yet connected is treated like no network, so callers get null
     * in both cases.
     */
    private static NetworkInfo getConnectedNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetConnected() {
        return getConnectedNetwork() != null;
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getConnectedNetwork();
        if (info == null) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // Any network other than Wi-Fi is sorted by its mobile subtype. For example, HSPA gives
        // NETWORK_3G and LTE gives NETWORK_4G. An unlisted subtype such as NR falls through to
        // NETWORK_UNKNOWN.
        switch (info.getSubtype()) {
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            case NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
