// Stand-in for the Mobile Ads SDK's initialization listener.
package com.google.android.gms.ads.initialization;

public abstract class OnInitializationCompleteListener {
    public abstract void onInitializationComplete(InitializationStatus status);
}
