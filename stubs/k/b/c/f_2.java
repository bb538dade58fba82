// Stand-in for android-gpuimage-plus: picture callback that decodes the JPEG and hands the Bitmap on (no filtering).
package k.b.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import org.wysaid.view.CameraRecordGLSurfaceView;

public class f_2 implements Camera.PictureCallback {
    private final CameraRecordGLSurfaceView.TakePictureCallback callback;

    /**
     * Ignores view, mirror, config and intensity, which the library uses to filter and mirror the
     * photo.
     */
    public f_2(CameraRecordGLSurfaceView view, boolean mirror, String config, float intensity,
               CameraRecordGLSurfaceView.TakePictureCallback callback) {
        this.callback = callback;
    }

    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bmp = (data == null || data.length == 0) ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (callback != null) callback.onCaptured(bmp);
        Camera cam = camera != null ? camera : k.b.a.a_2.a().a;
        if (cam != null) cam.startPreview();
    }
}
