/*
 * Base class for the Robolectric tests. Before each test it clears every static field the app
 * keeps, so tests never see each other's camera, views, ads or pictures. Its helpers open screens
 * the way a user reaches them, going from the splash to the next started activity. They use idle
 * to advance the main looper's fake clock and waitFor to let real background threads finish.
 */
package org.hd.camera.photos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;

import filter.ads.AdManager;
import filter.ui.callback.PictureCallback;
import filter.ui.callback.RecordingState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Opens screens the way the app does, from its start, with the app's static state reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void resetAppState() {
        // Statics live as long as the class loader, not the test, so each one the app sets is put
        // back here.
        app = RuntimeEnvironment.getApplication();
        AdManager.instance = null;
        FilterCameraActivity.cameraView = null;
        FilterCameraActivity.delaySeconds = 0;
        FilterCameraActivity.pictureRatio = 0;
        FilterCameraActivity.videoRatio = 0;
        FilterCameraActivity.ratioLayoutApplied = false;
        FilterCameraActivity.filterPanelOpen = false;
        FilterCameraActivity.flashOn = false;
        FilterCameraActivity.isTakingPicture = false;
        PictureCallback.lastBitmap = null;
        RecordingState.videoPath = null;
        // Clears the Camera reference that CameraScreenTest.camera() reads.
        k.b.a.a_2.a().a = null;
        // Resets the shadow camera's picture count and gives it a new red JPEG of WIDTH by HEIGHT
        // pixels.
        ShadowPictureCamera.pictures = 0;
        ShadowPictureCamera.jpeg = ShadowPictureCamera.jpeg(ShadowPictureCamera.WIDTH, ShadowPictureCamera.HEIGHT, Color.RED);
    }

    protected void grantPermissions() throws Exception {
        // Grants every permission the manifest requests, so the camera screen binds its views on
        // its first create.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The splash screen, its 1.5 s, then the camera screen it starts, with permissions granted. */
    protected FilterCameraActivity openCameraScreen() throws Exception {
        grantPermissions();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Lets the splash's delayed start of the next screen run.
        idle(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // setup takes the activity through create, start and resume, using the intent the splash
        // sent.
        FilterCameraActivity camera = Robolectric.buildActivity(FilterCameraActivity.class, next).setup().get();
        // Runs work that was posted during setup.
        idle(0);
        return camera;
    }

    /** Starts the activity that the given one asked for last. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks the class first, so a wrong target fails here with both names instead of inside
        // buildActivity.
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(expected, next).setup().get();
        idle(0);
        return started;
    }

    protected static void idle(long millis) {
        // Moves the paused main looper's fake clock forward by millis and runs every task due by
        // then; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background work (tasks, ffmpeg) and the main looper run until done, 20 s at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries 200 times, 100 ms apart, which is 20 s. The real sleep gives background threads
        // time, and idle(0) runs what they post to the main thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle(0);
        }
        // Fails with "timed out" if the condition is still false after the last try.
        assertTrue("timed out", done.getAsBoolean());
    }
}
