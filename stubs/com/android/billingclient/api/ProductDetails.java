// Stand-in for Play Billing's ProductDetails: a product's id, type, texts and a fixed price.
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {
    private final String id;
    private final String type;

    ProductDetails(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String a() {
        return id;
    }

    public String b() {
        return id;
    }

    public String d() {
        return id;
    }

    public String e() {
        return type;
    }

    public String g() {
        return "Stand-in product " + id;
    }

    public OneTimePurchaseOfferDetails c() {
        return "inapp".equals(type) ? new OneTimePurchaseOfferDetails() : null;
    }

    public List<SubscriptionOfferDetails> f() {
        return "subs".equals(type) ? List.of(new SubscriptionOfferDetails()) : null;
    }

    public static class OneTimePurchaseOfferDetails extends PricingPhase {
    }

    public class SubscriptionOfferDetails {
        public String a() {
            return "offer-" + id;
        }

        public PricingPhases b() {
            return new PricingPhases();
        }
    }

    public static class PricingPhases {
        public List<PricingPhase> a() {
            return List.of(new PricingPhase());
        }
    }

    public static class PricingPhase {
        public String a() {
            // Every price is this fixed text, unlike Play Billing, which gives the configured,
            // localized price.
            return "$0.99";
        }
    }
}
