/*
 * Runs the app from its splash screen under Robolectric and checks how AdManager's shared instance
 * preloads, shows and replaces its interstitial and native ads. Network state is controlled either
 * by removing the active network or by the ShadowNetworkDropsOnce shadow. The timing of the
 * loading dialog and the start of NativeAdActivity are followed by advancing the main looper's
 * clock with idle.
 */
package org.hd.camera.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import filter.ads.AdManager;
import filter.ads.NativeAdActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTestBase {
    private void goOffline() {
        // With no active network info, the app sees the device as offline from the first check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A held native ad and no interstitial: the camera screen's ad manager loads one itself. */
    private FilterCameraActivity cameraWithNativeAd() throws Exception {
        FilterCameraActivity camera = openCameraScreen();
        AdManager ads = AdManager.instance;
        // Clearing the interstitial makes showInterstitial fall through to the native-ad screen,
        // which the next test relies on.
        ads.interstitialAd = null;
        ads.loadNativeAd(camera);
        // Runs the posted load result before the ad is checked.
        idle(0);
        assertNotNull(ads.nativeAd);
        return camera;
    }

    @Test
    public void onlineTheSplashPreloadsAndTheCameraScreenShowsTheInterstitialThenLoadsTheNext() throws Exception {
        FilterCameraActivity camera = openCameraScreen();
        AdManager ads = AdManager.instance;
        // The splash already loaded the interstitial before the camera screen opened.
        assertTrue(ads.interstitialLoaded);
        InterstitialAd first = ads.interstitialAd;
        assertNotNull(first);
        // No dialog exists yet right after opening; the first 1000 ms create and show it.
        assertNull(camera.loadingDialog);
        idle(1000);
        assertTrue(camera.loadingDialog.isShowing());
        // By 2000 ms the dialog is closed, and the interstitial was shown and replaced by a
        // freshly loaded one, which is why it is a different object from first.
        idle(1000);
        assertFalse(camera.loadingDialog.isShowing());
        assertNotNull(ads.interstitialAd);
        assertNotSame(first, ads.interstitialAd);
    }

    @Test
    public void offlineNoDialogShowsAndBothRequestsFailWithNothingLeftOpen() throws Exception {
        goOffline();
        FilterCameraActivity camera = openCameraScreen();
        AdManager ads = AdManager.instance;
        // The request is still marked as made even though nothing can load offline.
        assertTrue(ads.adRequested);
        assertNull(ads.interstitialAd);
        assertNull(ads.nativeAd);
        // Across 3 s no dialog is created or shown and no screen is started, so a failed load
        // leaves the camera screen untouched.
        idle(3000);
        assertNull(camera.loadingDialog);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    /** A connectivity manager that answers no network to the first question asked of any. */
    @Implements(ConnectivityManager.class)
    public static class ShadowNetworkDropsOnce extends ShadowConnectivityManager {
        /**
         * Static, so it carries over between tests; it is reset at the start of each test that
         * installs this shadow.
         */
        static boolean dropped;

        @Implementation
        protected NetworkInfo getActiveNetworkInfo() {
            // Only the first call returns null; every later call gets the regular shadow's network
            // info.
            if (dropped) return super.getActiveNetworkInfo();
            dropped = true;
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowNetworkDropsOnce.class)
    public void aNativeAdHeldSinceTheSplashIsShownAndTheLoadingDialogCloses() throws Exception {
        // Reset so this test's first network check is the one that sees no network.
        ShadowNetworkDropsOnce.dropped = false;
        FilterCameraActivity camera = openCameraScreen();
        // The first, offline check prevented the interstitial, yet a native ad is still held.
        assertNull(AdManager.instance.interstitialAd);
        assertNotNull(AdManager.instance.nativeAd);
        idle(2000);
        // With no interstitial available, the dialog closes within 2 s and the native ad screen is
        // started instead.
        assertFalse(camera.loadingDialog.isShowing());
        NativeAdActivity screen = startNext(camera, NativeAdActivity.class);
        assertEquals("Test Ad", ((TextView) screen.findViewById(R.id.adTitle)).getText().toString());
    }

    @Test
    public void aHeldNativeAdWithNoInterstitialOpensItsScreenWhichCountsDownAndCloses() throws Exception {
        FilterCameraActivity camera = cameraWithNativeAd();
        AdManager.instance.showInterstitial(camera);
        NativeAdActivity screen = startNext(camera, NativeAdActivity.class);
        assertSame(screen, AdManager.instance.activity); // not the finished splash
        FrameLayout frame = screen.findViewById(R.id.adFrame);
        assertEquals("Test Ad", ((TextView) frame.findViewById(R.id.adTitle)).getText().toString());
        assertEquals("This is a test ad.", ((TextView) frame.findViewById(R.id.adDescription)).getText().toString());
        assertEquals("Install", ((Button) frame.findViewById(R.id.callToAction)).getText().toString());
        assertEquals("Test Advertiser", ((TextView) frame.findViewById(R.id.adAdvertiser)).getText().toString());
        assertEquals(4.5f, ((RatingBar) frame.findViewById(R.id.adStars)).getRating(), 0.01f);
        TextView counter = screen.findViewById(R.id.txtAdCounter);
        View close = screen.findViewById(R.id.imgAdClose);
        // The counter already shows "4" once the screen has set up.
        assertEquals("4", counter.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        // After 5000 ms, which is COUNTDOWN_SECONDS, the counter is hidden and the close image
        // shows.
        idle(5000);
        assertEquals(View.GONE, counter.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aScreenWithANativeFrameShowsTheHeldAd() throws Exception {
        FilterCameraActivity camera = cameraWithNativeAd();
        // Opens the timer screen from the settings row; its nativeAdLayout should already hold the
        // ad kept from before.
        camera.timerLayout.performClick();
        TimerActivity timer = startNext(camera, TimerActivity.class);
        TextView title = timer.nativeAdLayout.findViewById(R.id.adTitle);
        assertEquals("Test Ad", title.getText().toString());
    }
}
