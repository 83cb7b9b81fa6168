/*
 * Exercises the splash screen under Robolectric with a paused choreographer, a faked network and
 * the main looper's fake clock, so ad timing can be stepped in milliseconds. Each test seeds the
 * accepted-agreement version in the "cleanking" preferences before building the activity. It then
 * reads the started intents to see where the splash went. The helpers are static and
 * package-visible because the hot-splash test imports them.
 */
package com.quatatec.master.cleanking.mvp.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.*;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.quatatec.master.cleanking.R;
import com.quatatec.master.cleanking.utils.PreferenceUtil;
import com.quatatec.master.cleanking.widget.UserAgreementDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashADActivityTest {
    /**
     * Home screen's class name relative to the package, in the form getShortClassName reports.
     */
    private static final String MAIN = ".mvp.ui.activity.MainActivity";

    @Before
    public void setUp() {
        // Frames wait for the clock, so the skip bar takes its 3 s.
        ShadowChoreographer.setPaused(true);
        // Every test starts on Wi-Fi unless it changes the network itself.
        network(-1);
    }

    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cleanking", 0);
    }

    /** Sets the active network: a mobile subtype, -1 for Wi-Fi, null for none. */
    static void network(Integer subtype) {
        // Subtype is clamped to 0 for Wi-Fi, so -1 only picks the type. For example,
        // network(NETWORK_TYPE_LTE) gives a connected mobile LTE network.
        NetworkInfo info = subtype == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                subtype < 0 ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE,
                Math.max(subtype, 0), true, NetworkInfo.State.CONNECTED);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    /** Runs the main looper in 10 ms steps, so each step may draw a frame. */
    static void idle(long millis) {
        // The loop runs while step < millis, so a length that is not a multiple of 10 rounds up.
        // For example, idle(1005) makes 101 steps, 1010 ms in all.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static Intent nextIntent() {
        // Removes and returns the oldest pending start, so each call sees a given start at most
        // once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextStarted() {
        Intent intent = nextIntent();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    private static SplashADActivity start(String agreedVersion) {
        // commit writes synchronously, so the version is stored before the splash is built and
        // reads it.
        preferences().edit().putString("first_open_app", agreedVersion).commit();
        return Robolectric.buildActivity(SplashADActivity.class).setup().get();
    }

    /**
     * Both "" and "1.1.1" differ from the installed 1.1.2, so the agreement shows and no ad is
     * added to the container. The two links must open a page and leave the dialog up. Agreeing on
     * the first pass and closing on the second must both record 1.1.2, open the home screen and
     * finish the splash.
     */
    @Test
    public void emptyOrOtherAgreementVersion_showsAgreementWithoutAd_itemsWork() {
        for (String version : new String[]{"", "1.1.1"}) {
            SplashADActivity splash = start(version);
            idle(1000);
            Dialog dialog = getLatestDialog();
            assertTrue(dialog instanceof UserAgreementDialog && dialog.isShowing());
            assertEquals(0, splash.splashContainer.getChildCount());
            dialog.findViewById(R.id.tv_agreement).performClick();
            assertTrue(nextIntent().getStringExtra("web_url").endsWith("/agreement_clear.html"));
            dialog.findViewById(R.id.tv_privacy).performClick();
            Intent page = nextIntent();
            assertTrue(page.getStringExtra("web_url").endsWith("/privacy_clean.html"));
            // Building the page with an empty URL checks that it starts without loading anything.
            Robolectric.buildActivity(AgentWebViewActivity.class, page.putExtra("web_url", "")).setup();
            assertTrue(dialog.isShowing());
            dialog.findViewById(version.isEmpty() ? R.id.btn_agree : R.id.btn_close).performClick();
            assertEquals("1.1.2", PreferenceUtil.getUserAgreementVersion());
            assertEquals(MAIN, nextStarted());
            assertTrue(splash.isFinishing() && !dialog.isShowing());
        }
    }

    @Test
    public void agreedWithNetwork_adThenBarThenMain() {
        SplashADActivity splash = start("1.1.2");
        idle(500);
        assertEquals(View.VISIBLE, splash.skipView.getVisibility());
        idle(2900);
        assertNull(nextStarted());
        idle(200);
        // The default is true, so reading false proves the activity wrote the flag.
        assertFalse(preferences().getBoolean("show_ad", true));
        assertEquals(MAIN, nextStarted());
    }

    @Test
    public void adCloseOrSkip_entersMainAtOnce() {
        // The pass with false clicks the ad view and the pass with true clicks skip. Either must
        // open home at once. The following 3 s wait checks that the bar's own end starts nothing
        // more.
        for (boolean skip : new boolean[]{false, true}) {
            SplashADActivity splash = start("1.1.2");
            idle(500);
            (skip ? splash.skipView : splash.splashContainer.getChildAt(0)).performClick();
            assertEquals(MAIN, nextStarted());
            idle(3000);
            assertNull(nextStarted());
        }
    }

    @Test
    public void agreedWithoutNetwork_entersMainAfterTimerUnlessDestroyed() {
        // Runs Rx computation work on the main looper, so the fake clock controls the no-network
        // timer.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        network(null);
        start("1.1.2");
        // The cool start time is saved during start-up, before any timer fires.
        assertTrue(preferences().contains("cool_start_time"));
        idle(1050);
        assertNull(nextStarted());
        // Together with the check above, this places the timer between 1.05 s and 1.15 s after
        // start.
        idle(100);
        assertEquals(MAIN, nextStarted());
        // A second splash destroyed 0.5 s in must not open home when its timer would have fired.
        ActivityController<SplashADActivity> splash = Robolectric.buildActivity(SplashADActivity.class).setup();
        idle(500);
        splash.pause().stop().destroy();
        idle(2000);
        assertNull(nextStarted());
        // Restores the default schedulers for later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void backHomeSwallowed_resultHundredEntersMain() {
        SplashADActivity splash = start("1.1.2");
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null) && splash.onKeyDown(KeyEvent.KEYCODE_HOME, null));
        splash.onActivityResult(100, 0, null);
        assertEquals(MAIN, nextStarted());
    }
}
