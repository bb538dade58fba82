// Stand-in for android-gpuimage-plus: event that starts a recording to a path.
package k.b.c;

import android.os.SystemClock;
import org.wysaid.view.CameraRecordGLSurfaceView;

public class g_2 implements Runnable {
    private final CameraRecordGLSurfaceView view;
    private final CameraRecordGLSurfaceView.StartRecordingCallback callback;
    private final String path;

    public g_2(CameraRecordGLSurfaceView view, CameraRecordGLSurfaceView.StartRecordingCallback callback, String path) {
        this.view = view;
        this.callback = callback;
        this.path = path;
    }

    public void run() {
        boolean ok;
        synchronized (view.s) {
            // This stub only notes path and start time, where the library starts its native video
            // encoder.
            ok = !view.r && k.b.a.a_2.a().a != null;
            if (ok) {
                view.recordPath = path;
                view.recordStart = SystemClock.uptimeMillis();
                view.r = true;
            }
        }
        if (callback != null) callback.startRecordingOver(ok);
    }
}
