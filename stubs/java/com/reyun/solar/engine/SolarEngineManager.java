// Stand-in for the SolarEngine attribution SDK: its service can't be had here, so each call that
// the app makes is written to the Android log (tag "SolarEngine") with what it was given.
package com.reyun.solar.engine;

import android.content.Context;
import android.util.Log;

import com.reyun.solar.engine.infos.SEAdImpEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;

import org.json.JSONObject;

public class SolarEngineManager {

    private static final SolarEngineManager Instance = new SolarEngineManager();

    public static SolarEngineManager getInstance() {
        return Instance;
    }

    public void preInit(Context context, String appKey) {
        Log.d("SolarEngine", "preInit " + appKey);
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config) {
        Log.d("SolarEngine", "initialize " + appKey + " " + config);
    }

    public void trackAdImpression(SEAdImpEventModel model) {
        Log.d("SolarEngine", "trackAdImpression " + model);
    }

    public void trackPurchase(SEPurchaseEventModel model) {
        Log.d("SolarEngine", "trackPurchase " + model);
    }

    public void track(String eventName, JSONObject customProperties) {
        Log.d("SolarEngine", "track " + eventName + " " + customProperties);
    }
}
