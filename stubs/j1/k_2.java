// Stand-in for the Mobile Ads SDK's load error: a code and a message.
package j1;

public class k_2 {
    public final int code;
    public final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + code + ", message=" + message + ")";
    }
}
