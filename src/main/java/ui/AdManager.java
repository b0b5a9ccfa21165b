/*
 * Wraps the Google Mobile Ads SDK for one screen: the constructor starts SDK initialization, and
 * loadBanner binds the layout's AdView, which then drives requestAd, pauseBanner, resumeBanner,
 * destroyBanner and hideBanner. Those banner calls rely on loadBanner having run first; until then
 * bannerAd is null and each call either checks for null or swallows the exception.
 * loadInterstitial fetches an interstitial asynchronously into a field. createView inflates a
 * support panel whose button opens the purchase dialog through showDialog.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melvevik.progressivemetronome.AddFeaturesFragment;
import com.melvevik.progressivemetronome.BillingManager;
import com.melvevik.progressivemetronome.StoreHelper;
import com.melvevik.progressivemetronome.free.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Manages the banner and interstitial ads.
 */

public class AdManager {
    /**
     * Null before loadBanner and after hideBanner; every method that touches it either null-checks
     * or catches the exception.
     */
    private AdView bannerAd = null;

    private AddFeaturesFragment addFeaturesDialog;
    public boolean adsEnabled = true;

    /**
     * Written only by the load callbacks in loadInterstitial: the loaded ad on success, null on
     * failure.
     */
    private InterstitialAd interstitialAd;
    private Context context;
    private Activity activity;

    public int adState = -1;


    /**
     * context is used for SDK setup, the screen-shape check and the interstitial ad unit string.
     */
    public AdManager( Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            // The completion listener does nothing, and no load method waits for initialization to
            // finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


    }
    /**
     * The "dialog" tag is the lookup key, so a fragment already under that tag is handed to the
     * transaction before the new one is shown under the same tag. addFeaturesDialog is replaced on
     * every call.
     */
    public void showDialog(AppCompatActivity activity, BillingManager billingManager){
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the transaction on the back stack lets the back button undo it, including the
        // removal of the previous dialog.
        ft.addToBackStack(null);

        // Create and show the dialog.
        addFeaturesDialog = new AddFeaturesFragment();

        addFeaturesDialog.setBilling(billingManager);
        addFeaturesDialog.show(ft, "dialog");


    }

    public void loadBanner(View rootView){
        try {
            // Only binds the view and its listener. No ad is requested until requestAd, and the
            // banner becomes visible only once an ad has loaded. Any exception, such as a null
            // rootView, leaves bannerAd as it was.
            bannerAd = rootView.findViewById(R.id.adView);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerAd != null) bannerAd.setVisibility(View.VISIBLE);
                }
            });


        }catch (Exception e){

        }
    }

    public void pauseBanner(){
        try {
            // A null bannerAd throws here, and the exception is swallowed.
            bannerAd.pause();
        }catch (Exception e){

        }
    }

    public View createView(LayoutInflater inflater, View rootView, AppCompatActivity activity, BillingManager billingManager){
        // The layout is picked by screen shape, then inflated with no parent. The click handler
        // captures activity and billingManager for showDialog.
        int layoutID = StoreHelper.isNearSquareScreen(context)?R.layout.supportsquare:R.layout.support;
        View v = inflater.inflate(layoutID, null);
        v.findViewById(R.id.buyButtonAmazon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(activity,billingManager);
            }
        });


        return v;
    }


    public void hideBanner(){
        Log.d("ads","Hiding ads ");
        // The banner is destroyed here, as clearing the field turns later requestAd, pauseBanner,
        // resumeBanner and destroyBanner into no-ops and stops the listener from showing it again.
        if (bannerAd!=null) {
            bannerAd.setVisibility(View.GONE);
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    public void requestAd(View rootView){
        try {
            if (bannerAd != null) {
                // A new request is built on each call. Nothing happens until loadBanner has set
                // bannerAd.
                AdRequest adRequest = new AdRequest.Builder().build();
                if (bannerAd!=null)bannerAd.loadAd(adRequest);



            }
        }catch (Exception e){

        }


    }

    public void resumeBanner(){
        try {
            bannerAd.resume();
        }catch (Exception e){

        }

    }

    public void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous, so interstitialAd stays at its previous value until one of the
        // callbacks runs.
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // Receives the loaded interstitial
                    @Override
                    public void onAdLoaded(InterstitialAd loadedInterstitialAd) {
                        interstitialAd = loadedInterstitialAd;
                        Log.i("ads", "Interstitial Loaded");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ads", loadAdError.toString());
                        interstitialAd = null;

                    }
                });
    }

    public void destroyBanner(){
        try {
            // Unlike hideBanner, this neither hides the view nor clears bannerAd.
            bannerAd.destroy();
        }catch (Exception e){

        }
    }

}
