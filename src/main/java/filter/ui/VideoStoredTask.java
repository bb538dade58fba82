/*
 * Shows a finished recording using RecordingState.videoPath. It passes the activity's
 * recordingHelper and true to cameraView.f, puts thumbnails of the video on displayImage and
 * cameraShowVideoView, runs the corner animation and toasts the path. In the end
 * cameraShowVideoView is visible and displayImage and cameraShowView are hidden.
 */
package filter.ui;

import android.view.View;
import android.widget.Toast;

import filter.ui.callback.RecordingState;

import org.hd.camera.photos.FilterCameraActivity;

public class VideoStoredTask implements Runnable {
    public final FilterCameraActivity.VideoMergeTask owner;

    public VideoStoredTask(FilterCameraActivity.VideoMergeTask videoMergeTask) {
        owner = videoMergeTask;
    }

    @Override
    public void run() {
        FilterCameraActivity.displayImage.setVisibility(View.VISIBLE);
        FilterCameraActivity.cameraShowView.setVisibility(View.GONE);
        // The path is read before cameraView.f runs, so the thumbnails and the toast use the value
        // from that moment.
        String lastPath = RecordingState.videoPath;
        FilterCameraActivity.cameraView.f(owner.activity.recordingHelper, true);
        FilterCameraActivity.displayImage.setImageBitmap(FilterCameraActivity.createVideoThumbnail(lastPath));
        FilterCameraActivity.animateThumbnailToCorner();
        FilterCameraActivity.cameraShowVideoView.setImageBitmap(FilterCameraActivity.createVideoThumbnail(lastPath));
        Toast.makeText(owner.activity.context, "Video stored at : " + lastPath, Toast.LENGTH_LONG).show();
        FilterCameraActivity.cameraShowVideoView.setVisibility(View.VISIBLE);
        FilterCameraActivity.displayImage.setVisibility(View.GONE);
    }
}
