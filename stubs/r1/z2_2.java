// Stand-in for the Mobile Ads SDK's internal load failure: a code and a message.
package r1;

public class z2_2 {
    public final int code;
    public final String message;

    public z2_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public j1.k_2 e() {
        return new j1.k_2(code, message);
    }
}
