/*
 * Shows the native ad that AdManager holds in adFrame, starts a countdown of COUNTDOWN_SECONDS in
 * txtAdCounter and lets the close image end the screen through closeAd.
 */
package filter.ads;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import d.b.k.e_2;

import org.hd.camera.photos.R;

/**
 * Shows the held native ad full screen with a countdown, after which the close image shows.
 */
public class NativeAdActivity extends e_2 {
    /**
     * AdsTest waits 5000 ms for the close image to show, which matches this value.
     */
    public static final int COUNTDOWN_SECONDS = 5;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        e.c.b.c.e0.h_2.g(this);
        setContentView(R.layout.activity_native_ad);
        // Receives this screen; AdsTest expects the manager's activity to be this screen
        // afterwards.
        AdManager adManager = AdManager.getInstance(this);
        ImageView closeImage = findViewById(R.id.imgAdClose);
        adManager.showNativeAd(this, (FrameLayout) findViewById(R.id.adFrame), adManager.nativeAd);
        adManager.startCountdown((TextView) findViewById(R.id.txtAdCounter), COUNTDOWN_SECONDS, this, closeImage);
        // closeAd gets the clicked view; AdsTest expects the screen to be finishing afterwards.
        closeImage.setOnClickListener(v -> adManager.closeAd(this, v));
    }
}
