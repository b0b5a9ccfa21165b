// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: told when an acknowledgement is done.
package billing;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
