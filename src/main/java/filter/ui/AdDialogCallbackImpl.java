/*
 * Holds the FilterCameraActivity whose loadingDialog AdManager.dismissDialog closes. AdLoadTask
 * registers one while an ad load is pending.
 */
package filter.ui;

import filter.ads.AdManager;

import org.hd.camera.photos.FilterCameraActivity;

public class AdDialogCallbackImpl implements AdManager.DialogCallback {
    public final FilterCameraActivity filterActivity;

    public AdDialogCallbackImpl(FilterCameraActivity filterActivity) {
        this.filterActivity = filterActivity;
    }
}
