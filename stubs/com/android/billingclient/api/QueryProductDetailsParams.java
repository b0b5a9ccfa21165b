// Stand-in for Play Billing's QueryProductDetailsParams: the products whose details are asked for.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    List<Product> products = List.of();

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final QueryProductDetailsParams p = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> products) {
            p.products = products;
            return this;
        }

        public QueryProductDetailsParams a() {
            // Accepts an empty or unset product list, unlike Play Billing, which throws.
            return p;
        }
    }

    public static class Product {
        String id;
        String type;

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private final Product p = new Product();

            public Builder b(String id) {
                p.id = id;
                return this;
            }

            public Builder c(String type) {
                p.type = type;
                return this;
            }

            public Product a() {
                return p;
            }
        }
    }
}
