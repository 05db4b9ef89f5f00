// Stand-in for Google Play Billing (see BillingClient): the products that a query found.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsResult {

    private final List<ProductDetails> ProductDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) {
        ProductDetailsList = productDetailsList;
    }

    public List<ProductDetails> getProductDetailsList() {
        return ProductDetailsList;
    }
}
