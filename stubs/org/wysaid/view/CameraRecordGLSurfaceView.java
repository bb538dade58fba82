// Stand-in for android-gpuimage-plus: the camera preview view (no GL, no filtering; recordings are ffmpeg test patterns).
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import java.io.File;
import java.util.Locale;

public class CameraRecordGLSurfaceView extends SurfaceView {
    public interface TakePictureCallback { void onCaptured(Bitmap bitmap); }
    public interface StartRecordingCallback { void startRecordingOver(boolean success); }
    public interface EndRecordingCallback { void endRecordingOK(); }

    public boolean l = true;
    public int h = 1280, i = 1280;
    public int f = 480, g = 640;
    public boolean r;
    public final Object s = new Object();
    public String filterConfig;
    public boolean fitFullView;
    /** Set by k.b.c.g_2 when a recording starts. */
    public String recordPath;
    public long recordStart;

    public CameraRecordGLSurfaceView(Context context) { super(context); }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * This stub only stores the config, where the library applies it as a filter to the preview.
     */
    public void setFilterWithConfig(String config) { filterConfig = config; }

    public void setFitFullView(boolean fit) { fitFullView = fit; }

    /**
     * Runs the event at once on the caller's thread, unlike GLSurfaceView, which queues it for its
     * render thread.
     */
    public void queueEvent(Runnable event) { event.run(); }

    /** Sets the flash mode on the open camera; nothing when it is closed. */
    public void e(String mode) {
        k.b.a.a_2 cam = k.b.a.a_2.a();
        Camera.Parameters p = cam.b();
        if (p == null) return;
        p.setFlashMode(mode);
        cam.d(p);
    }

    /** Resume: opens the camera on the side l names and starts its preview. */
    public void d() { k.b.a.a_2.a().c(l); }

    /** Ends a running recording (writing its file when save is set), then tells the callback. */
    public void f(EndRecordingCallback callback, boolean save) {
        String path;
        long ms;
        synchronized (s) {
            path = r ? recordPath : null;
            ms = SystemClock.uptimeMillis() - recordStart;
            r = false;
            recordPath = null;
        }
        if (path != null && save) writeVideo(path, ms);
        if (callback != null) callback.endRecordingOK();
    }

    private void writeVideo(String path, long ms) {
        // Uses an ffmpeg test pattern of the same length in place of recorded camera frames; 2000
        // ms gives 50 frames, a 2.00 s clip.
        long frames = Math.max(25, Math.round(ms * 25 / 1000.0));
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        String src = "testsrc=size=" + f + "x" + g + ":rate=25:duration=" + String.format(Locale.ROOT, "%.2f", frames / 25.0);
        try {
            new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", src,
                    "-c:v", "mpeg4", "-pix_fmt", "yuv420p", path)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        } catch (Exception ex) {
            Log.e("libCGE_java", "writing " + path + " failed: " + ex);
        }
    }
}
