/*
 * Called back once the camera screen's permissions are granted; the camera screen's views are only
 * bound at that point.
 */
package filter.ui;

import e.d.a.a.a_2;

import org.hd.camera.photos.FilterCameraActivity;

/**
 * The permission helper's callback once the permissions are granted: a() binds the activity's
 * views and then sets up its click listeners, in that order.
 */
public class PermissionGrantedAction extends a_2 {
    public final FilterCameraActivity filterActivity;

    public PermissionGrantedAction(FilterCameraActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void a() {
        // CameraScreenTest shows that cameraView stays null until this path runs after a grant.
        this.filterActivity.initViews();
        this.filterActivity.setupClickListeners();
    }
}
