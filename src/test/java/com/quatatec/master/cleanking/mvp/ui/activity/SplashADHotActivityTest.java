/*
 * Tests the hot-start splash shown when the app returns to the foreground, reusing the network,
 * idle and intent helpers of SplashADActivityTest. Setup stores the installed version as accepted
 * so the agreement never blocks, starts on Wi-Fi and pauses the choreographer so the skip bar runs
 * on the fake clock. Unlike the cold splash, it moves on to the screen-inside page, and only when
 * the network is fast and the version unchanged.
 */
package com.quatatec.master.cleanking.mvp.ui.activity;

import static android.telephony.TelephonyManager.*;
import static android.view.KeyEvent.*;
import static com.quatatec.master.cleanking.mvp.ui.activity.SplashADActivityTest.*;
import static org.junit.Assert.*;

import android.view.View;

import com.quatatec.master.cleanking.utils.PreferenceUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SplashADHotActivityTest {
    private static final String SCREEN_INSIDE = ".mvp.ui.activity.ScreenInsideActivity";

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        PreferenceUtil.saveFirstOpenApp();
        network(-1);
    }

    private static SplashADHotActivity start() {
        return Robolectric.buildActivity(SplashADHotActivity.class).setup().get();
    }

    @Test
    public void comingBackToForeground_startsHotSplashUnlessSplashComesBack() {
        // Trace of the start counter. Stopping and restarting the splash takes it to 0 and back to
        // 1 on a splash, so no hot splash starts. Main then makes 2, and stopping the splash
        // leaves 1. Stopping main gives 0, and its restart is a 0 to 1 rise on a non-splash
        // activity.
        ActivityController<SplashADActivity> splash = Robolectric.buildActivity(SplashADActivity.class).setup();
        splash.pause().stop().restart().resume();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        splash.pause().stop();
        assertNull(nextStarted());
        main.pause().stop().restart();
        assertEquals(".mvp.ui.activity.SplashADHotActivity", nextStarted());
    }

    @Test
    public void screenInsideTime_savedWhenMissingOrADayOld() {
        long now = System.currentTimeMillis();
        // A time one minute old is fresh and must be kept. A time exactly one interval old is
        // expired (>=), so starting must save a new time no earlier than now.
        for (long saved : new long[]{now - 60_000, now - PreferenceUtil.SCREEN_INSIDE_INTERVAL}) {
            preferences().edit().putLong("screen_inside_time", saved).commit();
            start();
            long time = preferences().getLong("screen_inside_time", 0);
            assertTrue(saved == now - 60_000 ? time == saved : time >= now);
        }
    }

    @Test
    public void adShownOrFailed_barThenNextActivity() {
        // -1 means Wi-Fi, where the ad shows; null means no network, where the ad fails. The skip
        // bar still shows and runs its 3 s. Afterwards Wi-Fi opens screen-inside, no network opens
        // nothing, and the splash finishes either way.
        for (Integer network : new Integer[]{-1, null}) {
            network(network);
            SplashADHotActivity splash = start();
            idle(500);
            assertEquals(View.VISIBLE, splash.skipView.getVisibility());
            idle(2900);
            assertNull(nextStarted());
            idle(200);
            assertEquals(network == null ? null : SCREEN_INSIDE, nextStarted());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void adCloseSkipOrResultHundred_moveOnAtOnce_backHomeSwallowed() {
        // Way 0 clicks the ad, way 1 the skip bar, and way 2 swallows back and home and then
        // delivers a result for request 100. Each must open screen-inside at once.
        for (int way = 0; way < 3; way++) {
            SplashADHotActivity splash = start();
            idle(500);
            if (way < 2) {
                (way == 0 ? splash.splashContainer.getChildAt(0) : splash.skipView).performClick();
            } else {
                assertTrue(splash.onKeyDown(KEYCODE_BACK, null) && splash.onKeyDown(KEYCODE_HOME, null));
                splash.onActivityResult(100, 0, null);
            }
            assertEquals(SCREEN_INSIDE, nextStarted());
        }
    }

    @Test
    public void nextActivity_opensScreenInsideOnlyOnSameVersionAndFastNetwork_finishesAlways() {
        // GPRS, HSPA and no network must finish the splash without starting anything. LTE, NR and
        // Wi-Fi must open screen-inside, though NetworkUtils classes NR as NETWORK_UNKNOWN.
        for (Integer slow : new Integer[]{NETWORK_TYPE_GPRS, NETWORK_TYPE_HSPA, null}) {
            network(slow);
            SplashADHotActivity splash = start();
            splash.nextActivity();
            assertTrue(nextStarted() == null && splash.isFinishing());
        }
        for (int fast : new int[]{NETWORK_TYPE_LTE, NETWORK_TYPE_NR, -1}) {
            network(fast);
            start().nextActivity();
            assertEquals(SCREEN_INSIDE, nextStarted());
        }
        // An accepted version other than the installed one must block screen-inside even on Wi-Fi.
        preferences().edit().putString("first_open_app", "1.1.1").commit();
        SplashADHotActivity splash = start();
        splash.nextActivity();
        assertTrue(nextStarted() == null && splash.isFinishing());
    }
}
