// Stand-in for Play Billing's BillingClientStateListener: told when the connection is set up or lost.
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
