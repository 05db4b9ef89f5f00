/*
 * Static settings that AppActivity reads: the bundle id that product ids and banner behavior
 * depend on, the LevelPlay app key and ad unit ids, and the SolarEngine key.
 */
package com.game;

public abstract class AppConfig {

    public static String bundleId = "com.samplestudio.boomarena";

    public static String levelPlayAppKey = "YOUR_LEVELPLAY_APP_KEY";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static String solarEngineAppKey = "YOUR_SOLAR_ENGINE_APP_KEY";

}
