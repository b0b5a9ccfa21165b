// Stand-in for the Mobile Ads SDK's initialization status.
package p1;

public interface b_2 {}
