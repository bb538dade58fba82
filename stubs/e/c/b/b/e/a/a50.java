// Stand-in for Google Mobile Ads (shrunk name): the wrapper of a native-ad-loaded listener.
package e.c.b.b.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class a50 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public a50(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
