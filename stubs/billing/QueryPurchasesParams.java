// Stand-in for Play Billing's QueryPurchasesParams: the product type whose purchases are asked for.
package billing;

public class QueryPurchasesParams {
    public String productType;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final QueryPurchasesParams p = new QueryPurchasesParams();

        public Builder setProductType(String type) {
            p.productType = type;
            return this;
        }

        public QueryPurchasesParams a() {
            // Returns the params even with no product type set, unlike Play Billing, which throws.
            return p;
        }
    }
}
