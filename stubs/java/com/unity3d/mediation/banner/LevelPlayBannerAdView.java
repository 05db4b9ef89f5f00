// Stand-in for the LevelPlay ads SDK (see LevelPlay): a banner view. A loaded banner shows at once,
// which makes an impression; destroy takes it out of its layout.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;

public class LevelPlayBannerAdView extends FrameLayout {

    private final String AdUnitId;
    private LevelPlayBannerAdViewListener Listener;

    public LevelPlayBannerAdView(Context context, String adUnitId, Config config) {
        super(context);
        AdUnitId = adUnitId;
        float Density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (config.AdSize.Width * Density), (int) (config.AdSize.Height * Density)));
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        Listener = listener;
    }

    public void loadAd() {
        LevelPlayAdInfo AdInfo = new LevelPlayAdInfo(AdUnitId, "banner");
        // In this stub, loading completes synchronously: the listener is called and the impression
        // reported before loadAd returns, whereas the LevelPlay SDK loads in the background and
        // calls the listener later.
        LevelPlayAdError Error = LevelPlay.loadAd(AdInfo);
        if (Error != null) {
            Listener.onAdLoadFailed(Error);
            return;
        }
        Listener.onAdLoaded(AdInfo);
        LevelPlay.reportImpression(AdInfo);
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Log.d("LevelPlay", "banner destroyed: " + AdUnitId);
    }

    public static class Config {
        final LevelPlayAdSize AdSize;

        private Config(LevelPlayAdSize adSize) {
            AdSize = adSize;
        }

        public static class Builder {
            private LevelPlayAdSize AdSize = LevelPlayAdSize.BANNER;

            public Builder setAdSize(LevelPlayAdSize adSize) {
                AdSize = adSize;
                return this;
            }

            public Config build() {
                return new Config(AdSize);
            }
        }
    }
}
