// Stand-in for Google Play Billing (see BillingClient): a product of the catalogue.
package com.android.billingclient.api;

public class ProductDetails {

    private final String ProductId;
    private final String Name;
    private final OneTimePurchaseOfferDetails Offer;

    ProductDetails(String productId, String name, String formattedPrice) {
        ProductId = productId;
        Name = name;
        Offer = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    public String getProductId() {
        return ProductId;
    }

    public String getName() {
        return Name;
    }

    /**
     * Never null in this stub; Play Billing gives null where no one-time offer exists.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return Offer;
    }

    public static class OneTimePurchaseOfferDetails {
        private final String FormattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            FormattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return FormattedPrice;
        }
    }
}
