/*
 * Starts the splash screen with permissions already granted and checks that the camera screen
 * follows only after the splash delay, with its camera view and start button in place.
 */
package org.hd.camera.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void splashOpensTheCameraScreenAfterItsDelay() throws Exception {
        grantPermissions();
        SplashActivity splash = org.robolectric.Robolectric.setupActivity(SplashActivity.class);
        // Brackets the delay: nothing has started at 1400 ms, and the camera screen has by 1500
        // ms.
        idle(1400);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        idle(100);
        FilterCameraActivity camera = startNext(splash, FilterCameraActivity.class);
        assertTrue(splash.isFinishing());
        assertNotNull(camera.findViewById(R.id.camera_view));
        assertEquals(View.VISIBLE, FilterCameraActivity.startButton.getVisibility());
        assertTrue(k.b.a.a_2.a().a != null);
    }
}
