// Stand-in for the SDK's Parcelable base class.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
