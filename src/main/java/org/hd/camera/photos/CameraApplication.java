/*
 * Sets up PreferenceManager's shared preferences when the application process starts, before any
 * activity runs, so its static fields are ready for every screen.
 */
package org.hd.camera.photos;

import android.app.Application;

import org.hd.camera.photos.utils.PreferenceManager;

public class CameraApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.init(this);
    }
}
