/*
 * Extends FullScreenContentCallback for AdManager's interstitial. Its a() override closes the
 * loading dialog, clears interstitialAd and loads a fresh interstitial with the manager's current
 * activity. A failure to show requests a native ad instead.
 */
package filter.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialLoadCallback extends FullScreenContentCallback {
    public final AdManager adManager;

    public InterstitialLoadCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a() {
        adManager.dismissDialog();
        adManager.interstitialAd = null;
        adManager.loadInterstitial(adManager.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adManager.loadNativeAd(adManager.activity);
    }
}
