/*
 * Drives the collage screen under Robolectric with a shadowed camera. Each test opens the screen
 * from the camera screen's merge button and fakes the preview surface when it needs one. It arms a
 * slot by tapping its thumbnail, fires the shutter, then checks slot visibility, the preview's
 * holder, the bitmaps shown and the saved collage file. The helpers share the activity in a, the
 * ShadowPictureCamera statics jpeg and pictures, and the controller's camera and pictureFile. So
 * createSurface must run before any shutter, and shoot waits for the slot's waiting flag to clear
 * before it reads the result.
 */
package org.hd.camera.photos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import app.storage.files.StorageHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Replaces Camera's takePicture with ShadowPictureCamera's, so the JPEG callback receives
 * ShadowPictureCamera.jpeg at once and pictures counts each shot.
 */
@Config(shadows = ShadowPictureCamera.class)
public class CollageTest extends AppTestBase {
    /**
     * The collage activity under test; openCollage sets it before each test and every helper reads
     * it.
     */
    CollageCameraActivity a;

    @Before
    public void openCollage() throws Exception {
        // As on a device, the public folders (Pictures) lie under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(null).toPath());
        FilterCameraActivity camera = openCameraScreen();
        // mergeButton is static on FilterCameraActivity; its click makes the camera screen start
        // the collage screen, which startNext then picks up.
        FilterCameraActivity.mergeButton.performClick();
        a = startNext(camera, CollageCameraActivity.class);
        // Tests touch both slots' holders straight away, so setup waits until holder1 and holder2
        // are both set.
        waitFor(() -> a.holder1 != null && a.holder2 != null);
    }

