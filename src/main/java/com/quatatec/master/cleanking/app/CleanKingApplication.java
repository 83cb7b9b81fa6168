/*
 * Initialises the analytics wrapper for a fixed channel, then watches every activity's lifecycle
 * to tell when the app comes back from the background. A counter of started activities rises in
 * onActivityStarted and falls in onActivityStopped. When it rises from zero after the first
 * launch, the activity coming to the front starts the hot-start splash, unless that activity is
 * itself a splash screen.
 */
package com.quatatec.master.cleanking.app;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.os.Bundle;

import com.jess.arms.base.BaseApplication;
import com.jk.umeng.SupportUmengImpl;
import com.quatatec.master.cleanking.mvp.ui.activity.SplashADActivity;
import com.quatatec.master.cleanking.mvp.ui.activity.SplashADHotActivity;

public class CleanKingApplication extends BaseApplication implements ActivityLifecycleCallbacks {
    public static final String CHANNEL = "official";
    /**
     * Number of activities started and not yet stopped; zero means nothing of the app is visible.
     */
    private int mStartedActivities;
    private boolean mLaunched;

    @Override
    public void onCreate() {
        super.onCreate();
        SupportUmengImpl umeng = new SupportUmengImpl();
        umeng.preInit(this, CHANNEL);
        umeng.initConfig(CHANNEL, this, null, null);
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * The post-increment tests the old count, so only a 0 to 1 rise counts. For example, after
     * going home the count is 0, and reopening MainActivity makes it 1 and starts the hot splash.
     * The cold start is skipped because mLaunched is still false then.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // Back in the foreground: show the hot-start splash.
        if (mStartedActivities++ == 0 && mLaunched
                && !(activity instanceof SplashADActivity || activity instanceof SplashADHotActivity)) {
            activity.startActivity(new Intent(activity, SplashADHotActivity.class));
        }
        mLaunched = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
