package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Passes ad load results to the listener and tags successes with the ad unit id. Error codes
 * given to D are ignored.
 */
public final class ll extends sl {
  private final AppOpenAd.AppOpenAdLoadCallback listener;
  
  private final String adUnitId;
  
  public ll(AppOpenAd.AppOpenAdLoadCallback listener, String unitId) {
    this.listener = listener;
    this.adUnitId = unitId;
  }
  
  @Override
  public final void D(int errorCode) {}
  
  @Override
  public final void U3(ql loadedAd) {
    // A null listener drops the result.
    if (this.listener != null) {
      ml wrapper = new ml(loadedAd, this.adUnitId);
      this.listener.onAdLoaded(wrapper);
    } 
  }
  
  @Override
  public final void l4(r1.z2_2 failure) {
    if (this.listener != null) {
      LoadAdError adError = failure.e();
      this.listener.onAdFailedToLoad(adError);
    } 
  }
}
