// Stand-in for Google Mobile Ads: full-screen ad callbacks (a: the ad was dismissed).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {}
    public void onAdFailedToShowFullScreenContent(AdError error) {}
}
