// Stand-in for the Mobile Ads SDK's interstitial ad: loading always succeeds with an empty ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always succeeds, never calls onAdFailedToLoad, and ignores the unit id.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }
}
