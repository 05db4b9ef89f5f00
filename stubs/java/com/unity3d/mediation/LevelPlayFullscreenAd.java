// Stand-in for the LevelPlay ads SDK (see LevelPlay): what interstitial and rewarded ads share.
// A loaded ad, when shown, is displayed, makes an impression, is closed, and is no longer ready.
package com.unity3d.mediation;

import android.app.Activity;
import android.util.Log;

public class LevelPlayFullscreenAd<L extends LevelPlayFullscreenAdListener> {

    private final String AdUnitId;
    private final String AdFormat;
    private boolean Ready;
    protected L Listener;

    protected LevelPlayFullscreenAd(String adUnitId, String adFormat) {
        AdUnitId = adUnitId;
        AdFormat = adFormat;
    }

    public void setListener(L listener) {
        Listener = listener;
    }

    public void loadAd() {
        LevelPlayAdInfo AdInfo = new LevelPlayAdInfo(AdUnitId, AdFormat);
        LevelPlayAdError Error = LevelPlay.loadAd(AdInfo);
        if (Error != null) {
            Listener.onAdLoadFailed(Error);
            return;
        }
        Ready = true;
        Listener.onAdLoaded(AdInfo);
    }

    public boolean isAdReady() {
        return Ready;
    }

    public void showAd(Activity activity) {
        LevelPlayAdInfo AdInfo = new LevelPlayAdInfo(AdUnitId, AdFormat);
        if (!Ready) {
            Listener.onAdDisplayFailed(new LevelPlayAdError("No " + AdFormat + " ad is loaded"), AdInfo);
            return;
        }
        Ready = false;
        Log.d("LevelPlay", AdFormat + " shown: " + AdUnitId);
        Listener.onAdDisplayed(AdInfo);
        LevelPlay.reportImpression(AdInfo);
        onAdWatched(AdInfo);
        Listener.onAdClosed(AdInfo);
    }

    protected void onAdWatched(LevelPlayAdInfo adInfo) {
    }
}
