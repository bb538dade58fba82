/*
 * Static access to the app's default shared preferences. init must run first, because until then
 * both fields are null and every other method throws.
 */
package org.hd.camera.photos.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default shared preferences, started once by CameraApplication.
 */
public class PreferenceManager {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static void init(Context context) {
        preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is shared by every putBoolean call.
        editor = preferences.edit();
    }

    /** The "sound" key that the sound switch writes; on when never set. */
    public static boolean isSoundEnabled() {
        // Reads the "sound" key with a default of true, while getBoolean defaults to false, so
        // sound counts as on until someone switches it off.
        return preferences.getBoolean("sound", true);
    }

    public static void putBoolean(String key, boolean value) {
        // commit writes synchronously, so the value is stored before this returns.
        editor.putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
