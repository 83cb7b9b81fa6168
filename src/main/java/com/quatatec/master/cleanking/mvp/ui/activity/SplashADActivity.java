/*
 * Runs the cold-start splash screen. It either asks for consent to the user agreement or, once
 * consent is stored, shows a full-screen ad in splashContainer and then moves to MainActivity.
 * initData picks the path. A stored agreement version that matches leads to an ad config refresh
 * and an ad request 500 ms later when online, or to a roughly 1.1 s timer when offline. Any other
 * stored value shows UserAgreementDialog. Ad callbacks start a 3 s RoundProgressBar whose end, an
 * ad close, or a result for request code 100 leads to jumpActivity, which opens MainActivity and
 * finishes this screen.
 */
package com.quatatec.master.cleanking.mvp.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.quatatec.master.cleanking.di.component.DaggerSplashADComponent;
import com.quatatec.master.cleanking.mvp.contract.SplashADContract;
import com.quatatec.master.cleanking.mvp.presenter.SplashADPresenter;
import com.quatatec.master.cleanking.utils.NetworkUtils;
import com.quatatec.master.cleanking.utils.PreferenceUtil;
import com.quatatec.master.cleanking.widget.RoundProgressBar;
import com.quatatec.master.cleanking.widget.UserAgreementDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * @Description 冷启动 开屏广告页面
 */
