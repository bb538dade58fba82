/*
 * Two static screen helpers: one makes an activity's window full screen, and one puts the ad held
 * by AdManager's shared instance into a frame.
 */
package e.c.b.c.e0;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import filter.ads.AdManager;

/**
 * Screen helper shared by the activities.
 */
public class h_2 {
    /** Makes the window full screen; called before setContentView. */
    public static void g(Activity activity) {
        // Passing the same flag as value and mask changes only the fullscreen bit and leaves the
        // other window flags alone.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Shows the native ad that AdManager holds in the frame; nothing while none is held. */
    public static void i(Activity activity, FrameLayout frame) {
        AdManager adManager = AdManager.instance;
        // Does nothing both before any AdManager exists and while it holds no native ad.
        if (adManager != null && adManager.nativeAd != null) {
            adManager.showNativeAd(activity, frame, adManager.nativeAd);
        }
    }
}
