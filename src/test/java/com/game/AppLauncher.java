package com.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

// Starts the app under Robolectric as a phone's launcher would, with the log on the console:
//   mvn -B -q test -Dtest=AppLauncher
// The tests start it through launch() and read what the game and the stand-ins received through log().
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        launch();
    }

    // The manifest's launcher activity, created, started and resumed; its background work runs at once
    public static AppActivity launch() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context App = RuntimeEnvironment.getApplication();
        // The phone: its device id and the network's country
        Settings.Secure.putString(App.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e7d3a4b60");
        Shadows.shadowOf(App.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
        Intent Main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(App.getPackageName());
        ResolveInfo Launcher = App.getPackageManager().resolveActivity(Main, 0);
        Log.d("AppLauncher", "starting " + Launcher.activityInfo.name + ", the manifest's launcher activity");
        try {
            Class<? extends Activity> Type = Class.forName(Launcher.activityInfo.name).asSubclass(Activity.class);
            return (AppActivity) Robolectric.buildActivity(Type, Main).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // The messages written to the log under Tag since the test began: "Game" for what the game received
    public static List<String> log(String Tag) {
        List<String> Messages = new ArrayList<>();
        for (ShadowLog.LogItem Item : ShadowLog.getLogsForTag(Tag)) {
            Messages.add(Item.msg);
        }
        return Messages;
    }
}
