/*
 * Shows a toast when the renderer reports that a recording failed to start; a successful start
 * produces no output.
 */
package filter.ui.callback;

import android.widget.Toast;

import org.hd.camera.photos.FilterCameraActivity;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * The renderer's start-recording callback: tells the user when a recording could not start.
 */
public class RecordingStartCallback implements CameraRecordGLSurfaceView.StartRecordingCallback {
    public final FilterCameraActivity filterActivity;

    public RecordingStartCallback(FilterCameraActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void startRecordingOver(boolean success) {
        if (!success) {
            // Toasts need a looper thread, so the message is posted to the UI thread.
            filterActivity.runOnUiThread(() -> Toast.makeText(filterActivity, "Failed to start recording!", Toast.LENGTH_LONG).show());
        }
    }
}
