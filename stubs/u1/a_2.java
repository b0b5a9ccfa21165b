// Stand-in for the Mobile Ads SDK's interstitial ad: loading always succeeds with an empty ad.
package u1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public static void b(Context context, String unitId, j1.f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new a_2()));
    }
}
