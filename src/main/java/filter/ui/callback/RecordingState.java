/*
 * When a recording ends successfully, the file named by the static videoPath is passed to the
 * media scanner so it shows in the media store. MediaScanListener logs the scan result.
 */
package filter.ui.callback;

import android.media.MediaScannerConnection;

import app.photo.editor.base.media.MediaScanListener;

import org.hd.camera.photos.FilterCameraActivity;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * The renderer's end-recording callback. videoPath names the last recording or merge, which the
 * video thumbnail opens; once it is written it is made known to the media store.
 */
public class RecordingState implements CameraRecordGLSurfaceView.EndRecordingCallback {
    /**
     * Has to hold the finished file's path by the time endRecordingOK runs, because that method
     * reads it then.
     */
    public static String videoPath;
    public final FilterCameraActivity filterActivity;

    public RecordingState(FilterCameraActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void endRecordingOK() {
        // A null MIME type array makes the scanner work out each file's type on its own.
        MediaScannerConnection.scanFile(filterActivity, new String[]{videoPath}, null, new MediaScanListener());
    }
}
