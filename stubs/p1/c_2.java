// Stand-in for the Mobile Ads SDK's initialization listener.
package p1;

public abstract class c_2 {
    public abstract void a(b_2 status);
}
