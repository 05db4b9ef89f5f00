// Stand-in for Google Play Billing (see BillingClient): the answer to a product query.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult result);
}
