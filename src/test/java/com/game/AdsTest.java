/*
 * Drives the activity's ad handlers through AndroidNDK.ReceiveNDKMessage, as the engine would, and
 * checks the effects in the tagged log and the view tree. It reads the game calls under "Game",
 * the consent and impression events under "FirebaseAnalytics" and "SolarEngine", and where the
 * banner view sits in the layout. Each test gets a freshly launched activity with an emptied log.
 * AppConfig's bundle id and rewarded ad unit id are static and are put back after every test. Log
 * lines are compared as exact strings, so a change to a message's wording breaks these tests.
 */
package com.game;

import static com.game.AppLauncher.launch;
import static com.game.AppLauncher.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.ndk.AndroidNDK;
import com.unity3d.mediation.LevelPlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The consent line expected once every consent signal is granted, as after the consent
     * gathering that PluginAdInit runs in these tests.
     */
    static final String GRANTED = "setConsent {AD_STORAGE=GRANTED, AD_USER_DATA=GRANTED, ANALYTICS_STORAGE=GRANTED, AD_PERSONALIZATION=GRANTED}";

    AppActivity App;

    // The ads SDK keeps its impression listeners for the whole process: drop the earlier tests' activities
    @Before
    public void start() throws Exception {
        // The list is private and static, so it is reached by reflection. Clearing it before
        // launch() leaves only the new activity registered, so earlier activities don't add their
        // own impression lines to the log.
        Field Listeners = LevelPlay.class.getDeclaredField("ImpressionDataListeners");
        Listeners.setAccessible(true);
        ((List<?>) Listeners.get(null)).clear();
        App = launch();
        // Clearing after launch drops the start-up lines, such as ClientData and the SDK set-up,
        // so each test sees only what its own messages produced.
        ShadowLog.clear();
    }

    @After
    public void restoreConfig() {
        // The static fields outlive the test, so values a test changes are restored to the ones
        // the other tests expect.
        AppConfig.bundleId = "com.samplestudio.boomarena";
        AppConfig.rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    }

    @Test
    public void adInitGathersConsentThenStartsAdsOnce() {
        AndroidNDK.ReceiveNDKMessage("PluginAdInit", "{}");

        List<String> Game = log("Game");
        assertTrue(Game.contains("PrivacyOptionRequire(1)"));
        assertTrue(Game.contains("PluginAdOnAdLoadSuccess(rewarded_video)"));
        assertTrue(Game.contains("PluginAdOnAdLoadSuccess(interstitial)"));
        assertTrue(log("FirebaseAnalytics").contains(GRANTED));
        assertNotNull(App.LevelPlayBanner.getParent());
        assertTrue(log("LevelPlay").stream().noneMatch(Line -> Line.startsWith("banner")));

        // A second PluginAdInit still reports the privacy requirement but loads nothing again and
        // keeps the same banner object. The exact-list check proves no load success is repeated.
        Object Banner = App.LevelPlayBanner;
        ShadowLog.clear();
        AndroidNDK.ReceiveNDKMessage("PluginAdInit", "{}");

        assertEquals(List.of("PrivacyOptionRequire(1)"), log("Game"));
        assertSame(Banner, App.LevelPlayBanner);
    }

    @Test
    public void bannerLoadsUnlessNoAdAndHides() {
        // A bundle id outside the no-banner ones lets PluginAdInit load a banner, and an explicit
        // PluginAdLoadBanner reports success again.
        AppConfig.bundleId = "com.demostudio.other";
        AndroidNDK.ReceiveNDKMessage("PluginAdInit", "{}");
        assertTrue(log("Game").contains("PluginAdOnAdLoadSuccess(banner)"));
        ShadowLog.clear();
        AndroidNDK.ReceiveNDKMessage("PluginAdLoadBanner", "{}");
        assertEquals(List.of("PluginAdOnAdLoadSuccess(banner)"), log("Game"));

        // IsNoAd arrives as the string "1". After it, a banner load produces no game call at all.
        AndroidNDK.ReceiveNDKMessage("PluginAdSetNoAd", "{\"IsNoAd\":\"1\"}");
        ShadowLog.clear();
        AndroidNDK.ReceiveNDKMessage("PluginAdLoadBanner", "{}");
        assertTrue(log("Game").isEmpty());

        // The parent is read before hiding, since hiding clears LevelPlayBanner and removes the
        // view, leaving the layout with no children.
        ViewGroup Layout = (ViewGroup) App.LevelPlayBanner.getParent();
        AndroidNDK.ReceiveNDKMessage("PluginAdHideBanner", "{}");
        assertNull(App.LevelPlayBanner);
        assertEquals(0, Layout.getChildCount());
    }

    @Test
    public void rewardedIsShownRewardedAndReloaded() {
        // Before PluginAdInit no rewarded ad is loaded, so showing fails at once with no other
        // call.
        AndroidNDK.ReceiveNDKMessage("PluginAdShowRewarded", "{}");
        assertEquals(List.of("PluginAdOnAdShowFail()"), log("Game"));

        AndroidNDK.ReceiveNDKMessage("PluginAdInit", "{}");
        ShadowLog.clear();
        AndroidNDK.ReceiveNDKMessage("PluginAdShowRewarded", "{}");

        // The order is checked: reward, then completion, then the load of the next rewarded ad.
        assertEquals(List.of("PluginAdOnAdShowReward()", "PluginAdOnAdShowComplete()", "PluginAdOnAdLoadSuccess(rewarded_video)"), log("Game"));
    }

    @Test
    public void adThatFailsToLoadFailsToShowAndIsLoadedAgain() {
        // An empty rewarded ad unit id makes loading fail with a message naming the format.
        // Showing then fails and triggers another load, which fails the same way.
        AppConfig.rewardedAdUnitId = "";
        AndroidNDK.ReceiveNDKMessage("PluginAdInit", "{}");
        assertTrue(log("Game").contains("PluginAdOnAdLoadFail(No ad unit id for rewarded_video)"));

        ShadowLog.clear();
        AndroidNDK.ReceiveNDKMessage("PluginAdShowRewarded", "{}");

        assertEquals(List.of("PluginAdOnAdShowFail()", "PluginAdOnAdLoadFail(No ad unit id for rewarded_video)"), log("Game"));
    }

    @Test
    public void interstitialIsShownAndReloaded() {
        AndroidNDK.ReceiveNDKMessage("PluginAdShowInterstitial", "{}");
        assertEquals(List.of("PluginAdOnAdShowFail()"), log("Game"));

        AndroidNDK.ReceiveNDKMessage("PluginAdInit", "{}");
        ShadowLog.clear();
        AndroidNDK.ReceiveNDKMessage("PluginAdShowInterstitial", "{}");

        // Unlike rewarded ads, an interstitial completes with no reward call before it is
        // reloaded.
        assertEquals(List.of("PluginAdOnAdShowComplete()", "PluginAdOnAdLoadSuccess(interstitial)"), log("Game"));
    }

    @Test
    public void impressionsReachAnalyticsAndSolarEngine() {
        // This bundle id enables the banner, so all three formats record an impression. The game
        // name set first becomes the source of the rewarded and interstitial impressions, while
        // the banner's source stays empty.
        AppConfig.bundleId = "com.demostudio.other";
        AndroidNDK.ReceiveNDKMessage("SetGameName", "{\"GameName\":\"Arena\"}");
        AndroidNDK.ReceiveNDKMessage("PluginAdInit", "{}");
        AndroidNDK.ReceiveNDKMessage("PluginAdShowRewarded", "{}");
        AndroidNDK.ReceiveNDKMessage("PluginAdShowInterstitial", "{}");

        assertImpression("banner", "", 1);
        assertImpression("rewarded_video", "Arena", 3);
        assertImpression("interstitial", "Arena", 2);
    }

    /**
     * Looks for one Firebase ad_impression line and one SolarEngine trackAdImpression line for a
     * format. An ecpm of 2.0 is the 0.002 impression value times 1000. The adType codes are banner
     * 1, interstitial 2 and rewarded 3. The comma after the source keeps a longer value from
     * matching, so an empty Source checks for "source=,".
     */
    void assertImpression(String Format, String Source, int AdType) {
        assertTrue(log("FirebaseAnalytics").stream().anyMatch(Line -> Line.startsWith("logEvent ad_impression ")
                && Line.contains("ad_platform=LevelPlay") && Line.contains("ad_source=stand-in network") && Line.contains("ad_format=" + Format) && Line.contains("ad_unit_name=" + Format + " stand-in")
                && Line.contains("value=0.002") && Line.contains("currency=USD") && Line.contains("source=" + Source + ",")));
        assertTrue(log("SolarEngine").stream().anyMatch(Line -> Line.startsWith("trackAdImpression SEAdImpEventModel{adType=" + AdType + ",")
                && Line.contains("ecpm=2.0") && Line.contains("mediationPlatform=LevelPlay")));
    }

    @Test
    public void testAdvertisingIdsLogNoImpressions() {
        // For each of the two advertising ids the ads still load and show, yet no impression
        // reaches Firebase or SolarEngine. AdId is set before PluginAdInit on every pass.
        for (String TestId : List.of("ddc4ac9b-76fe-4bee-834e-870fab105401", "c86da602-4443-4c32-8bd4-871fa14b1016")) {
            App.AdId = TestId;
            AndroidNDK.ReceiveNDKMessage("PluginAdInit", "{}");
            AndroidNDK.ReceiveNDKMessage("PluginAdShowRewarded", "{}");
        }

        assertTrue(log("Game").contains("PluginAdOnAdShowComplete()"));
        assertTrue(log("FirebaseAnalytics").stream().noneMatch(Line -> Line.startsWith("logEvent ad_impression")));
        assertTrue(log("SolarEngine").stream().noneMatch(Line -> Line.startsWith("trackAdImpression")));
    }

    @Test
    public void privacyOptionsFormSetsTheUsersConsents() {
        AndroidNDK.ReceiveNDKMessage("PluginAdInit", "{}");
        AndroidNDK.ReceiveNDKMessage("ShowPrivacyOptionForm", "{}");

        assertTrue(log("UMP").contains("privacy options form shown and dismissed"));
        // The last consent line is read, because PluginAdInit already logged one.
        assertEquals(GRANTED, log("FirebaseAnalytics").get(log("FirebaseAnalytics").size() - 1));

        // The user keeps consent to storing data on the device (purpose 1) and withdraws the rest
        PreferenceManager.getDefaultSharedPreferences(App).edit().putString("IABTCF_PurposeConsents", "1000000000").commit();
        // The preference is written with commit(), so the handler reads it at once. Showing the
        // form again re-reads the stored consents. With only purpose 1 granted, ad storage and
        // analytics storage stay granted, while ad user data and ad personalization become denied.
        AndroidNDK.ReceiveNDKMessage("ShowPrivacyOptionForm", "{}");

        assertEquals("setConsent {AD_STORAGE=GRANTED, AD_USER_DATA=DENIED, ANALYTICS_STORAGE=GRANTED, AD_PERSONALIZATION=DENIED}",
                log("FirebaseAnalytics").get(log("FirebaseAnalytics").size() - 1));
    }
}
