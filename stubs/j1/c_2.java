// Stand-in for the Mobile Ads SDK's ad listener.
package j1;

public abstract class c_2 {
    public void g() {}
}
