// Stand-in for Play Billing's PurchasesResponseListener: receives the answer to a purchases query.
package billing;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List purchases);
}
