// Stand-in for the Mobile Ads SDK's loaded app-open ad: the loaded ad and its unit id.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class ml extends AppOpenAd {
    public final ql ad;
    public final String unitId;

    public ml(ql ad, String unitId) {
        this.ad = ad;
        this.unitId = unitId;
    }
}
