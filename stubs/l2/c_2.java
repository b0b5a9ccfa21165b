// Stand-in for the SDK's parcel writer: an int length header, then fields as int id + value.
package l2;

import android.os.Bundle;
import android.os.Parcel;

public class c_2 {
    public static int a(Parcel p) {
        int start = p.dataPosition();
        p.writeInt(0);
        return start;
    }

    public static void m(Parcel p, int id, String value, boolean omitNull) {
        if (value == null && omitNull) return;
        p.writeInt(id);
        p.writeString(value);
    }

    public static void d(Parcel p, int id, Bundle value, boolean omitNull) {
        if (value == null && omitNull) return;
        p.writeInt(id);
        p.writeBundle(value);
    }

    public static void b(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }
}
