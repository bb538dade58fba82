/*
 * Shows an ad behind a loading dialog, but only when the device has an active network that is
 * available and connected. It puts a non-cancelable ProgressDialog on the activity. When AdManager
 * already has an interstitial loaded or a native ad held, it schedules showAdAndDismissLoading one
 * second later. Otherwise it hands AdManager an AdDialogCallbackImpl so dismissDialog can close
 * the dialog when a load ends. Failures in the network check or the dialog setup are printed and
 * swallowed. Without a connection nothing is shown.
 */
package filter.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import filter.ads.AdManager;

import org.hd.camera.photos.FilterCameraActivity;

public class AdLoadTask implements Runnable {
    public final FilterCameraActivity filterActivity;

    public AdLoadTask(FilterCameraActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void run() {
        // A null activity counts as offline.
        Context context = this.filterActivity;
        boolean connected;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                        && connectivityManager.getActiveNetworkInfo().isAvailable()
                        && connectivityManager.getActiveNetworkInfo().isConnected()) {
                    connected = true;
                } else {
                    connected = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                connected = false;
            }
        } else {
            connected = false;
        }

        // Show a loading dialog until the interstitial ad is ready
        if (connected) {
            FilterCameraActivity activity = this.filterActivity;
            try {
                // The dialog is stored on the activity because dismissDialog reaches it there
                // through AdDialogCallbackImpl.
                activity.loadingDialog = new ProgressDialog(activity);
                activity.loadingDialog.setMessage("Ad Showing....");
                // Back cannot close it; only code dismisses it.
                activity.loadingDialog.setCancelable(false);
                activity.loadingDialog.setIndeterminate(true);
                activity.loadingDialog.show();
                // An interstitial or a held native ad is already loaded: show it after one second.
                // Otherwise register a callback so AdManager can close this dialog when loading ends.
                if (AdManager.getInstance(activity).interstitialLoaded || AdManager.getInstance(activity).nativeAd != null) {
                    // The delay runs on the looper of the thread running this task.
                    new Handler(Looper.myLooper()).postDelayed(() -> activity.showAdAndDismissLoading(), 1000L);
                } else {
                    AdManager.getInstance(activity).dialogCallback = new AdDialogCallbackImpl(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
