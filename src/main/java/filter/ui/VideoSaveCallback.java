/*
 * Callback for saving a VideoMergeTask's merged video at path. a(float) does nothing. c() deletes
 * every recorded segment file still on disk, puts thumbnails of the saved video on displayImage
 * and cameraShowVideoView, runs the corner animation and toasts the path. b() only shows a toast
 * asking the user to save again. Both c() and b() do their work on the UI thread.
 */
package filter.ui;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import org.hd.camera.photos.FilterCameraActivity;

public class VideoSaveCallback implements b.d_2 {
    public final FilterCameraActivity.VideoMergeTask owner;
    public final String path;

    public VideoSaveCallback(FilterCameraActivity.VideoMergeTask videoMergeTask, String path) {
        owner = videoMergeTask;
        this.path = path;
    }

    @Override
    public void a(float f) {
    }

    @Override
    public void c() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the views are always changed there.
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Remove the recorded segments once they have been merged
                for (int i = 0; i < owner.activity.videoSegments.size(); i++) {
                    // Each segment's a value is used as a file path. Files that no longer exist
                    // are skipped.
                    File file = new File(owner.activity.videoSegments.get(i).a);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                FilterCameraActivity.displayImage.setImageBitmap(FilterCameraActivity.createVideoThumbnail(path));
                FilterCameraActivity.animateThumbnailToCorner();
                FilterCameraActivity.cameraShowVideoView.setImageBitmap(FilterCameraActivity.createVideoThumbnail(path));
                Toast.makeText(owner.activity.context, "Video stored at : " + path, Toast.LENGTH_LONG).show();
                // The thumbnail ends up only in cameraShowVideoView.
                FilterCameraActivity.displayImage.setVisibility(View.GONE);
                FilterCameraActivity.cameraShowVideoView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void b() {
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(owner.activity.context, "Something went wrong, please try to save video again!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
