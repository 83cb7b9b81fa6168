/*
 * Presenter built by injection for the splash ad screen; it holds no fields and its onDestroy does
 * nothing.
 */
package com.quatatec.master.cleanking.mvp.presenter;

import com.jess.arms.mvp.IPresenter;
import com.quatatec.master.cleanking.mvp.contract.SplashADContract;

import javax.inject.Inject;

public class SplashADPresenter implements IPresenter {
    @Inject
    public SplashADPresenter(SplashADContract.View rootView) {
    }

    @Override
    public void onDestroy() {
    }
}
