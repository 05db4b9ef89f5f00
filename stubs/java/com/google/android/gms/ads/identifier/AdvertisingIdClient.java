// Stand-in for Google Play services' advertising id client: this device gets a random
// advertising id of its own, kept in the app's preferences as the real one is kept by the system.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        SharedPreferences Prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String Id = Prefs.getString("id", null);
        if (Id == null) {
            Id = UUID.randomUUID().toString();
            Prefs.edit().putString("id", Id).commit();
        }
        return new Info(Id);
    }

    public static final class Info {
        private final String Id;

        private Info(String id) {
            Id = id;
        }

        public String getId() {
            return Id;
        }
    }
}
