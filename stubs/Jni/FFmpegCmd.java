// Stand-in for EpMedia's FFmpegCmd: runs the command with the system ffmpeg, synchronously.
package Jni;

import android.util.Log;

public class FFmpegCmd {
    /** Runs cmd (cmd[0] is "ffmpeg") and calls listener.c() on exit 0, listener.b() otherwise. */
    public static void exec(String[] cmd, long durationUs, b.d_2 listener) {
        int rc;
        try {
            // Unlike the library's native code, this runs an ffmpeg found on the PATH.
            rc = new ProcessBuilder(cmd).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        } catch (Exception ex) {
            Log.e("FFmpegCmd", "exec failed: " + ex);
            rc = -1;
        }
        if (rc == 0) listener.c(); else listener.b();
    }
}
