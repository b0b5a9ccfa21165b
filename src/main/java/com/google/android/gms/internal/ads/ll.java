package com.google.android.gms.internal.ads;

/**
 * Passes ad load results to listener a and tags successes with unit id b. Error codes given to D
 * are ignored.
 */
public final class ll extends sl {
  private final l1.a_2.a_3 a;
  
  private final String b;
  
  public ll(l1.a_2.a_3 listener, String unitId) {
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
      this.a.b(wrapper);
    } 
  }
  
  @Override
  public final void l4(r1.z2_2 failure) {
    if (this.a != null) {
      j1.k_2 adError = failure.e();
      this.a.a(adError);
    } 
  }
}