    /**
     * Fires surfaceCreated on every callback registered on texture1's fake holder. Only texture1's
     * callbacks run, even when slot 2 is armed, and calling it again re-runs whatever those
     * callbacks do for the current slot.
     */
    void createSurface() {
        SurfaceHolder holder = shadowOf(a.texture1).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : shadowOf(a.texture1).getFakeSurfaceHolder().getCallbacks()) { // as the system would
            c.surfaceCreated(holder);
        }
    }

    /**
     * Re-reads cameraController.camera on each call, so the shadow always matches the camera the
     * controller holds at that moment.
     */
    ShadowCamera cam() {
        return shadowOf(a.cameraController.camera);
    }

    /**
     * Gives the resource id that a view's drawable was created from; comparing it with
     * R.drawable.ic_add_image tells whether a slot still shows the placeholder.
     */
    static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Arms a slot and shoots into it; returns the bitmap the slot then shows. */
    Bitmap shoot(ImageView slot, boolean first) throws Exception {
        slot.performClick();
        a.takePictureButton.performClick();
        // first picks which flag to poll: waitingPicture1 for slot 1, waitingPicture2 for slot 2.
        // If it names the other slot, whose flag is already false, the wait ends at once.
        waitFor(() -> !(first ? a.waitingPicture1 : a.waitingPicture2));
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The file the controller wrote must hold exactly the shadow's JPEG bytes, so the
        // controller stores the JPEG it is handed byte for byte.
        assertArrayEquals(ShadowPictureCamera.jpeg, Files.readAllBytes(a.cameraController.pictureFile.toPath()));
        return ((BitmapDrawable) slot.getDrawable()).getBitmap();
    }

    /**
     * Layout sets both previews and both thumbnails to half the main layout's height, rounded
     * through dp.
     */
    @Test
    public void firstLayoutSizesBothSlotsAtHalfTheLayoutWithThePlaceholder() {
        float d = a.getResources().getDisplayMetrics().density;
        int h = a.mainLayout.getHeight();
        assertTrue(h > 0);
        // Converts to dp, halves and converts back, truncating at each step. With h = 1001 and
        // density 1.5: 1001 / 1.5 = 667.3 gives 667, half is 333.5 giving 333, and 333 × 1.5 =
        // 499.5 gives 499.
        int half = (int) ((int) ((int) (h / d) * .5) * d);
        for (View v : new View[]{a.texture1, a.texture2, a.thumbnail1, a.thumbnail2}) {
            assertEquals(half, v.getLayoutParams().height);
        }
        // After idle(0) the laid-out height, not only the layout params, must equal half.
        idle(0);
        assertEquals(half, a.thumbnail1.getHeight());
        assertEquals(R.drawable.ic_add_image, resId(a.thumbnail1));
        assertEquals(R.drawable.ic_add_image, resId(a.thumbnail2));
    }

    @Test
    public void createdSurfaceStartsAPortraitPreview() {
        createSurface();
        assertTrue(cam().isPreviewing());
        // A portrait preview needs the camera's output turned 90 degrees.
        assertEquals(90, cam().getDisplayOrientation());
    }

    @Test
    public void tappingSlot1ArmsItAndMovesThePreviewThere() {
        createSurface();
        // Arming a slot hides its thumbnail and moves the running preview onto texture1's holder.
        a.thumbnail1.performClick();
        assertTrue(a.waitingPicture1);
        assertEquals(View.GONE, a.thumbnail1.getVisibility());
        assertSame(a.texture1.getHolder(), cam().getPreviewDisplay());
        assertTrue(cam().isPreviewing());
        createSurface(); // the slot's pending layout picks a picture size the camera lists
        Camera.Parameters p = a.cameraController.camera.getParameters();
        // The chosen size must be one the camera lists as supported, since Camera.setParameters
        // rejects unsupported values on a device.
        assertTrue(p.getSupportedPictureSizes().contains(p.getPictureSize()));
    }

    @Test
    public void shutterFillsSlot1WithTheShotTurned90Degrees() throws Exception {
        createSurface();
        Bitmap b = shoot(a.thumbnail1, true);
        // A quarter turn swaps the sides: the expected 30 by 40 is ShadowPictureCamera's HEIGHT by
        // WIDTH.
        assertEquals(30, b.getWidth());
        assertEquals(40, b.getHeight());
        assertFalse(a.waitingPicture1);
        // pictures is static, so this holds only if it starts each test at 0.
        assertEquals(1, ShadowPictureCamera.pictures);
    }

    @Test
    public void shutterFillsSlot2WithTheShotTurned90Degrees() throws Exception {
        createSurface();
        shoot(a.thumbnail1, true);
        a.thumbnail2.performClick();
        assertTrue(a.waitingPicture2);
        assertEquals(View.GONE, a.thumbnail2.getVisibility());
        assertEquals(View.VISIBLE, a.thumbnail1.getVisibility());
        assertSame(a.texture2.getHolder(), cam().getPreviewDisplay());
        // A 20 by 10 blue shot makes slot 2's picture differ from slot 1's. jpeg is static, so it
        // keeps this value after the test unless something resets it.
        ShadowPictureCamera.jpeg = ShadowPictureCamera.jpeg(20, 10, Color.BLUE);
        Bitmap b = shoot(a.thumbnail2, false);
        // Turned, the 20 by 10 shot shows as 10 by 20.
        assertEquals(10, b.getWidth());
        assertEquals(20, b.getHeight());
        // Slot 1 still shows its own 30-wide bitmap, so filling slot 2 leaves slot 1 alone.
        assertEquals(30, ((BitmapDrawable) a.thumbnail1.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void flashButtonSwapsIconTagAndFlashMode() {
        createSurface();
        a.flashButton.performClick();
        // The tag holds the state as a string, "1" for on and "0" for off, alongside the icon and
        // the camera's flash mode; a second click turns all three back.
        assertEquals("1", a.flashButton.getTag());
        assertEquals(R.drawable.main_flash_on, resId(a.flashButton));
        assertEquals("on", a.cameraController.camera.getParameters().getFlashMode());
        a.flashButton.performClick();
        assertEquals("0", a.flashButton.getTag());
        assertEquals(R.drawable.main_flash_off, resId(a.flashButton));
        assertEquals("off", a.cameraController.camera.getParameters().getFlashMode());
    }

    /**
     * Fills both slots and taps OK; after idle(0), outputPath must name the written file. The two
     * tests that need a finished collage share this helper.
     */
    File makeCollage() throws Exception {
        createSurface();
        shoot(a.thumbnail1, true);
        shoot(a.thumbnail2, false);
        a.okButton.performClick();
        idle(0);
        assertNotNull(a.outputPath);
        return new File(a.outputPath);
    }

    @Test
    public void okWritesTheCollageShowsItAndResetsTheSlots() throws Exception {
        File f = makeCollage();
        assertTrue(f.isFile());
        // The collage goes into StorageHelper's output directory, and its width must equal the
        // main layout's.
        assertEquals(new File(StorageHelper.getOutputDirectory(app)), f.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(f.getPath());
        assertNotNull(saved);
        assertEquals(a.mainLayout.getWidth(), saved.getWidth());
        assertEquals(View.VISIBLE, a.picView.getVisibility());
        assertEquals(saved.getWidth(), ((BitmapDrawable) a.picView.getDrawable()).getBitmap().getWidth());
        // After saving, both slots go back to the add-image placeholder.
        assertEquals(R.drawable.ic_add_image, resId(a.thumbnail1));
        assertEquals(R.drawable.ic_add_image, resId(a.thumbnail2));
    }

    @Test
    public void tappingTheCollageViewsItThroughTheFileProvider() throws Exception {
        File f = makeCollage();
        // Drains every activity started so far, so the next one read is the one the tap on picView
        // starts.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        a.picView.performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        // Reading the Uri back through the content resolver must give the file's exact bytes, so
        // this provider authority maps it to the saved collage.
        assertEquals("org.hd.camera.photos.provider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(f.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void shutterWithNoArmedSlotTakesNothing() {
        createSurface();
        // With no slot armed, the shutter must not take a picture, must not create pictureFile and
        // must not even ask for autofocus.
        a.takePictureButton.performClick();
        idle(0);
        assertEquals(0, ShadowPictureCamera.pictures);
        assertNull(a.cameraController.pictureFile);
        assertFalse(cam().hasRequestedAutoFocus());
    }

    @Test
    public void tappingTheResultBeforeAnyCollageStartsNothing() {
        // With no collage saved yet, a tap on picView starts no viewer.
        a.picView.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
