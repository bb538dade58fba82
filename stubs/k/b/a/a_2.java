// Stand-in for android-gpuimage-plus: the shared camera holder (CameraInstance).
package k.b.a;

import android.hardware.Camera;

public class a_2 {
    private static a_2 instance;
    public Camera a;
    public Camera.Parameters b;
    public int i = 640, j = 480;

    public static synchronized a_2 a() {
        if (instance == null) instance = new a_2();
        return instance;
    }

    /** The camera's current parameters, or null while closed. */
    public Camera.Parameters b() { return a == null ? null : (b = a.getParameters()); }

    public void d(Camera.Parameters params) {
        if (a == null) return;
        a.setParameters(params);
        b = params;
    }

    /** Stops the preview and releases the camera. */
    public void e() {
        if (a == null) return;
        a.stopPreview();
        a.release();
        a = null;
        b = null;
    }

    /** Opens the camera facing back (or front) if closed, then starts its preview; false when it cannot open. */
    public boolean c(boolean back) {
        if (a == null) {
            try {
                int n = Camera.getNumberOfCameras();
                if (n == 0) {
                    a = Camera.open();
                } else {
                    int id = 0;
                    int want = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    for (int x = 0; x < n; x++) {
                        Camera.getCameraInfo(x, info);
                        if (info.facing == want) { id = x; break; }
                    }
                    a = Camera.open(id);
                }
            } catch (RuntimeException ex) {
                a = null;
            }
            if (a == null) return false;
            b = a.getParameters();
        }
        a.startPreview();
        return true;
    }
}
