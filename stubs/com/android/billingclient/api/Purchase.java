// Stand-in for Play Billing's Purchase: one purchased product, possibly acknowledged.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    final String productId;
    final String type;
    final boolean acknowledged;

    Purchase(String productId, String type, boolean acknowledged) {
        this.productId = productId;
        this.type = type;
        this.acknowledged = acknowledged;
    }

    public List<String> b() {
        return List.of(productId);
    }

    public int c() {
        return 1;
    }

    public String d() {
        // Tokens repeat for each product, unlike Play Billing's token for each purchase.
        return "token-" + productId;
    }

    public boolean f() {
        return acknowledged;
    }
}
