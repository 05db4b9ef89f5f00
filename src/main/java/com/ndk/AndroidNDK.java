package com.ndk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class AndroidNDK {

    private static Activity NDKHandle;

    public static void SetNDKHandle(Activity Handle) {
        NDKHandle = Handle;
    }

    // Called by the engine: runs the handler named Method of the registered activity, with Data parsed as JSON, on the UI thread;
    // a handler that takes no data is run without it
    public static void ReceiveNDKMessage(final String Method, final String Data) {
        final Activity Handle = NDKHandle;
        Handle.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject Json = new JSONObject(Data);
                    try {
                        Handle.getClass().getMethod(Method, JSONObject.class).invoke(Handle, Json);
                    } catch (NoSuchMethodException e) {
                        Handle.getClass().getMethod(Method).invoke(Handle);
                    }
                } catch (Exception e) {
                    Log.e("", "## ReceiveNDKMessage dropped " + Method + " - " + Data, e);
                }
            }
        });
    }
}
