// Stand-in for the SDK's Parcelable base class.
package l2;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
