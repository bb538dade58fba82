// Stand-in for Google Mobile Ads (shrunk name): the loaded interstitial test ad.
package e.c.b.b.e.a;

import android.app.Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class dz extends InterstitialAd {
    public eo c = new eo();

    /** Shows nothing; reports the ad dismissed at once to the callback c was given. */
    @Override
    public void show(Activity activity) {
        mn callback = c == null ? null : c.a;
        if (callback != null && callback.a != null) {
            callback.a.a();
        }
    }
}
