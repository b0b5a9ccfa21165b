// Stand-in for the Mobile Ads SDK's app-open ad, holding only its load callback type.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
