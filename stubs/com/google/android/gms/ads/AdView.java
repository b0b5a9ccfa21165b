// Stand-in for the Mobile Ads SDK's banner view: a plain box with a word on it; loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always reports a load, never a failure, and shows no real ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {
        listener = null;
    }
}
