/*
 * Wraps a BillingClient for one activity. The constructor starts the connection, and a successful
 * setup then fetches owned purchases and product details for the ids it was given. Those details
 * are stored in the purchases field. Subclasses get results through onInAppPurchases, an optional
 * onSubscriptionPurchases, and onSkuDetailsLoaded. launchPurchaseFlow can find a product only
 * after the details have arrived. The connected LiveData follows setup, and on disconnect it drops
 * back to false while a reconnect starts.
 */
package com.melvevik.progressivemetronome;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import billing.AcknowledgePurchaseParams;
import billing.AcknowledgePurchaseResponseListener;
import billing.BillingClientStateListener;
import billing.ProductDetailsResponseListener;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;
import billing.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingHandler implements BillingClientStateListener, PurchasesUpdatedListener, ProductDetailsResponseListener
{
    final String TAG = "billinghandler";
    /**
     * Set false in the constructor, true through postValue after setup, and false again on
     * disconnect. It is read through isConnected.
     */
    MutableLiveData<Boolean> connected = new MutableLiveData<>();
    private final BillingClient billingClient;
    private final Activity activity;
    /**
     * These are raw lists: inAppIds and subscriptionIds are read as List<String> of product ids.
     * purchases holds the last list given to onProductDetailsResponse, which launchPurchaseFlow
     * searches.
     */
    List subscriptionIds;
    List inAppIds;
    List purchases;

    public abstract void onInAppPurchases(BillingResult billingResult, List list);

    /**
     * Empty by default, so a subclass that sells no subscriptions does not need to override it.
     */
    public void onSubscriptionPurchases(BillingResult billingResult, List list) {
    }

    public abstract void onSkuDetailsLoaded(List list);
    
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        // Any b() other than 0 logs the a() text and returns, leaving purchases and the subclass
        // untouched.
        if (billingResult.b() != 0) {
            Log.d(TAG, billingResult.a());
            return;
        }

        // This loop only logs each entry; the whole list is stored below either way.
        for (ProductDetails skuDetails : (List<ProductDetails>) skuDetailsList) {
            Log.d(TAG, skuDetails.e() + "," + skuDetails.b() + "," + skuDetails.d() + "," + skuDetails.a() + "," + skuDetails.g());
            if (skuDetails.e().compareTo("inapp") == 0) {
            } else if (skuDetails.e().compareTo("subs") == 0) {
            }
        }

        // Replaces the whole list, so launchPurchaseFlow sees only the products from the latest
        // reply.
        purchases = skuDetailsList;
        onSkuDetailsLoaded(skuDetailsList);
    }


    /**
     * Builds one entry per id, tagged inapp or subs, and sends them all in a single query. Null
     * lists are skipped. If both lists are null or empty, no query is sent and onSkuDetailsLoaded
     * never fires. For example, inApps [noads, rhythms] with subs null gives two inapp entries and
     * one query.
     */
    public void querySkuDetails(List inApps, List subs)
    {

        List skuList = new ArrayList<>();
        if(inApps!=null)
        {
            for (String id : (List<String>) inApps) // add in-app products
                skuList.add(QueryProductDetailsParams.Product.a().b(id).c("inapp").a());
        }

        if(subs!=null)
        {
            for (String id : (List<String>) subs) // add subscriptions
                skuList.add(QueryProductDetailsParams.Product.a().b(id).c("subs").a());
        }
        if (skuList.size() > 0)
        {
            QueryProductDetailsParams params = QueryProductDetailsParams.a().setProductList(skuList).a();
            billingClient.queryProductDetailsAsync(params, this); // results arrive in onProductDetailsResponse
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Drops results whose b() is not 0, and drops a null list. Otherwise the same list goes to
        // both subclass hooks, and each hook must pick out its own product type.
        if (billingResult.b() != 0) {
            return;
        }
        if (purchases == null) {
            return;
        }

        onInAppPurchases(billingResult, purchases);
        onSubscriptionPurchases(billingResult, purchases);
    }
    public void queryPurchases() {

        // When b() is false, this is only logged; both queries below are still sent.
        if (!billingClient.b()) {
            Log.d(TAG, "queryPurchases: BillingClient is not ready");
        }

        QueryPurchasesParams inapp = QueryPurchasesParams.a().setProductType("inapp").a();
        QueryPurchasesParams subs = QueryPurchasesParams.a().setProductType("subs").a();
        // These are two separate asynchronous queries, each with its own callback. A reply whose
        // b() is not 0 calls no hook.
        billingClient.queryPurchasesAsync(inapp, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List list) {

                if (billingResult.b() == 0) {
                    Log.d(TAG, "purchases inapp " + list);
                    onInAppPurchases(billingResult, list);
                }
            }
        });
        billingClient.queryPurchasesAsync(subs, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List list) {

                if (billingResult.b() == 0) {
                    Log.d(TAG, "purchases subs " + list);
                    onSubscriptionPurchases(billingResult, list);
                }
            }
        });
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        if (billingResult.b() == 0) {
            Log.d(TAG, "Billing response OK");
            // On success, this queries purchases, then product details, then marks connected.
            // postValue defers the update to the main thread, so isConnected can still read false
            // just after this runs.
            queryPurchases();
            querySkuDetails(inAppIds, subscriptionIds);
            connected.postValue(true);
        } else {
            Log.d(TAG, billingResult.a());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "Billing connection disconnected");
        // setValue is LiveData's main-thread-only setter, unlike the postValue used after setup.
        // The reconnect is requested at once, with no delay.
        connected.setValue(false);
        billingClient.startConnection(this);
    }
    /**
     * Acknowledges only a non-null purchase whose c() is 1 and whose f() is false, and it sends
     * d() as the token. The callback only logs a result whose b() is 0.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase == null) {
            return; // empty purchase
        }

        if (purchase.c() != 1)
            return; // not in purchased state, don't acknowledge payment
        if (purchase.f())
            return; //already acknowledged

        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.b()
                .setPurchaseToken(purchase.d()).a();
        AcknowledgePurchaseResponseListener acknowledgePurchaseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult)
            {
                if (billingResult.b() == 0)
                    Log.d(TAG, "Purchased has been acknowledged ");
            }
        };


        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseListener);
    }

    /**
     * Fields are assigned before startConnection, since the setup callback reads inAppIds and
     * subscriptionIds. Because connected starts with setValue, the constructor must run on the
     * main thread.
     */
    public BillingHandler(Activity activity, List inAppIds, List subscriptionIds)
	{
        this.activity = activity;
        this.subscriptionIds = subscriptionIds;
        this.inAppIds = inAppIds;


        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .b()
                .a();

        connected.setValue(false);
        billingClient.startConnection(this);
    }
    /**
     * Looks for the stored product whose d() equals sku and starts the billing flow for it. An
     * inapp product needs only its details; a subs product also needs the a() token of its first
     * f() entry. If the details are missing, the sku is not found, or anything throws, it logs
     * "product not found" and starts no flow. An entry of any other type returns without a log.
     */
    public void launchPurchaseFlow(String sku, String type)
    {

        try
        {
            if(purchases!=null)
            {
                for (ProductDetails skuDetails : (List<ProductDetails>) purchases)
                {
                    if(sku.compareTo(skuDetails.d())==0) // compare product id or subscription id
                    {
                        BillingFlowParams billingFlowParams;
                        if (skuDetails.e().compareTo("inapp") == 0)
                        {
                            ImmutableList productParams = ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.a()
                                            .setProductDetails(skuDetails)
                                            .a());

                            billingFlowParams =
                                    BillingFlowParams.a()
                                            .setProductDetailsParamsList(productParams)
                                            .a();
                        }
                        else if(skuDetails.e().compareTo("subs")==0)
                        {
                            // Always takes the first offer. An empty offer list throws here, and
                            // the catch below handles it.
                            String token = ((ProductDetails.SubscriptionOfferDetails)(skuDetails.f().get(0))).a();
                            ImmutableList subscriptionParams = ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.a()
                                            .setProductDetails(skuDetails)
                                            .setOfferToken(token)
                                            .a());

                            billingFlowParams =
                                    BillingFlowParams.a()
                                            .setProductDetailsParamsList(subscriptionParams)
                                            .a();
                        }
                        else
                        {
                            return;
                        }
                        billingClient.launchBillingFlow(activity, billingFlowParams);
                        return;
                    }
                }
            }
        }
        catch(Exception ex)
        {
            Log.d(TAG, "Exception found "+ex.getMessage());
        }
        Log.d(TAG, "product not found "+sku);

    }

    public boolean isConnected()
    {
        // Boolean.TRUE.equals treats a null value as not connected.
        return Boolean.TRUE.equals(connected.getValue());
    }
}
