// Stand-in for the LevelPlay ads SDK, whose ad network can't be had here. Init succeeds for a
// non-empty app key; an ad loads for a non-empty ad unit id; a shown ad's impression reaches every
// impression data listener (see LevelPlayFullscreenAd and banner.LevelPlayBannerAdView).
package com.unity3d.mediation;

import android.content.Context;
import android.util.Log;

import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.ArrayList;
import java.util.List;

public class LevelPlay {

    public enum AdFormat { BANNER, INTERSTITIAL, REWARDED }

    private static final List<LevelPlayImpressionDataListener> ImpressionDataListeners = new ArrayList<>();

    public static void addImpressionDataListener(LevelPlayImpressionDataListener listener) {
        ImpressionDataListeners.add(listener);
    }

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        if (request.AppKey == null || request.AppKey.isEmpty()) {
            Log.d("LevelPlay", "init failed: no app key");
            listener.onInitFailed(new LevelPlayInitError("No app key"));
            return;
        }
        Log.d("LevelPlay", "init " + request.AppKey + " " + request.LegacyAdFormats);
        listener.onInitSuccess(new LevelPlayConfiguration());
    }

    // Not of the SDK's surface: the stand-in's network fills every ad unit that has an id; null when the ad loaded.
    public static LevelPlayAdError loadAd(LevelPlayAdInfo adInfo) {
        if (adInfo.AdUnitId == null || adInfo.AdUnitId.isEmpty()) {
            Log.d("LevelPlay", adInfo.getAdFormat() + " failed to load: no ad unit id");
            return new LevelPlayAdError("No ad unit id for " + adInfo.getAdFormat());
        }
        Log.d("LevelPlay", adInfo.getAdFormat() + " loaded: " + adInfo.AdUnitId);
        return null;
    }

    // Not of the SDK's surface: the stand-in's ads report each impression here.
    public static void reportImpression(LevelPlayAdInfo adInfo) {
        Log.d("LevelPlay", "impression " + adInfo.getAdFormat() + " " + adInfo.AdUnitId);
        for (LevelPlayImpressionDataListener Listener : new ArrayList<>(ImpressionDataListeners)) {
            Listener.onImpressionSuccess(new LevelPlayImpressionData(adInfo));
        }
    }
}
