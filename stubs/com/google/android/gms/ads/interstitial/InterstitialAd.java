// Stand-in for Google Mobile Ads: the interstitial ad (no network; fills with a test ad when online).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import e.c.b.b.e.a.dz;
import e.c.b.b.e.a.mm;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);

    /** Delivers a dz, or a network error when offline, later on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Ignores the unit id and request; the library fetches an ad for them.
        boolean online = mm.online(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.onAdLoaded(new dz());
            } else {
                callback.onAdFailedToLoad(mm.networkError());
            }
        });
    }
}
