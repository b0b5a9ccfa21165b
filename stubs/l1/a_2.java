// Stand-in for the Mobile Ads SDK's app-open ad, holding only its load callback type.
package l1;

public class a_2 {
    public abstract static class a_3 {
        public abstract void b(Object ad);

        public abstract void a(j1.k_2 error);
    }
}
