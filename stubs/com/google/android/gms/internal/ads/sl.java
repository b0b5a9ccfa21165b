// Stand-in for the Mobile Ads SDK's internal ad load listener.
package com.google.android.gms.internal.ads;

public abstract class sl {
    public abstract void D(int errorCode);

    public abstract void U3(ql loadedAd);

    public abstract void l4(r1.z2_2 failure);
}
