// Stand-in for the Mobile Ads SDK's banner view: a plain box with a word on it; loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    private j1.c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(j1.c_2 listener) {
        this.listener = listener;
    }

    public void b(j1.f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.g();
        });
    }

    public void a() {}

    public void c() {}

    public void d() {
        listener = null;
    }
}
