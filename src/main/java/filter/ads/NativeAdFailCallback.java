/*
 * When a native ad fails to load, closes AdManager's pending loading dialog through dismissDialog,
 * which also clears the callback.
 */
package filter.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdFailCallback extends AdListener {
    public final AdManager adManager;

    public NativeAdFailCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adManager.dismissDialog();
    }
}
