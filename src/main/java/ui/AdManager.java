package ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melvevik.progressivemetronome.AddFeaturesFragment;
import com.melvevik.progressivemetronome.BillingManager;
import com.melvevik.progressivemetronome.StoreHelper;
import com.melvevik.progressivemetronome.free.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import j1.f_2;
import j1.k_2;

/**
 * Manages the banner and interstitial ads.
 */

public class AdManager {
    private AdView bannerAd = null;

    private AddFeaturesFragment settingsDialog;
    public boolean adsEnabled = true;

    private u1.a_2 interstitialAd;
    private Context context;
    private Activity activity;

    /**
     * Nothing in this class reads or writes this.
     */
    public int adState = -1;


    public AdManager( Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        // Initialize the Mobile Ads SDK
        MobileAds.a(context, new p1.c_2() {
            @Override
            public void a(p1.b_2 initializationStatus) {

            }
        });


    }
    /**
     * The "dialog" tag is the lookup key, so a fragment already under that tag is handed to the
     * transaction before the new one is shown under the same tag. settingsDialog is replaced on
     * every call.
     */
    public void showDialog(AppCompatActivity activity, BillingManager billingManager){
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        settingsDialog = new AddFeaturesFragment();

        settingsDialog.setBilling(billingManager);
        settingsDialog.show(ft, "dialog");


    }

    public void loadBanner(View rootView){
        // Any exception, such as the view missing or not being an AdView, is swallowed and
        // bannerAd keeps whatever it was assigned.
        try {
            bannerAd = (AdView) rootView.findViewById(R.id.adView);
            bannerAd.setAdListener(new j1.c_2() {
                @Override
                public void g() {
                    // Visibility is set only from this callback. The null check skips it once
                    // hideBanner has cleared the field.
                    if (bannerAd != null) bannerAd.setVisibility(View.VISIBLE);
                }
            });


        }catch (Exception e){

        }
    }

    public void pauseBanner(){
        // Before loadBanner or after hideBanner the field is null; the exception is swallowed, so
        // the call does nothing.
        try {
            bannerAd.a();
        }catch (Exception e){

        }
    }

    public View createView(LayoutInflater inflater, View rootView, AppCompatActivity activity, BillingManager billingManager){
        // Picks the square or regular layout by screen shape. It is inflated with no parent, so
        // the caller must attach it.
        int layoutID = StoreHelper.isNearSquareScreen(context)?R.layout.supportsquare:R.layout.support;
        View v = inflater.inflate(layoutID, null);
        ((Button) v.findViewById(R.id.buyButtonAmazon)).setOnClickListener(new View.OnClickListener() {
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
            bannerAd.d();
            bannerAd = null;
        }
    }

    public void requestAd(View rootView){
        try {
            // Only requests while a banner is attached and not hidden.
            if (bannerAd != null) {
                f_2 adRequest = new f_2.a_2().c();
                if (bannerAd!=null)bannerAd.b(adRequest);



            }
        }catch (Exception e){

        }


    }

    public void resumeBanner(){
        try {
            bannerAd.c();
        }catch (Exception e){

        }

    }

    public void loadInterstitial(){
        // Loading is asynchronous, so interstitialAd stays at its previous value until a callback
        // below replaces it on success or clears it on failure. Nothing here shows the ad.
        f_2 adRequest = new f_2.a_2().c();

        u1.a_2.b(context, context.getString(R.string.interstitial_ad_unit_id), adRequest,
                new u1.b_2() {
                    // Receives the loaded interstitial
                    @Override
                    public void b(Object loadedAd) {
                        onAdLoaded((u1.a_2) loadedAd);
                    }

                    public void onAdLoaded(u1.a_2 loadedInterstitialAd) {
                        interstitialAd = loadedInterstitialAd;
                        Log.i("ads", "Interstitial Loaded");

                    }

                    @Override
                    public void a(k_2 loadAdError) {
                        Log.d("ads", loadAdError.toString());
                        interstitialAd = null;

                    }
                });
    }

    public void destroyBanner(){
        try {
            bannerAd.d();
        }catch (Exception e){

        }
    }

}
