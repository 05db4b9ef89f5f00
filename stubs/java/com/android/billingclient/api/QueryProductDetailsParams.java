// Stand-in for Google Play Billing (see BillingClient): the products that a query asks for.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {

    final List<Product> ProductList;

    private QueryProductDetailsParams(List<Product> productList) {
        ProductList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> ProductList;

        public Builder setProductList(List<Product> productList) {
            ProductList = productList;
            return this;
        }

        /**
         * Takes any list; Play Billing throws on a null, empty or mixed-type one.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(ProductList);
        }
    }

    public static class Product {
        final String ProductId;
        final String ProductType;

        private Product(String productId, String productType) {
            ProductId = productId;
            ProductType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String ProductId;
            private String ProductType;

            public Builder setProductId(String productId) {
                ProductId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                ProductType = productType;
                return this;
            }

            /**
             * Unchecked here; Play Billing throws when id or type is missing.
             */
            public Product build() {
                return new Product(ProductId, ProductType);
            }
        }
    }
}
