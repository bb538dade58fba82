/*
 * A Robolectric shadow for Camera, enabled per test class through @Config, whose pictures come
 * from a JPEG the test builds with the static jpeg helper and stores in the jpeg field.
 */
package org.hd.camera.photos;

import android.graphics.Bitmap;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** A camera whose takePicture hands the JPEG callback a real picture, jpeg, and counts them. */
@Implements(Camera.class)
public class ShadowPictureCamera extends ShadowCamera {
    public static final int WIDTH = 40;
    public static final int HEIGHT = 30;
    /**
     * Static and shared by every camera instance; it must be set before a shot, or the callback
     * receives null.
     */
    public static byte[] jpeg;
    public static int pictures;

    @RealObject
    private Camera camera;

    /**
     * Encodes a width by height bitmap filled with one colour as JPEG at quality 90, so the
     * decoded sizes stay exactly width and height.
     */
    public static byte[] jpeg(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
        // Counts the shot first. The raw callback is never called, and jpegCallback runs at once
        // on the calling thread, so it must not be null.
        pictures++;
        if (shutter != null) {
            shutter.onShutter();
        }
        jpegCallback.onPictureTaken(jpeg, camera);
    }
}
