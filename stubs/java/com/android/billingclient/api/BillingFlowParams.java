// Stand-in for Google Play Billing (see BillingClient): what a purchase flow is for.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {

    final List<ProductDetailsParams> ProductDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        ProductDetailsParamsList = productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> ProductDetailsParamsList;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            ProductDetailsParamsList = productDetailsParamsList;
            return this;
        }

        /**
         * The list is not checked here; Play Billing's build() throws when no product details are
         * given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(ProductDetailsParamsList);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails Details;

        private ProductDetailsParams(ProductDetails details) {
            Details = details;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails Details;

            public Builder setProductDetails(ProductDetails details) {
                Details = details;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(Details);
            }
        }
    }
}
