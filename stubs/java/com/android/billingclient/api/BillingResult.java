// Stand-in for Google Play Billing (see BillingClient): the store's answer.
package com.android.billingclient.api;

public class BillingResult {

    private final int ResponseCode;

    public BillingResult(int responseCode) {
        ResponseCode = responseCode;
    }

    public int getResponseCode() {
        return ResponseCode;
    }
}
