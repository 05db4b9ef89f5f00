/*
 * Checks what launching the activity does: the ClientData call to the game, the display cutout
 * mode, the advertising id, and the analytics and SolarEngine set-up. It also checks how
 * AndroidNDK routes engine messages and how the bundle checks answer for different bundle ids.
 * Each test builds its own activity, and the static bundle id is put back after each.
 */
package com.game;

import static com.game.AppLauncher.launch;
import static com.game.AppLauncher.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ndk.AndroidNDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void restoreBundleId() {
        AppConfig.bundleId = "com.samplestudio.boomarena";
    }

    @Test
    public void launcherActivityStartsAndTellsTheGame() {
        AppActivity App = launch();

        // The device id and the country "de" are the ones AppLauncher sets, while the other two
        // values come from Robolectric's emulated device.
        assertEquals(List.of("ClientData(5f2b9c1e7d3a4b60, Android 35, robolectric, de)"), log("Game"));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, App.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(App).getId(), App.AdId);
        assertTrue(log("FirebaseAnalytics").contains("getInstance: analytics set up for com.game"));
        assertEquals(List.of("preInit YOUR_SOLAR_ENGINE_APP_KEY", "initialize YOUR_SOLAR_ENGINE_APP_KEY SolarEngineConfig{logEnabled=true}"), log("SolarEngine"));
    }

    @Test
    public void notTaskRootRegistersButStopsEarly() {
        // Built directly rather than through launch(), so that isTaskRoot can be made false before
        // setup() runs onCreate. SetGameName still reaches the activity, so it has registered with
        // AndroidNDK. It sends no ClientData and sets up neither Firebase nor SolarEngine.
        ActivityController<AppActivity> Controller = Robolectric.buildActivity(AppActivity.class);
        Shadows.shadowOf(Controller.get()).setIsTaskRoot(false);
        AppActivity App = Controller.setup().get();

        AndroidNDK.ReceiveNDKMessage("SetGameName", "{\"GameName\":\"Arena\"}");

        assertEquals("Arena", App.GameName);
        assertTrue(log("Game").isEmpty());
        assertNull(App.Firebase);
        assertNull(App.SolarEngine);
    }

    @Test
    public void engineMessageRunsTheNamedHandlerWithItsData() {
        AppActivity App = launch();

        AndroidNDK.ReceiveNDKMessage("SetGameName", "{\"GameName\":\"Arena\"}");

        assertEquals("Arena", App.GameName);
    }

    @Test
    public void unknownHandlerOrBadDataIsLoggedAndDropped() {
        AppActivity App = launch();

        AndroidNDK.ReceiveNDKMessage("NoSuchHandler", "{}");
        // Both messages are dropped and logged under the empty tag. The unknown name fails the
        // method lookup with and without a JSONObject parameter. "not json" fails parsing before
        // any handler runs, so GameName stays null.
        AndroidNDK.ReceiveNDKMessage("SetGameName", "not json");

        assertNull(App.GameName);
        assertTrue(log("").containsAll(List.of("## ReceiveNDKMessage dropped NoSuchHandler - {}", "## ReceiveNDKMessage dropped SetGameName - not json")));
    }

    @Test
    public void bundleChecksAnswerFromTheBundleId() {
        AppActivity App = launch();
        // The default bundle id answers true to both checks. The colorblock id answers true only
        // to IsNoBanner. Any other id answers false to both.
        assertTrue(App.IsNoBanner());
        assertTrue(App.IsBoomArena());

        AppConfig.bundleId = "com.demostudio.colorblock";
        assertTrue(App.IsNoBanner());
        assertFalse(App.IsBoomArena());

        AppConfig.bundleId = "com.demostudio.other";
        assertFalse(App.IsNoBanner());
        assertFalse(App.IsBoomArena());
    }
}
