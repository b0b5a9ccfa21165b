// Stand-in for the Mobile Ads SDK's load callback: told of the loaded ad or of the error.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public abstract void onAdLoaded(AdT ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
