// Stand-in for android-gpuimage-plus: the folder where pictures and videos are stored.
package k.b.b;

import android.os.Environment;
import java.io.File;

public class a_2 {
    public static String d = "OnePlus_Camera";

    /** Path of folder d under external storage, made when missing. */
    public static String a() {
        File dir = new File(Environment.getExternalStorageDirectory(), d);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
