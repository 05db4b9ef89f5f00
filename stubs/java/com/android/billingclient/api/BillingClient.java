// Stand-in for Google Play Billing, the store, which can't be had here. It connects at once, answers
// product queries from the small catalogue in stubs/resources/billing_catalogue.tsv, and no purchase
// can be paid through it: a purchase flow answers USER_CANCELED, with no purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static class ProductType {
        public static final String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener Listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        Listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.d("Billing", "connected");
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Calls the listener on the calling thread before returning, unlike the real client, which
     * answers asynchronously.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> Found = new ArrayList<>();
        try (BufferedReader Catalogue = new BufferedReader(new InputStreamReader(
                BillingClient.class.getResourceAsStream("/billing_catalogue.tsv"), StandardCharsets.UTF_8))) {
            for (String Line; (Line = Catalogue.readLine()) != null; ) {
                String[] Columns = Line.split("\t");
                for (QueryProductDetailsParams.Product Iter : params.ProductList) {
                    if (Iter.ProductId.equals(Columns[0]) && Iter.ProductType.equals(ProductType.INAPP)) {
                        Found.add(new ProductDetails(Columns[0], Columns[1], Columns[2]));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Log.d("Billing", "queried " + params.ProductList.size() + " products, found " + Found.size());
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), new QueryProductDetailsResult(Found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (BillingFlowParams.ProductDetailsParams Iter : params.ProductDetailsParamsList) {
            Log.d("Billing", "purchase flow for " + Iter.Details.getProductId() + ": not paid");
        }
        // The listener hears USER_CANCELED before launchBillingFlow returns. The real client
        // instead shows the store's purchase screen and reports the outcome later.
        Listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        return new BillingResult(BillingResponseCode.OK);
    }

    public static class Builder {
        private PurchasesUpdatedListener Listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            Listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(Listener);
        }
    }
}
