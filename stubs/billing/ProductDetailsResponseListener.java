// Stand-in for Play Billing's ProductDetailsResponseListener: receives the answer to a details query.
package billing;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List details);
}
