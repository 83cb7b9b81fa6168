/* Stand-in for MVPArms' BaseApplication: builds the AppComponent and keeps the running application. */
package com.jess.arms.base;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.DaggerAppComponent;

public class BaseApplication extends Application {
    private static BaseApplication sInstance;
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Built with no modules here, unlike MVPArms, which configures it through its AppDelegate.
        mAppComponent = DaggerAppComponent.create();
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
