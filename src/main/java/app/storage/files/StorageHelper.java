/*
 * Gives the public Pictures/Collage folder as an absolute path and creates it first when it does
 * not exist.
 */
package app.storage.files;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageHelper {
    /** The folder collages are stored in, made when missing. */
    public static String getOutputDirectory(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Collage");
        // mkdirs also creates any missing parent folders. Its result is not checked, and it does
        // nothing when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
