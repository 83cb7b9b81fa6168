/*
 * Contract for the splash ad screen; its View adds nothing beyond IView.
 */
package com.quatatec.master.cleanking.mvp.contract;

import com.jess.arms.mvp.IView;

public interface SplashADContract {
    interface View extends IView {
    }
}
