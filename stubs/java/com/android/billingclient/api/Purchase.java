// Stand-in for Google Play Billing (see BillingClient): a purchase, read from the store's JSON
// ({"productIds": [...], "purchaseToken": "...", "purchaseState": n}). The stand-in store makes none.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    public static class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final JSONObject Json;

    /**
     * The signature argument is ignored: unlike Play Billing's Purchase, nothing keeps it, so
     * there is no getSignature().
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        Json = new JSONObject(originalJson);
    }

    public int getPurchaseState() {
        return Json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public List<String> getProducts() {
        List<String> Products = new ArrayList<>();
        JSONArray Ids = Json.optJSONArray("productIds");
        for (int i = 0; Ids != null && i < Ids.length(); i++) {
            Products.add(Ids.optString(i));
        }
        return Products;
    }

    public String getPurchaseToken() {
        return Json.optString("purchaseToken");
    }
}
