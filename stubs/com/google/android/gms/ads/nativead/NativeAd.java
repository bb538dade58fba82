// Stand-in for Google Mobile Ads: a native ad (a: call to action, b: media content, c: star rating).
package com.google.android.gms.ads.nativead;

import e.c.b.b.e.a.dq;

public abstract class NativeAd {
    public abstract String a();
    public abstract dq b();
    public abstract Double c();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
