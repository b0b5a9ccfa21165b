/*
 * Robolectric tests that call a few classes of this internal ads package directly. Two tests feed
 * a load result and a load error into an ll built with a Recorder and check what the recorder
 * received. The third round-trips an o00 through a Parcel.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkTest {
    /**
     * Keeps only the last ad and error delivered; both stay null until a callback runs.
     */
    static class Recorder extends AppOpenAd.AppOpenAdLoadCallback {
        Object ad;
        LoadAdError error;

        @Override
        public void onAdLoaded(AppOpenAd ad) {
            this.ad = ad;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            this.error = error;
        }
    }

    @Test
    public void listenerGetsWrappedAdAndError() {
        Recorder r = new Recorder();
        ll l = new ll(r, "unit-1");
        ql ad = new ql();
        l.U3(ad);
        l.l4(new r1.z2_2(3, "no fill"));
        // The cast itself fails the test if the delivered ad is not an ml.
        ml wrapped = (ml) r.ad;
        assertSame(ad, wrapped.ad);
        assertEquals("unit-1", wrapped.unitId);
        assertEquals(3, r.error.code);
        assertEquals("no fill", r.error.message);
    }

    @Test
    public void nullListenerDropsResults() {
        // There are no assertions, so the test passes as long as neither call throws with a null
        // callback.
        ll l = new ll(null, "unit-1");
        l.U3(new ql());
        l.l4(new r1.z2_2(3, "no fill"));
    }

    @Test
    public void parcelRoundTripKeepsNameExtrasAndLength() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Parcel p = Parcel.obtain();
        // Ints written before and after the object guard it: reading 42 afterwards shows the
        // creator consumed exactly the bytes writeToParcel wrote.
        p.writeInt(7);
        new o00("name", extras).writeToParcel(p, 0);
        p.writeInt(42);
        p.setDataPosition(0);
        assertEquals(7, p.readInt());
        o00 back = o00.CREATOR.createFromParcel(p);
        assertEquals(42, p.readInt());
        p.recycle();
        assertEquals("name", back.e);
        assertEquals("v", back.f.getString("k"));
    }
}
