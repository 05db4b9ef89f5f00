/*
 * Runs as the game's Android activity and links the native game code to platform services: device
 * details go to native code at startup, ads start once the consent flow allows them, and billing,
 * analytics, vibration, haptics and in-app review follow requests made through the public methods
 * that take a JSONObject payload. Results travel back through the static native methods. The ad
 * path runs PluginAdInit(JSONObject), then InitConsent, then the consent form callback, then
 * PluginAdInit(), whose LevelPlay init success loads the ads. Billing needs PluginIAPInit to fill
 * ProductDetailList before PluginIAPPurchase can start a flow. IsInitAd, IsNoAd, GameName and AdId
 * are shared across the callbacks.
 */
package com.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ndk.AndroidNDK;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEAdImpEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity  {

    /**
     * Holds this activity so the anonymous listeners and the background task below can use it as a
     * Context; assigned in onCreate.
     */
    public AppActivity App;

    /**
     * Receives the Android id, an "Android <API level>" string, the device model and the network
     * country code, once per onCreate that passes the task-root check.
     */
    public native static void ClientData(String DeviceId, String Version, String Model, String Country);

    public FirebaseAnalytics Firebase;
    public SolarEngineManager SolarEngine;

    /**
     * Created in PluginIAPInit; PluginIAPPurchase uses it to launch the purchase flow.
     */
    public BillingClient BillClient;
    /**
     * Null until a successful billing connection's product query returns; PluginIAPPurchase does
     * nothing while it is null.
     */
    public List<ProductDetails> ProductDetailList;
    /**
     * Called once per product id of each purchase in the PURCHASED state, with that purchase's
     * token.
     */
    public native static void PluginIAPOnPurchaseSuccess(String ProductId, String PurchaseToken);
    /**
     * Called once for each product the details query returns, with its name and formatted one-time
     * price.
     */
    public native static void PluginIAPOnProductData(String ProductId, String Name, String Price);
    public native static void PluginIAPOnPurchaseFail();
    public native static void PluginIAPOnPurchaseCancel();

    /**
     * Set on the first PluginAdInit() call so the ad objects are built and LevelPlay is
     * initialized once, even though both InitConsent and the consent form callback may call it.
     */
    public boolean IsInitAd;
    /**
     * Read only by PluginAdLoadBanner, so it stops banner loads but not rewarded or interstitial
     * ads.
     */
    public boolean IsNoAd;
    /**
     * Null until PluginAdInit() runs; the banner goes back to null after PluginAdHideBanner.
     */
    public LevelPlayBannerAdView LevelPlayBanner;
    public LevelPlayRewardedAd LevelPlayRewarded;
    public LevelPlayInterstitialAd LevelPlayInterstitial;
    /**
     * Receives the ad format string LevelPlay reports for whichever banner, rewarded or
     * interstitial ad finished loading.
     */
    public native static void PluginAdOnAdLoadSuccess(String Type);
    public native static void PluginAdOnAdLoadFail(String Error);
    public native static void PluginAdOnAdShowComplete();
    public native static void PluginAdOnAdShowReward();
    /**
     * Receives LevelPlay's error message, or an empty string when a show was requested with no
     * ready ad.
     */
    public native static void PluginAdOnAdShowFail(String Error);

    /**
     * Set by InitConsent and read again when the consent form is dismissed.
     */
    public ConsentInformation ConsentInfo;

    /**
     * Sent as the "source" parameter of full-screen ad impressions; if it is still null at the
     * first impression it becomes an empty string.
     */
    public String GameName;
    /**
     * Filled by the background lookup in onCreate; stays null if that lookup fails or has not
     * finished yet.
     */
    public String AdId;
    
    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setEnableVirtualButton(false);

        // These run before the task-root check so the fields are set even when onCreate returns
        // early.
        App = this;
        IsInitAd = false;
        IsNoAd = false;

        // Passed to AndroidNDK before the early return, so every created instance is handed over,
        // not only the task root.
        AndroidNDK.SetNDKHandle(this);

        // When this activity is not its task's root, the rest of setup is skipped: no cutout mode,
        // no ClientData call, and Firebase and SolarEngine stay null in this instance.
        if(!isTaskRoot()) {
            return;
        }

        // From Android 9 (API 28) on, the window may draw into a display cutout on the screen's
        // short edges; older versions keep the default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            WindowCutout.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(lp);
        }

        TelephonyManager TelephonyManager = (TelephonyManager) App.getSystemService(Context.TELEPHONY_SERVICE);
        String Country = TelephonyManager.getNetworkCountryIso();
        String DeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String Model = Build.MODEL;
        // On a device with API level 34 this gives "Android 34".
        String Version = "Android " + Build.VERSION.SDK_INT;
        ClientData(DeviceId, Version, Model, Country);
        Log.d("", "## DeviceId = " + DeviceId);

        // The advertising id lookup blocks and is not allowed on the main thread, so it runs in
        // the background; AdId is written when it finishes, and any exception leaves it null.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    AdvertisingIdClient.Info AdInfo = AdvertisingIdClient.getAdvertisingIdInfo(App);
                    AdId = AdInfo.getId();
                    Log.d("", "## AdId = " + AdId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }.execute();

        Firebase = FirebaseAnalytics.getInstance(this);

        // preInit and initialize receive the same app key, in that order, with SDK logging turned
        // on.
        SolarEngine = SolarEngineManager.getInstance();
        SolarEngine.preInit(App, AppConfig.solarEngineAppKey);
        SolarEngine.initialize(App, AppConfig.solarEngineAppKey, new SolarEngineConfig.Builder().logEnabled().build());
    }

    /**
     * True for three hard-coded bundle ids, one of them the value AppConfig.bundleId is given;
     * LevelPlay init success then skips the banner load.
     */
    public boolean IsNoBanner() {
        return AppConfig.bundleId.equals("com.samplestudio.boomarena") || AppConfig.bundleId.equals("com.demostudio.maxadventure") || AppConfig.bundleId.equals("com.demostudio.colorblock");
    }

    /**
     * True only when AppConfig.bundleId equals the first id that IsNoBanner checks.
     */
    public boolean IsBoomArena() {
        return AppConfig.bundleId.equals("com.samplestudio.boomarena");
    }

    /**
     * Shows the UMP privacy options form so the user can change consent; on dismissal the stored
     * choice is pushed to Firebase again. The payload is not read.
     */
    public void ShowPrivacyOptionForm(JSONObject Data) {
        UserMessagingPlatform.showPrivacyOptionsForm(this, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError Error) {
                OnConsentFormDismiss();
            }
        });
    }

    /**
     * Runs after a consent form closes. Example with GDPR applying and purposes "1110101": ad
     * storage and analytics storage are granted by purpose 1, ad user data is granted because
     * purposes 1 and 7 are '1', and ad personalization is denied because purpose 4 is '0'.
     */
    public void OnConsentFormDismiss() {
        // The user's choice as the consent form stores it (IAB TCF), one digit a purpose; where GDPR doesn't apply all is granted
        SharedPreferences Prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // If GDPR applies but no purposes string is stored, the empty string denies every consent
        // type.
        String Purposes = Prefs.getInt("IABTCF_gdprApplies", 0) == 1 ? Prefs.getString("IABTCF_PurposeConsents", "") : "1111111";

        Map Consents = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        Consents.put(FirebaseAnalytics.ConsentType.AD_STORAGE, ConsentStatus(Purposes, 1));
        Consents.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, ConsentStatus(Purposes, 1, 7));
        Consents.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, ConsentStatus(Purposes, 1));
        Consents.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, ConsentStatus(Purposes, 3, 4));
        Firebase.setConsent(Consents);
    }

    /**
     * Returns GRANTED only when every listed 1-based purpose number has '1' at that position, and
     * a string too short for a number denies. Example: "1101" with numbers 1 and 7 passes position
     * 1, then finds 7 beyond length 4 and returns DENIED. With no numbers it returns GRANTED.
     */
    public FirebaseAnalytics.ConsentStatus ConsentStatus(String Purposes, int... Numbers) {
        for (int Number : Numbers) {
            if (Purposes.length() < Number || Purposes.charAt(Number - 1) != '1') {
                return FirebaseAnalytics.ConsentStatus.DENIED;
            }
        }
        return FirebaseAnalytics.ConsentStatus.GRANTED;
    }

    /**
     * Receives 1 when UMP reports that a privacy options entry point is required, else 0.
     */
    public native static void PrivacyOptionRequire(int Require);

    /**
     * Starts the consent flow: it requests a consent info update, and on success shows the form if
     * one is needed. The debug settings set EEA geography for the listed test device.
     */
    public void InitConsent() {
        ConsentInfo = UserMessagingPlatform.getConsentInformation(this);

        ConsentDebugSettings DebugOption = new ConsentDebugSettings
        .Builder(this)
        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
        .addTestDeviceHashedId("78B047B00F8A0F2C2E2046B290848786")
        .build();

        ConsentRequestParameters Params = new ConsentRequestParameters.Builder()
        .setConsentDebugSettings(DebugOption)
        .build();

        // On failure nothing happens here, so ads then start only through the check below.
        ConsentInfo.requestConsentInfoUpdate(this, Params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                OnConsentInfoUpdateSuccess();
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(@NonNull FormError FormError) {
            }
        });

        // This does not wait for the request above, so it reflects consent stored in an earlier
        // session; if it starts ads, the later call from the form callback returns at the IsInitAd
        // guard.
        if (ConsentInfo.canRequestAds()) {
            PluginAdInit();
        }
    }

    /**
     * Shows the consent form only if UMP requires it; the dismissal listener runs either way. It
     * then starts ads if allowed, reports whether privacy options are required, and pushes consent
     * to Firebase.
     */
    public void OnConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError Error) {
                if (ConsentInfo.canRequestAds()) {
                    PluginAdInit();
                }

                int Require = ConsentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED ? 1 : 0;
                PrivacyOptionRequire(Require);

                OnConsentFormDismiss();
            }
        });
    }

    /**
     * A missing key is caught and leaves GameName unchanged.
     */
    public void SetGameName(JSONObject Data) {
        try {
            GameName = Data.getString("GameName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for ads: it only starts the consent flow, and the ads are created once consent
     * allows.
     */
    public void PluginAdInit(JSONObject Data) {
        InitConsent();
    }

    /**
     * Builds all three ad objects, adds the banner view, registers impression reporting, and only
     * then calls LevelPlay.init; no ad loads until init succeeds.
     */
    public void PluginAdInit() {

        // Repeated calls return here, so no second banner view is added to the screen.
        if (IsInitAd) {
            return;
        }

        IsInitAd = true;

        // Load results from all three ad types go to the same two native callbacks, told apart by
        // the format string.
        LevelPlayBannerAdViewListener BannerListener = new LevelPlayBannerAdViewListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo AdInfo) {
                PluginAdOnAdLoadSuccess(AdInfo.getAdFormat());
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError Error) {
                PluginAdOnAdLoadFail(Error.getErrorMessage());
            }
        };

		LevelPlayBanner = new LevelPlayBannerAdView(App, AppConfig.bannerAdUnitId, new LevelPlayBannerAdView.Config.Builder().setAdSize(LevelPlayAdSize.BANNER).build());
		LevelPlayBanner.setBannerListener(BannerListener);

		// The layout fills the screen and pins its child to the bottom center, so the banner
		// overlays the bottom of the game view; addContentView adds it over the existing content
		// rather than replacing it.
		RelativeLayout.LayoutParams Param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout Layout = new RelativeLayout(App);
        Layout.addView(LevelPlayBanner);
        Layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		App.addContentView(Layout, Param);

        // After a rewarded ad closes or fails to display, the next one is requested at once so one
        // is ready for the following show.
        LevelPlayRewardedAdListener RewardedListener = new LevelPlayRewardedAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo AdInfo) {
                PluginAdOnAdLoadSuccess(AdInfo.getAdFormat());
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError Error) {
                PluginAdOnAdLoadFail(Error.getErrorMessage());
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo AdInfo) {

            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError Error, LevelPlayAdInfo AdInfo) {
                PluginAdOnAdShowFail(Error.getErrorMessage());
                PluginAdLoadRewarded();
            }

            // Reward and completion arrive through separate callbacks; only this one calls
            // PluginAdOnAdShowReward.
            @Override
            public void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo AdInfo) {
                PluginAdOnAdShowReward();
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo AdInfo) {
                PluginAdOnAdShowComplete();
                PluginAdLoadRewarded();
            }
        };

        LevelPlayRewarded = new LevelPlayRewardedAd(AppConfig.rewardedAdUnitId);
        LevelPlayRewarded.setListener(RewardedListener);

        // Works like the rewarded listener but has no reward step; a close or a display failure
        // requests the next interstitial.
        LevelPlayInterstitialAdListener InterstitialListener = new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo AdInfo) {
                PluginAdOnAdLoadSuccess(AdInfo.getAdFormat());
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError Error) {
                PluginAdOnAdLoadFail(Error.getErrorMessage());
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo AdInfo) {

            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError Error, LevelPlayAdInfo AdInfo) {
                PluginAdOnAdShowFail(Error.getErrorMessage());
                PluginAdLoadInterstitial();
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo AdInfo) {
                PluginAdOnAdShowComplete();
                PluginAdLoadInterstitial();
            }
        };

        LevelPlayInterstitial = new LevelPlayInterstitialAd(AppConfig.interstitialAdUnitId);
        LevelPlayInterstitial.setListener(InterstitialListener);

        // Every impression is reported to Firebase as ad_impression and to SolarEngine, unless the
        // device's advertising id matches one of two listed ids.
        LevelPlay.addImpressionDataListener(new LevelPlayImpressionDataListener() {
            @Override
            public void onImpressionSuccess(LevelPlayImpressionData AdInfo) {
                // Impressions from these two advertising ids are not reported; while AdId is still
                // null, impressions are reported.
                if (AdId != null && (AdId.equals("ddc4ac9b-76fe-4bee-834e-870fab105401") || AdId.equals("c86da602-4443-4c32-8bd4-871fa14b1016"))) {
                    return;
                }
                
                // Stored back so later impressions skip this step, and the Bundle gets "" rather
                // than null.
                if (GameName == null) {
                    GameName = "";
                }

                String Format = AdInfo.getAdFormat();
                String Source = GameName;
                // Banner impressions always carry an empty source; only full-screen formats carry
                // the game name.
                if (Format.equals("banner")) {
                    Source = "";
                }

                Log.d("", "## In-App Ad = " + AdInfo.getRevenue() + "$ - " + Format + " - " + Source);

                Bundle Params = new Bundle();
                Params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "LevelPlay");
                Params.putString(FirebaseAnalytics.Param.AD_SOURCE, AdInfo.getAdNetwork());
                Params.putString(FirebaseAnalytics.Param.AD_FORMAT, Format);
                Params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, AdInfo.getInstanceName());
                Params.putDouble(FirebaseAnalytics.Param.VALUE, AdInfo.getRevenue());
                Params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                Params.putString("source", Source);
                Firebase.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, Params);

                SEAdImpEventModel AdEventModel = new SEAdImpEventModel();
                // Format codes: banner 1, interstitial 2, rewarded_video 3, any other 0.
                AdEventModel.setAdType(Format.equals("banner") ? 1 : Format.equals("interstitial") ? 2 : Format.equals("rewarded_video") ? 3 : 0);
                AdEventModel.setAdNetworkAppID(AppConfig.levelPlayAppKey);
                AdEventModel.setAdNetworkADID(AdInfo.getInstanceId());
                AdEventModel.setAdNetworkPlatform(AdInfo.getAdNetwork());
                // Impression revenue times 1000 gives the eCPM: revenue 0.0025 gives 2.5.
                AdEventModel.setEcpm(AdInfo.getRevenue() * 1000);
                AdEventModel.setCurrencyType("USD");
                AdEventModel.setRenderSuccess(true);
                AdEventModel.setMediationPlatform("LevelPlay");
                SolarEngine.trackAdImpression(AdEventModel);
            }
        });

        List<LevelPlay.AdFormat> LegacyAdFormats = Arrays.asList(LevelPlay.AdFormat.BANNER, LevelPlay.AdFormat.INTERSTITIAL, LevelPlay.AdFormat.REWARDED);
        LevelPlayInitRequest InitRequest = new LevelPlayInitRequest.Builder(AppConfig.levelPlayAppKey).withLegacyAdFormats(LegacyAdFormats).build();
        // A failed init does nothing: no ads load, and IsInitAd stays true, so PluginAdInit() will
        // not try again.
        LevelPlay.init(App, InitRequest, new LevelPlayInitListener() {
            @Override
            public void onInitFailed(LevelPlayInitError Error) {
            }

            @Override
            public void onInitSuccess(LevelPlayConfiguration Config) {
                // Skipped for IsNoBanner bundles; PluginAdLoadBanner also skips the load when
                // IsNoAd is already set.
                if (!IsNoBanner()) {
                    PluginAdLoadBanner();
                }

                PluginAdLoadRewarded();
                PluginAdLoadInterstitial();
            }
        });
    }

    /**
     * Does nothing before init, after PluginAdHideBanner, or once IsNoAd is true.
     */
    public void PluginAdLoadBanner() {
        if (!IsNoAd && LevelPlayBanner != null) {
            LevelPlayBanner.loadAd();
        }
    }

    /**
     * The banner is destroyed and dropped, so it cannot be loaded again in this activity: only
     * PluginAdInit() creates it, and that runs once. The empty layout container stays on screen.
     */
    public void PluginAdHideBanner(JSONObject Data) {
        if (LevelPlayBanner != null) {
            LevelPlayBanner.destroy();
            LevelPlayBanner = null;
        }
    }

    /**
     * Does nothing before PluginAdInit() has created the rewarded ad.
     */
    public void PluginAdLoadRewarded() {
        if (LevelPlayRewarded != null) {
            LevelPlayRewarded.loadAd();
        }
    }

    /**
     * Only "1" turns no-ads on; any other value turns it off, and a missing key leaves it
     * unchanged. It blocks later banner loads only; PluginAdHideBanner removes a banner that is
     * already shown.
     */
    public void PluginAdSetNoAd(JSONObject Data) {
        try {
            IsNoAd = Data.getString("IsNoAd").equals("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no ready ad, native code gets a show failure with an empty message and a new load
     * starts, so a later call may succeed.
     */
    public void PluginAdShowRewarded(JSONObject Data) {
        if (LevelPlayRewarded != null && LevelPlayRewarded.isAdReady()) {
            LevelPlayRewarded.showAd(this);
        }
        else {
            PluginAdOnAdShowFail("");
            PluginAdLoadRewarded();
        }
    }

    public void PluginAdLoadInterstitial() {
        if (LevelPlayInterstitial != null) {
            LevelPlayInterstitial.loadAd();
        }
    }

    /**
     * Works like PluginAdShowRewarded, for the interstitial.
     */
    public void PluginAdShowInterstitial(JSONObject Data) {
        if (LevelPlayInterstitial != null && LevelPlayInterstitial.isAdReady()) {
            LevelPlayInterstitial.showAd(this);
        }
        else {
            PluginAdOnAdShowFail("");
            PluginAdLoadInterstitial();
        }
    }

    /**
     * Creates the billing client, connects it, and on success queries the seven in-app products;
     * details and purchase results arrive later through the listeners below.
     */
    public void PluginIAPInit(JSONObject Data) {
        PurchasesUpdatedListener Listener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult BillingResult, @Nullable List<Purchase> Purchases) {
                // On OK, purchases not in the PURCHASED state, such as pending ones, are skipped;
                // each product id of a completed purchase gets its own success call with the
                // shared token.
                if (BillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (int i = 0; i < Purchases.size(); i++) {
                        Purchase Iter = Purchases.get(i);
                        if (Iter.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        for (int j = 0; j < Iter.getProducts().size(); j++) {
                            String ProductId = Iter.getProducts().get(j);
                            PluginIAPOnPurchaseSuccess(ProductId, Iter.getPurchaseToken());
                        }
                    }
                } else if (BillingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    PluginIAPOnPurchaseCancel();
                } else {
                    PluginIAPOnPurchaseFail();
                }
            }
        };

        // Pending purchases are enabled for one-time products, and the client reconnects on its
        // own after the service drops.
        BillClient = BillingClient.newBuilder(App).setListener(Listener).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).enableAutoServiceReconnection().build();

        BillingClientStateListener StateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult BillingResult) {
                // On any other setup result nothing is queried and ProductDetailList stays null,
                // so purchases cannot start.
                if (BillingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // Product ids are the bundle id plus a suffix: with bundle id "a.b" they are
                    // "a.b.no_ad" and "a.b.gem_1" through "a.b.gem_6".
                    List<QueryProductDetailsParams.Product> Products = SevenListFactory.of(
                            QueryProductDetailsParams.Product.newBuilder().setProductId(AppConfig.bundleId + ".no_ad").setProductType(BillingClient.ProductType.INAPP).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(AppConfig.bundleId + ".gem_1").setProductType(BillingClient.ProductType.INAPP).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(AppConfig.bundleId + ".gem_2").setProductType(BillingClient.ProductType.INAPP).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(AppConfig.bundleId + ".gem_3").setProductType(BillingClient.ProductType.INAPP).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(AppConfig.bundleId + ".gem_4").setProductType(BillingClient.ProductType.INAPP).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(AppConfig.bundleId + ".gem_5").setProductType(BillingClient.ProductType.INAPP).build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(AppConfig.bundleId + ".gem_6").setProductType(BillingClient.ProductType.INAPP).build());

                    QueryProductDetailsParams QueryParams = QueryProductDetailsParams.newBuilder().setProductList(Products).build();
                    BillClient.queryProductDetailsAsync(QueryParams, new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult BillingResult, @NonNull QueryProductDetailsResult Result) {
                            // Only products the store found appear in the list, each reported with
                            // its one-time offer's formatted price.
                            ProductDetailList = Result.getProductDetailsList();
                            for (ProductDetails Iter : ProductDetailList) {
                                PluginIAPOnProductData(Iter.getProductId(), Iter.getName(), Iter.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                Log.d("", "## Product = " + Iter.getProductId() + " - " + Iter.getName() + " - " + Iter.getOneTimePurchaseOfferDetails().getFormattedPrice());
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };

        BillClient.startConnection(StateListener);
    }

    /**
     * Looks up the requested id in ProductDetailList; a null list or an unknown id returns with no
     * callback. The outcome of a launched flow arrives through the purchase listener set in
     * PluginIAPInit.
     */
    public void PluginIAPPurchase(JSONObject Data) {
        String ProductId = "";
        try {
           ProductId = Data.getString("ProductId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ProductDetailList != null) {
            ProductDetails Product = null;
            for (int i = 0; i < ProductDetailList.size(); i++) {
                if (ProductDetailList.get(i).getProductId().equals(ProductId)) {
                    Product = ProductDetailList.get(i);
                    break;
                }
            }

            if (Product == null) {
                return;
            }

            List<BillingFlowParams.ProductDetailsParams> ProductParams = SingleListFactory.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(Product).build());
            BillingFlowParams BillingParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(ProductParams).build();
            BillClient.launchBillingFlow(App, BillingParams);
        }
    }

    public void PluginIAPLog(JSONObject Data) {
        String ProductId = "";
        String Price = "";
        try {
            Price = Data.getString("Price");
            ProductId = Data.getString("ProductId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Price is parsed as an integer and scaled by 0.85: "5" gives 4.25, which SolarEngine
        // receives as a USD purchase.
        double Revenue = Integer.parseInt(Price) * 0.85;
        Log.d("", "## In-App Purchase = " + Revenue + "$ - " + ProductId);

        SEPurchaseEventModel PurchaseEvent = new SEPurchaseEventModel("", Revenue, "USD", "", ProductId, "", 1, 1, "", null);
        SolarEngineManager.getInstance().trackPurchase(PurchaseEvent);
    }

    /**
     * The event name goes to Firebase and SolarEngine with no parameters; a missing key is caught
     * and nothing is logged.
     */
    public void PluginEventLog(JSONObject Data) {
        try {
            String Event = Data.getString("Event");
            Log.d("", "## Event = " + Event);

            Firebase.logEvent(Event, null);
            SolarEngine.track(Event, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrates for 200 ms: API 26 and up uses a one-shot effect at default amplitude, older
     * versions the plain duration call.
     */
    public void SoundManageVibrate(JSONObject Data) {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(200);
        }
    }

    /**
     * Plays a context-click haptic on the window's root view; the payload is not read.
     */
    public void SoundManageHaptic(JSONObject Data) {
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
    }
    
    /**
     * Requests review info and launches the review flow only if that request succeeds; a failure
     * is ignored. Google Play decides whether the dialog actually appears.
     */
    public void InAppReview(JSONObject Data) {
        final ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow(this, reviewInfo);
          }
        });
    }
}
