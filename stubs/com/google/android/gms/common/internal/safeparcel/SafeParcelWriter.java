// Stand-in for the SDK's parcel writer: an int length header, then fields as int id + value.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;

public class SafeParcelWriter {
    public static int beginObjectHeader(Parcel p) {
        int start = p.dataPosition();
        p.writeInt(0);
        return start;
    }

    public static void writeString(Parcel p, int id, String value, boolean omitNull) {
        if (value == null && omitNull) return;
        // Writes the id as its own int, not packed with a size as the SDK does, so the two formats
        // don't mix.
        p.writeInt(id);
        p.writeString(value);
    }

    public static void writeBundle(Parcel p, int id, Bundle value, boolean omitNull) {
        if (value == null && omitNull) return;
        p.writeInt(id);
        p.writeBundle(value);
    }

    public static void finishObjectHeader(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }
}
