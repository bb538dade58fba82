// Stand-in for Google Mobile Ads: the ad event listener (b, e: other events).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void b() {}
    public void e() {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
