/*
 * Ends the whole app by killing its own process.
 */
package org.hd.camera.photos;

import android.os.Process;

public class ExitManager {
    /** Ends the app's process. */
    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
