/*
 * For a VideoMergeTask, closes the activity's merge progress dialog. When that dialog is null or
 * not showing, running this does nothing.
 */
package filter.ui;

import org.hd.camera.photos.FilterCameraActivity;

public class ProgressDismissTask implements Runnable {
    public final FilterCameraActivity.VideoMergeTask owner;

    public ProgressDismissTask(FilterCameraActivity.VideoMergeTask videoMergeTask) {
        owner = videoMergeTask;
    }

    @Override
    public void run() {
        if (owner.activity.mergeProgressDialog != null && owner.activity.mergeProgressDialog.isShowing()) {
            owner.activity.mergeProgressDialog.dismiss();
        }
    }
}
