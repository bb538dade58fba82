package filter.ui;

import e.d.a.a.a_2;

import org.hd.camera.photos.FilterCameraActivity;

/**
 * Callback whose a() rebinds the activity's views and then sets up its click listeners again, in
 * that order.
 */
public class ActivityExitAction extends a_2 {
    public final FilterCameraActivity filterActivity;

    public ActivityExitAction(FilterCameraActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void a() {
        FilterCameraActivity.initActivityViews(this.filterActivity);
        this.filterActivity.setupClickListeners();
    }
}
