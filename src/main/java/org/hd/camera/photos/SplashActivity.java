/*
 * Shows a full-screen splash and starts an interstitial load through AdManager. After 1500 ms it
 * opens FilterCameraActivity with a fade and closes itself.
 */
package org.hd.camera.photos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import d.b.k.e_2;

import filter.ads.AdManager;

public class SplashActivity extends e_2 {
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the delayed runnable runs on that same thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        super.onCreate(bundle);

        AdManager.getInstance(this).loadInterstitial(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, FilterCameraActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // The splash leaves the back stack once the camera screen is on its way.
                finish();
            }
        }, 1500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left before its delay opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
