// Stand-in for android-gpuimage-plus: event that reopens the camera on the side the view names.
package k.b.c;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class b_2 implements Runnable {
    private final CameraRecordGLSurfaceView view;

    public b_2(CameraRecordGLSurfaceView view) { this.view = view; }

    public void run() {
        k.b.a.a_2 cam = k.b.a.a_2.a();
        cam.e();
        cam.c(view.l);
    }
}
