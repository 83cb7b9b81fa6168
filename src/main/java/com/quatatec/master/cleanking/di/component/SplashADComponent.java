/*
 * Dagger component that injects SplashADActivity. Its builder takes the activity as the contract
 * view plus the app component supplying shared bindings, and both must be given before build().
 */
package com.quatatec.master.cleanking.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quatatec.master.cleanking.mvp.contract.SplashADContract;
import com.quatatec.master.cleanking.mvp.ui.activity.SplashADActivity;

import dagger.BindsInstance;
import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface SplashADComponent {
    void inject(SplashADActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(SplashADContract.View view);

        Builder appComponent(AppComponent appComponent);

        SplashADComponent build();
    }
}
