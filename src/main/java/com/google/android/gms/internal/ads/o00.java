/*
 * Parcelable value holding a string and a Bundle. writeToParcel writes them as SafeParcel fields 1
 * and 2 between the object header calls, and CREATOR is the creator Android requires.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class o00 extends AbstractSafeParcelable {

  public static final Parcelable.Creator<o00> CREATOR = new p00();

  public final Bundle f;

  public final String e;

  public o00(String name, Bundle extras) {
    this.e = name;
    this.f = extras;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The returned start position lets finishObjectHeader write the object's final length.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, this.e, false);
    SafeParcelWriter.writeBundle(parcel, 2, this.f, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
}
