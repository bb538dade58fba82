// Stand-in for android-gpuimage-plus: event that stops the camera (onPause).
package k.b.c;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class a_2 implements Runnable {
    public a_2(CameraRecordGLSurfaceView view) { }

    public void run() { k.b.a.a_2.a().e(); }
}
