// Stand-in for android-gpuimage-plus: event that releases the camera (onDestroy), then runs an optional callback.
package k.b.c;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class c_2 implements Runnable {
    private final Runnable releaseCallback;

    public c_2(CameraRecordGLSurfaceView view, Runnable releaseCallback) { this.releaseCallback = releaseCallback; }

    public void run() {
        k.b.a.a_2.a().e();
        if (releaseCallback != null) releaseCallback.run();
    }
}
