/*
 * Shows a splash ad when the app comes back to the foreground, then leaves through nextActivity.
 * initData first refreshes the stored screen-inside config time when it has expired. It then
 * refreshes the ad config and, 500 ms later, requests an ad into splashContainer. adShow and
 * adError each start a 3 s skip progress bar whose end calls nextActivity. adClose and a result
 * for request code 100 call it as well. nextActivity may open ScreenInsideActivity depending on
 * the update flag and the network type, then finishes this screen.
 */
package com.quatatec.master.cleanking.mvp.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.comm.jksdk.aaa.AdAAAAAListener;
import com.comm.jksdk.aaa.AdInfo;
import com.comm.jksdk.aaa.CommonAA;
import com.comm.jksdk.ad.listener.AdManager;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.quatatec.master.cleanking.R;
import com.quatatec.master.cleanking.di.component.DaggerSplashADHotComponent;
import com.quatatec.master.cleanking.mvp.contract.SplashADHotContract;
import com.quatatec.master.cleanking.mvp.presenter.SplashADHotPresenter;
import com.quatatec.master.cleanking.utils.NetworkUtils;
import com.quatatec.master.cleanking.utils.PreferenceUtil;
import com.quatatec.master.cleanking.widget.RoundProgressBar;

import org.json.JSONObject;

/**
 *@Description 热启动 开屏广告页面
 */
public class SplashADHotActivity extends BaseActivity<SplashADHotPresenter> implements SplashADHotContract.View{
    @BindView(R.id.error_ad_iv)
    ImageView errorAdIv;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.app_logo)
    ImageView appLogo;
    @BindView(R.id.iv_biglogo)
    ImageView ivBiglogo;
    @BindView(R.id.skip_view)
    RoundProgressBar skipView;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;

    private AdManager mAdManager;
    /**
     * Defaults to a single space. It is read only when the skip view is tapped, as the ad_id
     * value.
     */
    private String mAdTitle = " ";
    /**
     * Defaults to a single space. It is read only when the skip view is tapped, as the ad_agency
     * value.
     */
    private String mAdSourse = " ";
    /**
     * Checked only when the bar ends, where true stops nextActivity. It is private and is never
     * set in this class, so it stays false.
     */
    private boolean mIsAdError = false;
    private int mBottomAdShowCount = 0;
    private Handler mHandler = new Handler();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSplashADHotComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();
        return R.layout.activity_splash_ad_hot;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The screen-inside config time is refreshed only when isScreenInsideTimeExpired returns true.
        if(PreferenceUtil.isScreenInsideTimeExpired()){
            //刷新息屏广告参数配置时间
            PreferenceUtil.saveScreenInsideTime();
        }
        // Ad config is refreshed on every hot start, with no network check first.
        CommonAA.adConf4Net();
        // The ad request is delayed 500 ms after the config refresh call, using the Handler
        // created with the activity.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initGeekSdkAD();
            }
        },500);

        // A tap clears the bar's animation and puts the two ad fields into a local JSONObject.
        // Navigation is still left to the ad or bar callbacks.
        skipView.setOnClickListener((v->{
            //点击跳过 取消进度条动画
            skipView.clearAnimation();

            JSONObject dataJson = new JSONObject();
            try {
                dataJson.put("ad_id", mAdTitle);
                dataJson.put("ad_agency", mAdSourse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }
    //初始化极客sdk-广告
    private void initGeekSdkAD() {
        // Uses the same "cold_splash" position key as the cold-start screen.
        CommonAA.getAd(splashContainer, "cold_splash", new AdAAAAAListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                Log.e("cleaner", "cleaner  spadhott : adSuccess :"+adInfo.toString());
            }

            @Override
            public void adShow(AdInfo adInfo) {
                Log.e("cleaner", "cleaner  test : adShow :"+adInfo.toString());
                showProgressBar();
            }

            @Override
            public void adClicked(AdInfo adInfo) {
                Log.e("cleaner", "cleaner  test : adClicked :"+adInfo.toString());

            }

            @Override
            public void adClose(AdInfo adInfo) {
                //广告关闭,进入下一页面
                Log.e("cleaner", "cleaner  test : adClose :"+adInfo.toString());
                // Logging comes first here, then the screen moves on.
                nextActivity();
            }

            @Override
            public void adError(AdInfo adInfo, int i, String s) {
                // An ad error still starts the 3 s bar, so the screen leaves about 3 s after the
                // failure.
                showProgressBar();
                Log.e("cleaner", "cleaner  test :adError:"+adInfo.toString()+"\n errorCode:"+i+" \n errorMsg:"+s);
            }
        });
    }

    //开启广告展示进度条
    private void showProgressBar() {
        // Unlike the cold-start version, this has no null or isActivityEnable guard before
        // touching skipView.
        skipView.setVisibility(View.VISIBLE);
        //进度条总时长3s
        skipView.startAnimation(3 * 1000, new LinearInterpolator(), new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (!mIsAdError){
                    nextActivity();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 100 takes the same exit as an ad close.
        if (requestCode == 100) {
            nextActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back and Home so that leaving always goes through nextActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ScreenInsideActivity opens only when the version is unchanged and the network is neither 2G,
     * 3G nor absent. The splash leaves in every case, once.
     */
    public void nextActivity() {
        // Returns early, without finishing, when isActivityEnable reports false.
        if(!isActivityEnable()) return;

        // A false update flag means the installed version matches the stored one. Only then is
        // ScreenInsideActivity considered.
        if(!PreferenceUtil.isHaseUpdateVersion()){//如果版本一致情况跳转极客息屏

            // getNetworkType is read up to three times. Any type other than 3G, 2G or none, such
            // as Wi-Fi or 4G, passes. For example, on 2G the first check passes and the second
            // fails, so only finish runs.
            if((NetworkUtils.getNetworkType()!= NetworkUtils.NetworkType.NETWORK_3G)&&
                    (NetworkUtils.getNetworkType()!=NetworkUtils.NetworkType.NETWORK_2G)&&
                    (NetworkUtils.getNetworkType()!=NetworkUtils.NetworkType.NETWORK_NO)){//wifi 和4g网络情况下开启息屏界面
                startActivity(new Intent(this, ScreenInsideActivity.class));
            }
        }
        finish();
    }
}
