// Stand-in for the SDK's o00 creator: reads back the SafeParcelWriter header format.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class p00 implements Parcelable.Creator<o00> {
    @Override
    public o00 createFromParcel(Parcel p) {
        int start = p.dataPosition();
        int end = start + p.readInt();
        String name = null;
        Bundle extras = null;
        while (p.dataPosition() < end) {
            int id = p.readInt();
            if (id == 1) {
                name = p.readString();
            } else if (id == 2) {
                extras = p.readBundle(getClass().getClassLoader());
            } else {
                // An unknown field id stops reading and jumps to the end here, while the SDK's
                // SafeParcel creators skip that one field and keep reading.
                break;
            }
        }
        p.setDataPosition(end);
        return new o00(name, extras);
    }

    @Override
    public o00[] newArray(int size) {
        return new o00[size];
    }
}
