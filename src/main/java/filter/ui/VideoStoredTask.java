package filter.ui;

import android.widget.Toast;

import filter.ui.callback.RecordingState;

import org.hd.camera.photos.FilterCameraActivity;

/**
 * Runs after a recording is stored. It shows the video's thumbnail, announces its path and swaps
 * to the video preview.
 */
public class VideoStoredTask implements Runnable {
    public final FilterCameraActivity.VideoMergeTask owner;

    public VideoStoredTask(FilterCameraActivity.VideoMergeTask videoMergeTask) {
        owner = videoMergeTask;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE and 8 is View.GONE.
        FilterCameraActivity.displayImage.setVisibility(0);
        FilterCameraActivity.cameraShowView.setVisibility(8);
        String lastPath = RecordingState.videoPath;
        RecordingState manager = owner.activity.recordingHelper;
        RecordingState.videoPath = lastPath;
        FilterCameraActivity.cameraView.f(manager, true);
        FilterCameraActivity.displayImage.setImageBitmap(FilterCameraActivity.createVideoThumbnail(lastPath));
        FilterCameraActivity.animateThumbnailToCorner();
        FilterCameraActivity.cameraShowVideoView.setImageBitmap(FilterCameraActivity.createVideoThumbnail(lastPath));
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(owner.activity.context, "Video stored at : " + lastPath, 1).show();
        FilterCameraActivity.cameraShowVideoView.setVisibility(0);
        FilterCameraActivity.displayImage.setVisibility(8);
    }
}
