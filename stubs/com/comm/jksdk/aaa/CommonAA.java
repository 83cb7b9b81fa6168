/* Stand-in for the maker's ad SDK (served by no registry): shows one placeholder ad instead of a real one. */
package com.comm.jksdk.aaa;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class CommonAA {
    private static boolean sConfigured;

    public static void adConf4Net() {
        sConfigured = true;
    }

    public static void getAd(ViewGroup container, String position, AdAAAAAListener listener) {
        AdInfo info = new AdInfo(position);
        Context context = container.getContext();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (!sConfigured || network == null || !network.isConnected()) {
            listener.adError(info, 1, sConfigured ? "no network" : "not configured");
            return;
        }
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        ad.setOnClickListener(v -> {
            listener.adClicked(info);
            listener.adClose(info);
        });
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.adSuccess(info);
        listener.adShow(info);
    }
}
