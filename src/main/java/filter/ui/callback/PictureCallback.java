/*
 * Handles the renderer's captured bitmap, which may arrive off the UI thread. It writes a
 * full-quality JPEG, records the bitmap in a static field and clears
 * FilterCameraActivity.isTakingPicture so the next shot is allowed. All view and toast work is
 * posted through runOnUiThread. A null bitmap only clears the flag and shows a failure toast.
 */
package filter.ui.callback;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.FileOutputStream;

import org.hd.camera.photos.FilterCameraActivity;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * The renderer's take-picture callback: stores the picture as a JPEG named by the time, keeps it
 * for the thumbnail's viewer and shows it on the photo thumbnail.
 */
public class PictureCallback implements CameraRecordGLSurfaceView.TakePictureCallback {
    /**
     * Static, so it outlives the activity; it holds the most recent successful shot.
     */
    public static Bitmap lastBitmap;
    public final FilterCameraActivity filterActivity;

    public PictureCallback(FilterCameraActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void onCaptured(Bitmap bitmap) {
        if (bitmap == null) {
            // The flag is cleared even on failure; otherwise takePicture would refuse every later
            // shot.
            FilterCameraActivity.isTakingPicture = false;
            filterActivity.runOnUiThread(() -> Toast.makeText(filterActivity, "Failed to take picture!", Toast.LENGTH_LONG).show());
            return;
        }
        // The file name is the capture time in milliseconds, so shots taken in different
        // milliseconds never share a name.
        String path = k.b.b.a_2.a() + "/" + System.currentTimeMillis() + ".jpg";
        // Quality 100 is the highest JPEG quality. A failed write is only logged, and the bitmap
        // is still recorded and shown below.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception ex) {
            Log.e(FilterCameraActivity.TAG, "Error on write picture: " + ex);
        }
        lastBitmap = bitmap;
        // Cleared only after lastBitmap is set, so a new shot cannot start before the previous
        // bitmap is recorded.
        FilterCameraActivity.isTakingPicture = false;
        filterActivity.runOnUiThread(() -> {
            // Swaps the photo thumbnail in for the video thumbnail.
            FilterCameraActivity.cameraShowView.setImageBitmap(bitmap);
            FilterCameraActivity.cameraShowView.setVisibility(View.VISIBLE);
            FilterCameraActivity.cameraShowVideoView.setVisibility(View.GONE);
            FilterCameraActivity.displayImage.setImageBitmap(bitmap);
            FilterCameraActivity.animateThumbnailToCorner();
            // The toast text is "Photo stored at : " followed by the path, which CameraScreenTest
            // reads back by cutting off the first 18 characters.
            Toast.makeText(filterActivity, "Photo stored at : " + path, Toast.LENGTH_LONG).show();
            FilterCameraActivity.displayImage.setVisibility(View.GONE);
        });
    }
}
