// Stand-in for a shrunk helper class of the app's libraries: a null check and MediaExtractor track lookup.
package a;

import android.media.MediaExtractor;

public class a_2 {
    public static <T> T s(T obj, String message) {
        if (obj == null) throw new NullPointerException(message);
        return obj;
    }

    /** Index of the first video track, or -1. */
    public static int V0(MediaExtractor ex) { return track(ex, "video/"); }

    /** Index of the first audio track, or -1. */
    public static int U0(MediaExtractor ex) { return track(ex, "audio/"); }

    private static int track(MediaExtractor ex, String prefix) {
        for (int n = 0; n < ex.getTrackCount(); n++) {
            String mime = ex.getTrackFormat(n).getString("mime");
            if (mime != null && mime.startsWith(prefix)) return n;
        }
        return -1;
    }
}
