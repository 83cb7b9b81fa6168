/*
 * Presenter injected into the hot splash screen through its constructor; it keeps no state, and
 * its onDestroy has nothing to release.
 */
package com.quatatec.master.cleanking.mvp.presenter;

import com.jess.arms.mvp.IPresenter;
import com.quatatec.master.cleanking.mvp.contract.SplashADHotContract;

import javax.inject.Inject;

public class SplashADHotPresenter implements IPresenter {
    @Inject
    public SplashADHotPresenter(SplashADHotContract.View rootView) {
    }

    @Override
    public void onDestroy() {
    }
}
