/*
 * Dagger component for SplashADHotActivity, built like the cold splash one. Set the hot contract
 * view and the app component on the builder, then call build() and inject.
 */
package com.quatatec.master.cleanking.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quatatec.master.cleanking.mvp.contract.SplashADHotContract;
import com.quatatec.master.cleanking.mvp.ui.activity.SplashADHotActivity;

import dagger.BindsInstance;
import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface SplashADHotComponent {
    void inject(SplashADHotActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(SplashADHotContract.View view);

        Builder appComponent(AppComponent appComponent);

        SplashADHotComponent build();
    }
}
