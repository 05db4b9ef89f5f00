/*
 * Sends the engine's messages for analytics events, vibration, haptics and the in-app review
 * through AndroidNDK.ReceiveNDKMessage to a launched activity. Each effect is checked through
 * Robolectric's shadows or the tagged log, which is emptied after launch.
 */
package com.game;

import static com.game.AppLauncher.launch;
import static com.game.AppLauncher.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Vibrator;
import android.view.HapticFeedbackConstants;

import com.ndk.AndroidNDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

    AppActivity App;

    @Before
    public void start() {
        App = launch();
        ShadowLog.clear();
    }

    @Test
    public void gameEventsReachAnalyticsAndSolarEngine() {
        AndroidNDK.ReceiveNDKMessage("PluginEventLog", "{\"Event\":\"level_start\"}");
        AndroidNDK.ReceiveNDKMessage("PluginEventLog", "{\"Event\":\"level_win\"}");
        // Data without an Event key logs nothing to either service, as the exact lists show.
        AndroidNDK.ReceiveNDKMessage("PluginEventLog", "{\"Level\":\"3\"}");

        assertEquals(List.of("logEvent level_start null", "logEvent level_win null"), log("FirebaseAnalytics"));
        assertEquals(List.of("track level_start null", "track level_win null"), log("SolarEngine"));
    }

    @Test
    public void vibrateVibratesFor200ms() {
        AndroidNDK.ReceiveNDKMessage("SoundManageVibrate", "{}");

        // The shadow reports the duration of the last vibration, which must be 200 ms.
        assertEquals(200, Shadows.shadowOf(App.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void hapticPerformsAContextClick() {
        AndroidNDK.ReceiveNDKMessage("SoundManageHaptic", "{}");

        assertEquals(HapticFeedbackConstants.CONTEXT_CLICK, Shadows.shadowOf(App.getWindow().getDecorView()).lastHapticFeedbackPerformed());
    }

    @Test
    public void inAppReviewIsRequestedAndLaunched() {
        AndroidNDK.ReceiveNDKMessage("InAppReview", "{}");

        // The review is first requested and then launched on the activity, in that order, and both
        // lines name the package com.game.
        assertEquals(List.of("review flow requested for com.game", "review flow launched on AppActivity for com.game"), log("Review"));
    }
}
