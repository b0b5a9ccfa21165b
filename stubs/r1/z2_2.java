// Stand-in for the Mobile Ads SDK's internal load failure: a code and a message.
package r1;

public class z2_2 {
    public final int code;
    public final String message;

    public z2_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public com.google.android.gms.ads.LoadAdError e() {
        return new com.google.android.gms.ads.LoadAdError(code, message);
    }
}