public class SplashADActivity extends BaseActivity<SplashADPresenter> implements SplashADContract.View {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.linear_sp_content)
    RelativeLayout linearSpContent;
    @BindView(R.id.skip_view)
    RoundProgressBar skipView;
    @BindView(R.id.error_ad_iv)
    ImageView errorAdIv;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;

    private AdManager mAdManager;
    private boolean mIsOpen;
    private int mBottomAdShowCount = 0;
    /**
     * No-argument Handler, bound to the looper of the thread that constructs the activity; used
     * only to delay the ad request.
     */
    private Handler mHandler = new Handler();
    private UserAgreementDialog userAgreementDialog;
    /**
     * Read only in the progress bar's end callback, where true stops jumpActivity. It is private
     * and is not assigned anywhere in this class, so it keeps its initial false.
     */
    private boolean mIsAdError = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and this view, then injects this
        // activity's presenter.
        DaggerSplashADComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Sets the navigation bar colour before returning the layout resource id for this screen.
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();
        return R.layout.activity_splash_ad;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // An empty value means no agreement version was ever accepted, so the dialog branch runs.
        String lastUserAgreementVersion=PreferenceUtil.getUserAgreementVersion();
        // Only an exact match with the expected version skips the dialog. An older stored version
        // is treated like a first install and shows the dialog again.
        if(!TextUtils.isEmpty(lastUserAgreementVersion)&&TextUtils.equals(lastUserAgreementVersion,
                "1.1.2")){//表示已同意过当前版本的用户协议,不需要显示用户协议弹窗
            if(NetworkUtils.isNetConnected()){//有网情况下需要初始化极客sdk广告
                CommonAA.adConf4Net();
                // The ad request runs 500 ms after adConf4Net is called, on mHandler's thread.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initJkSdkAD();
                    }
                },500);
            }else{
                // Offline there is no ad; the splash just waits for the timer and then moves on.
                coolStartActivity();
            }
            // Saved on the consented path whether online or not, but never on the dialog path.
            PreferenceUtil.saveCoolStartTime();
        }else{//第一次安装/升级新版本 程序
            userAgreementDialog=new UserAgreementDialog(SplashADActivity.this);
            // Index 0 and 1 both record the first open and go straight to MainActivity, so this
            // launch shows no ad. Index 2 and 3 open a web page and leave the dialog and the
            // splash in place.
            userAgreementDialog.setOnItemClickListener((index)->{
                switch (index){
                    case 0://同意并进入
                    case 1:
                        PreferenceUtil.saveFirstOpenApp();
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                        break;
                    case 2://用户协议
                        startActivity(new Intent(this, AgentWebViewActivity.class).putExtra("web_url", "https://www.agreement-docs.example/doc/agreement_clear.html"));
                        break;
                    case 3://隐私政策
                        String title=getResources().getString(R.string.app_name);
                        String pri_url="";
                        // The privacy URL is chosen by comparing the app_name resource with two
                        // fixed titles. Any other title sends an empty web_url.
                        if(title.equals("清理大师2")){
                            pri_url="https://www.cleaner-docs.example/doc/privacy_clean.html";
                        }else if(title.equals("记忆大师")){
                            pri_url="https://www.cleaner-docs.example/doc/privacy_clear_remember.html";
                        }else{
                            pri_url="";
                        }
                        startActivity(new Intent(this, AgentWebViewActivity.class).putExtra("web_url",pri_url));
                        break;
                }
            });
            userAgreementDialog.show();
        }

        // A tap only clears the bar's animation. Navigation still depends on the ad close or the
        // bar's end callback.
        skipView.setOnClickListener((v -> {
            //点击跳过 取消进度条动画
            skipView.clearAnimation();
        }));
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
        // A result for request code 100 moves on to MainActivity, the same way an ad close does.
        if (requestCode == 100) {
            jumpActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home, so the splash cannot be left with these keys
        // before it navigates itself.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化极客广告
     */
    private void initJkSdkAD(){
        // Requests the ad for the "cold_splash" position and lets it render into splashContainer.
        // The listener's callbacks drive the rest of the flow.
        CommonAA.getAd(splashContainer, "cold_splash", new AdAAAAAListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                Log.e("cleaner", "cleaner  test : adSuccess :"+adInfo.toString());
            }

            @Override
            public void adShow(AdInfo adInfo) {
                Log.e("cleaner", "cleaner  test : adShow :"+adInfo.toString());
                //render 成功后才开启广告展示，这样可以避免广告未render成功跳过
                showProgressBar();
            }

            @Override
            public void adClicked(AdInfo adInfo) {
                Log.e("cleaner", "cleaner  test : adClicked :"+adInfo.toString());
            }

            @Override
            public void adClose(AdInfo adInfo) {
                //广告关闭,加载主界面
                jumpActivity();
                Log.e("cleaner", "cleaner  test : adClose :"+adInfo.toString());
            }

            @Override
            public void adError(AdInfo adInfo, int i, String s) {
                // A failed ad also starts the 3 s bar, so the screen still reaches MainActivity
                // about 3 s after the error.
                showProgressBar();
                Log.e("cleaner", "cleaner  test :adError:"+adInfo.toString()+"\n errorCode:"+i+" \n errorMsg:"+s);
            }
        });
    }

    private void showProgressBar(){
        //进度条总时长3s
        if(skipView==null||!isActivityEnable()) return;
        skipView.setVisibility(View.VISIBLE);
        // 3 * 1000 = 3000 ms, filled at a constant rate by the LinearInterpolator.
        skipView.startAnimation(3 * 1000, new LinearInterpolator(), new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Clears the stored show-ad flag each time the bar finishes, before any
                // navigation.
                PreferenceUtil.saveShowAD(false);

                if (!mIsAdError){
                    jumpActivity();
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

    /**
     * Kept so that onDestroy can dispose the pending timer.
     */
    private Disposable mSubscription;//定时器订阅
    /**
     * 开启定时器，1秒后跳转主界面
     */
    public void coolStartActivity() {
        // Observable.timer emits once after 1000 ms on RxJava's computation scheduler. observeOn
        // then moves that emission to the main thread, and a further 100 ms post puts the jump
        // about 1100 ms after this call.
        mSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jumpActivity();
                        }
                    }, 100);
                });
    }

    /**
     * Shared end point for ad close, bar end, the offline timer and request code 100. The
     * isActivityEnable check lets a late call return without starting MainActivity.
     */
    public void jumpActivity() {
        if(!isActivityEnable()) return;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the timer from emitting after destruction. The reference is then cleared
        // so a repeat call does nothing.
        if (mSubscription != null) {
            mSubscription.dispose();
            mSubscription = null;
        }
        super.onDestroy();
    }
}
