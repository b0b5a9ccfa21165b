// Stand-in for Play Billing's BillingClient: a plain store that owns nothing unless a test grants a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import billing.*;
import java.util.*;

public class BillingClient {
    // Owned purchases by token, shared by all clients.
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final BillingResult OK = new BillingResult(0, "");
    private static boolean grantNext;
    private PurchasesUpdatedListener listener;
    private boolean ready;

    // Test hook: the next purchase flow succeeds and its product becomes owned.
    public static void grantNextPurchase() {
        grantNext = true;
    }

    // Test hook: nothing is owned and no purchase is granted.
    public static void reset() {
        owned.clear();
        grantNext = false;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder();
    }

    public boolean b() {
        return ready;
    }

    public void startConnection(BillingClientStateListener l) {
        // Setup always succeeds on the main thread with no service to reach, and the disconnect
        // callback is never called.
        post(() -> {
            ready = true;
            l.onBillingSetupFinished(OK);
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            // Makes details for every requested id, unlike Play Billing, which returns only
            // products it knows.
            list.add(new ProductDetails(p.id, p.type));
        }
        post(() -> l.onProductDetailsResponse(OK, list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        post(() -> {
            List<Purchase> list = new ArrayList<>();
            for (Purchase p : owned.values()) {
                if (p.type.equals(params.productType)) {
                    list.add(p);
                }
            }
            l.onQueryPurchasesResponse(OK, list);
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        post(() -> {
            // An unknown token is left alone but still answered with OK.
            owned.computeIfPresent(params.purchaseToken, (t, p) -> new Purchase(p.productId, p.type, true));
            l.onAcknowledgePurchaseResponse(OK);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails d = params.products.get(0).details;
        post(() -> {
            // Without grantNextPurchase, every flow ends as a user cancel, since no purchase
            // screen is shown.
            if (!grantNext) {
                listener.onPurchasesUpdated(new BillingResult(1, "User canceled"), null);
                return;
            }
            grantNext = false;
            Purchase p = new Purchase(d.d(), d.e(), false);
            owned.put(p.d(), p);
            listener.onPurchasesUpdated(OK, List.of(p));
        });
        return OK;
    }

    public static class Builder {
        private final BillingClient c = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) {
            c.listener = listener;
            return this;
        }

        public Builder b() {
            return this;
        }

        public BillingClient a() {
            return c;
        }
    }
}
