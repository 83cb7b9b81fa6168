/*
 * Checks that SupportUmengImpl passes each call straight on to the Umeng SDK's static entry
 * points. Before each test, UMConfigure and MobclickAgent are swapped for Mockito static mocks
 * that only record calls. After each test they are closed, because an open static mock makes the
 * next mockStatic of the same class on that thread fail. Robolectric supplies the application, so
 * the app's own start-up can run against the mocks.
 */
package com.jk.umeng;

import static org.mockito.Mockito.mockStatic;

import android.app.Activity;

import com.quatatec.master.cleanking.app.CleanKingApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.PageMode;
import com.umeng.commonsdk.UMConfigure;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SupportUmengImplTest {
    /**
     * Key that every preInit and init call is expected to carry, whatever the channel.
     */
    private static final String KEY = "YOUR_UMENG_APP_KEY";
    /**
     * The cast holds only while the manifest names CleanKingApplication as the application class.
     */
    private final CleanKingApplication app = (CleanKingApplication) RuntimeEnvironment.getApplication();
    private final SupportUmengImpl umeng = new SupportUmengImpl();
    private MockedStatic<UMConfigure> config;
    private MockedStatic<MobclickAgent> agent;

    @Before
    public void mockSdk() {
        config = mockStatic(UMConfigure.class);
        agent = mockStatic(MobclickAgent.class);
    }

    @After
    public void closeMocks() {
        config.close();
        agent.close();
    }

    @Test
    public void appStart_initialisesSdkThroughWrapper() {
        // Robolectric already created the app before the mocks existed, so onCreate is called
        // again to record its calls. The expected 1 and null show how the wrapper fills in the two
        // nulls the app passes.
        app.onCreate();
        config.verify(() -> UMConfigure.preInit(app, KEY, "official"));
        config.verify(() -> UMConfigure.init(app, KEY, "official", 1, null));
    }

    @Test
    public void init_forwardsArguments() {
        umeng.preInit(app, "store");
        umeng.initConfig("store", app, 2, "secret");
        umeng.setLogEnabled(true);
        umeng.setProcessEvent(true);
        umeng.setCatchUncaughtExceptions(false);
        config.verify(() -> UMConfigure.preInit(app, KEY, "store"));
        config.verify(() -> UMConfigure.init(app, KEY, "store", 2, "secret"));
        config.verify(() -> UMConfigure.setLogEnabled(true));
        config.verify(() -> UMConfigure.setProcessEvent(true));
        agent.verify(() -> MobclickAgent.setCatchUncaughtExceptions(false));
    }

    @Test
    public void pages_forwardArguments() {
        Activity activity = new Activity();
        umeng.onResume(activity);
        umeng.onPause(activity);
        umeng.onPageStart("home");
        umeng.onPageEnd("home");
        agent.verify(() -> MobclickAgent.onResume(activity));
        agent.verify(() -> MobclickAgent.onPause(activity));
        agent.verify(() -> MobclickAgent.onPageStart("home"));
        agent.verify(() -> MobclickAgent.onPageEnd("home"));
        for (PageMode mode : PageMode.values()) {
            // The wrapper takes 1-based numbers: ordinal 0 is sent as 1, and so on. Each number
            // must map back to the matching PageMode.
            umeng.setPageCollectionMode(mode.ordinal() + 1);
            agent.verify(() -> MobclickAgent.setPageCollectionMode(mode));
        }
    }

    @Test
    public void events_forwardArguments() {
        HashMap<String, String> map = new HashMap<>();
        Map<String, Object> event = new HashMap<>();
        umeng.onEvent(app, "open");
        umeng.onEvent(app, "open", "label");
        umeng.onEvent(app, "open", map);
        umeng.onEventValue(app, "pay", map, 3);
        umeng.onEventObject(app, "buy", event);
        agent.verify(() -> MobclickAgent.onEvent(app, "open"));
        agent.verify(() -> MobclickAgent.onEvent(app, "open", "label"));
        agent.verify(() -> MobclickAgent.onEvent(app, "open", map));
        agent.verify(() -> MobclickAgent.onEventValue(app, "pay", map, 3));
        agent.verify(() -> MobclickAgent.onEventObject(app, "buy", event));
    }

    @Test
    public void nullDefaultsAndUnknownMode() {
        umeng.initConfig(null, app, null, null);
        umeng.setPageCollectionMode(7);
        config.verify(() -> UMConfigure.init(app, KEY, "", 1, null));
        agent.verify(() -> MobclickAgent.setPageCollectionMode(PageMode.AUTO));
    }
}
