/*
 * Keeps splash state in the private "cleanking" preferences: the app version whose agreement was
 * accepted, the cold start time, an ad flag and when the screen-inside time was last saved. Each
 * call fetches the preferences afresh. Writes use apply, so the in-memory value changes at once
 * and the disk write is queued.
 */
package com.quatatec.master.cleanking.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jess.arms.base.BaseApplication;

public class PreferenceUtil {
    /** How long a saved screen-inside config time stays fresh. */
    public static final long SCREEN_INSIDE_INTERVAL = 24 * 60 * 60 * 1000L;

    private static SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getSharedPreferences("cleanking", Context.MODE_PRIVATE);
    }

    /** The app version whose user agreement was accepted. */
    public static String getUserAgreementVersion() {
        // Returns an empty string until saveFirstOpenApp has run.
        return getPreferences().getString("first_open_app", "");
    }

    public static void saveFirstOpenApp() {
        getPreferences().edit().putString("first_open_app", getVersionName()).apply();
    }

    /**
     * True whenever the stored version differs from the installed one, including before any
     * agreement. For example, stored "1.1.1" with installed "1.1.2" gives true.
     */
    public static boolean isHaseUpdateVersion() {
        return !TextUtils.equals(getUserAgreementVersion(), getVersionName());
    }

    public static void saveCoolStartTime() {
        getPreferences().edit().putLong("cool_start_time", System.currentTimeMillis()).apply();
    }

    public static void saveShowAD(boolean showAD) {
        getPreferences().edit().putBoolean("show_ad", showAD).apply();
    }

    public static boolean isScreenInsideTimeExpired() {
        // A missing time reads as 0, so it counts as expired. Because of >=, a time saved exactly
        // one interval ago is expired too.
        return System.currentTimeMillis() - getPreferences().getLong("screen_inside_time", 0) >= SCREEN_INSIDE_INTERVAL;
    }

    public static void saveScreenInsideTime() {
        getPreferences().edit().putLong("screen_inside_time", System.currentTimeMillis()).apply();
    }

    private static String getVersionName() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gives an empty version name instead of an exception.
            return "";
        }
    }
}
