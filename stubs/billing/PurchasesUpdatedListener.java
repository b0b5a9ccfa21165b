// Stand-in for Play Billing's PurchasesUpdatedListener: receives the outcome of a purchase flow.
package billing;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
