// Stand-in for the Mobile Ads SDK's entry point: initialization reports done at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void a(Context context, p1.c_2 listener) {
        listener.a(new p1.b_2() {});
    }
}
