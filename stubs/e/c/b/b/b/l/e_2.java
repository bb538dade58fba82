// Stand-in for Google Mobile Ads (shrunk name): the SDK's logging helper.
package e.c.b.b.b.l;

import android.util.Log;

public class e_2 {
    private static final String TAG = "Ads";

    public static void r4(String msg, Throwable t) { Log.w(TAG, msg, t); }
    public static void c4(String msg, Throwable t) { Log.e(TAG, msg, t); }
    public static void x4(String msg, Throwable t) { Log.w(TAG, msg, t); }
}
