// Stand-in for the Mobile Ads SDK's interstitial load callback.
package u1;

public abstract class b_2 {
    public abstract void b(Object ad);

    public abstract void a(j1.k_2 error);
}
