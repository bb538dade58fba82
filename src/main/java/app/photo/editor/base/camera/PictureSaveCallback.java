/*
 * Stores a captured JPEG for the collage camera. The data is written to the controller's
 * pictureFile, then the controller's listener gets the absolute path, and then the preview
 * restarts.
 */
package app.photo.editor.base.camera;

import android.hardware.Camera;
import android.util.Log;

import java.io.FileOutputStream;

/**
 * The collage shutter's picture callback: writes the shot to the controller's pictureFile, tells
 * the listener and restarts the preview.
 */
public class PictureSaveCallback implements Camera.PictureCallback {
    public final CameraController controller;

    public PictureSaveCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The stream is closed before the listener is told, so the file is complete when its path
        // is handed on. If the write fails, the method returns early and the listener never hears
        // of the shot.
        try (FileOutputStream out = new FileOutputStream(controller.pictureFile)) {
            out.write(data);
        } catch (Exception e) {
            Log.e("PictureSaveCallback", "Cannot write the picture: " + e);
            return;
        }
        controller.listener.onPictureSaved(controller.pictureFile.getAbsolutePath());
        // Taking a picture with android.hardware.Camera stops the preview, so it has to be started
        // again before the next shot.
        camera.startPreview();
    }
}
