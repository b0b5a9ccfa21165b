// Stand-in for the Mobile Ads SDK's internal loaded ad; holds nothing.
package com.google.android.gms.internal.ads;

public class ql {}
