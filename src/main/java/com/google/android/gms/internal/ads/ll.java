package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Passes ad load results to listener a and tags successes with unit id b. Error codes given to D
 * are ignored.
 */
public final class ll extends sl {
  private final AppOpenAd.AppOpenAdLoadCallback a;
  
  private final String b;
  
  public ll(AppOpenAd.AppOpenAdLoadCallback listener, String unitId) {
    this.a = listener;
    this.b = unitId;
  }
  
  @Override
  public final void D(int errorCode) {}
  
  @Override
  public final void U3(ql loadedAd) {
    // A null listener drops the result.
    if (this.a != null) {
      ml wrapper = new ml(loadedAd, this.b);
      this.a.onAdLoaded(wrapper);
    } 
  }
  
  @Override
  public final void l4(r1.z2_2 failure) {
    if (this.a != null) {
      LoadAdError adError = failure.e();
      this.a.onAdFailedToLoad(adError);
    } 
  }
}
