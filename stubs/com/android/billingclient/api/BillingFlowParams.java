// Stand-in for Play Billing's BillingFlowParams: the products a purchase flow is launched for.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    List<ProductDetailsParams> products = List.of();

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams p = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> products) {
            p.products = products;
            return this;
        }

        public BillingFlowParams a() {
            return p;
        }
    }

    public static class ProductDetailsParams {
        ProductDetails details;

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private final ProductDetailsParams p = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails details) {
                p.details = details;
                return this;
            }

            public Builder setOfferToken(String token) {
                // Ignores the token, unlike Play Billing, which needs an offer token for
                // subscription products.
                return this;
            }

            public ProductDetailsParams a() {
                return p;
            }
        }
    }
}
