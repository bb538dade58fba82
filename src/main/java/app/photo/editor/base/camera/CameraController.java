/*
 * Opens the device's default camera when built and drives its preview, flash and focus for
 * whichever surface the caller passes. If the open fails, camera stays null and every later method
 * returns without doing anything. The owning activity must implement OnPictureSavedListener,
 * because the constructor casts it to one. PictureSaveCallback reads pictureFile and listener from
 * this object when a shot arrives.
 */
package app.photo.editor.base.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;

import java.io.File;

/**
 * Owns the device camera of the collage screen: preview on a chosen surface, flash and focus.
 */
public class CameraController implements Camera.AutoFocusCallback {
    public Camera camera;
    /**
     * The file that PictureSaveCallback writes each shot to; it has to be set before a picture is
     * taken.
     */
    public File pictureFile;
    public Camera.ShutterCallback shutterCallback;
    public final OnPictureSavedListener listener;

    public interface OnPictureSavedListener {
        void onPictureSaved(String path);
    }

    public CameraController(Activity activity) {
        // Throws ClassCastException when the activity does not implement OnPictureSavedListener.
        this.listener = (OnPictureSavedListener) activity;
        try {
            // Camera.open() throws a RuntimeException when the camera is in use or cannot be
            // reached; the catch turns that into a null camera.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e("CameraController", "Cannot open the camera: " + e);
            camera = null;
        }
    }

    public void startPreview(SurfaceView view) {
        if (camera == null) {
            return;
        }
        try {
            // The surface holder has to be attached before startPreview. Any failure in either
            // call is logged and leaves the preview stopped.
            camera.setPreviewDisplay(view.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Log.e("CameraController", "Cannot start the preview: " + e);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void setFlashEnabled(boolean enabled) {
        if (camera != null) {
            // Reads the current parameters, changes only the flash mode and writes the whole set
            // back, so the other settings are kept.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Only logs whether focus succeeded; nothing waits on this callback.
        Log.d("CameraController", "Focused: " + success);
    }
}
