// Stand-in for Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
package billing;

public class AcknowledgePurchaseParams {
    public String purchaseToken;

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams p = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String token) {
            p.purchaseToken = token;
            return this;
        }

        public AcknowledgePurchaseParams a() {
            // Returns the params even with no token set, unlike Play Billing, which throws.
            return p;
        }
    }
}
