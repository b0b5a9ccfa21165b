/*
 * Tracks three unlockable features (no ads, rhythms, speed trainer) as in-memory flags for one
 * activity. The constructor loads the flags from that activity's preferences, then grants no-ads
 * if the consent check returns true. The inner listener rebuilds the flags from purchase results
 * and forwards product prices to the features fragment. Flags reach preferences again only when
 * saveState is called.
 */
package com.melvevik.progressivemetronome;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.google.ads.consent.ConsentInformation;
import ui.AdManager;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
    /**
     * Package-private flags. The listener and the load/save methods write them, and other classes
     * in the package may read them.
     */
    boolean hasNoAds = false;
    boolean hasComplexRhythms = false;
    boolean hasSpeedTrainer = false;
    public BillingListener client;
    /**
     * Optional. It may be null, and each use checks for that before calling it.
     */
    private AddFeaturesFragment callbacks;
    private Activity activity;
    private AdManager noAdsListener;

    /**
     * Raw lists of product ids handed to the client. The constructor fills productIds with three
     * ids and adds nothing to subscriptionIds.
     */
    List productIds;
    List subscriptionIds;



    /**
     * A non-static inner class, so its callbacks write the outer manager's flags and use its
     * activity and listeners directly.
     */
    public class BillingListener extends BillingHandler {

        @Override
        public void onInAppPurchases(com.android.billingclient.api.BillingResult result, List list) {
            Log.d("billinghandler", "Purchases Updated " + list);

            if (result.b()!=0){//anything other than OK: do nothing
                return;
            }

            if (list != null) {
                // All flags are cleared before the list is applied, so a feature missing from this
                // list is revoked in memory. A null list leaves the flags as they were.
                hasNoAds = hasSpeedTrainer = hasComplexRhythms = false;

                try {
                    // Re-applies the same consent-based no-ads grant as the constructor, because
                    // the reset above would otherwise remove it. If the check throws, the grant is
                    // skipped.
                    if (ConsentInformation.e(activity.getBaseContext()).h()) {
                        hasNoAds = true;
                    }
                } catch (Exception e) {}

                for (Purchase p : (List<Purchase>) list) {
                    //acknowledge each returned purchase
                    client.acknowledgePurchase(p);

                    // A purchase can carry several product ids. Ids other than the three cases
                    // below are ignored.
                    List<String> skus = p.b();
                    for (String sku : skus) {
                        Log.d("billinghandler", "Purchased: Sku " + sku);
                        switch (sku){
                            case "noads":
                                hasNoAds = true;
                                // With no features screen attached, the ad manager is told to hide
                                // its banner instead.
                                if (callbacks!=null)
                                    callbacks.showPurchaseMessage();
                                else
                                    noAdsListener.hideBanner();
                                break;
                            case "rhythms":
                                hasComplexRhythms = true;
                                if (callbacks!=null)
                                    callbacks.refreshFeatures();
                                break;
                            case "speedtrainer":
                                hasSpeedTrainer = true;
                                if (callbacks!=null)
                                    callbacks.onPurchasesRestored();
                                break;
                        }
                    }

                }
            }
        }

        @Override
        public void onSkuDetailsLoaded(List list) {
            for (ProductDetails sku: (List<ProductDetails>) list) {
                Log.d("billinghandler",sku.e() + ","+sku.d());
                String skuName = sku.d();
                String price = "TODO";
                // The price source depends on product type: one-time products use a single price,
                // and subscriptions use the first pricing phase of the first offer. If the type is
                // neither, or any step is missing, the default string set above is passed on.
                if (sku.e().compareTo("inapp")==0){
                    price = sku.c().a();
                }else if (sku.e().compareTo("subs")==0){//handle subscriptions
                    if (sku.f()!=null && sku.f().size()>0) {
                        ProductDetails.PricingPhases opt = sku.f().get(0).b();
                        if (opt!=null){
                            List<ProductDetails.PricingPhase> prices = opt.a();
                            if (prices!=null&&prices.size()>0)
                                price =  sku.f().get(0).b().a().get(0).a();
                        }
                    }
                }

                Log.d("billinghandler","Sku " + skuName + ", price=" + price);
                // Each product is reported separately, so the fragment gets one setFeatureStatus
                // call per entry in the list.
                if (callbacks!=null)
                    callbacks.setFeatureStatus(skuName,price);
            }
        }


        public BillingListener(Activity activity, List productIds, List subscriptionIds) {
            super(activity, productIds,subscriptionIds);
        }
    }

    private void loadPurchases() {
        // getPreferences(0) opens the private preferences file of this activity, so a different
        // activity would see different flags.
        SharedPreferences preferences = activity.getPreferences(0);
        hasNoAds = preferences.getBoolean("has_noads",false);
        hasSpeedTrainer = preferences.getBoolean("has_speedtrainer",false);
        hasComplexRhythms = preferences.getBoolean("has_complexrhythms",false);
    }

    private void savePurchases() {
        SharedPreferences.Editor editor = activity.getPreferences(0).edit();
        editor.putBoolean("has_noads",hasNoAds);
        editor.putBoolean("has_speedtrainer",hasSpeedTrainer);
        editor.putBoolean("has_complexrhythms",hasComplexRhythms);
        // apply() writes in the background and does not report failure.
        editor.apply();
    }

    public void destroy() {
        Log.d("BillingManager", "Destroying helper.");
    }

    public void saveState() {
        savePurchases();
    }

    public void disconnect() {
        if (client!=null && client.isConnected()) {
            client.queryPurchases();
        }
    }

    public void queryPurchases() {
        // Asks the client for details of the configured products.
        client.querySkuDetails(productIds,subscriptionIds);
    }

    public void setCallbacks(AddFeaturesFragment callbacks) {
        this.callbacks = callbacks;
    }

    public void setNoAdsListener(AdManager adManager) {
        this.noAdsListener = adManager;
    }


    public BillingManager(Activity activity) {//constructor
        this.activity = activity;

        Log.d("BillingManager", "Creating Billing Client");
        productIds = new ArrayList();
        subscriptionIds  = new ArrayList();
        productIds.add("noads");
        productIds.add("rhythms");
        productIds.add("speedtrainer");
        // The client is created before the saved flags are loaded, and loading never touches it.
        client = new BillingListener(this.activity,productIds,subscriptionIds);

        // Saved flags are loaded first so that the consent check below can override a stored false
        // for no-ads.
        loadPurchases();

        //users in the EU get no ads
        try {
            boolean energyEU = ConsentInformation.e(activity.getBaseContext()).h();
            if (energyEU){
                hasNoAds = true;
                Log.d("BillingManager", "User in EU. Ads are disabled");
            }else{
                Log.d("BillingManager", "User outside EU. Ads are enabled");
            }
        }catch (Exception e){
        }
    }

}
