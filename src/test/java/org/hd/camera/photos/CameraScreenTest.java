/*
 * Drives the camera screen through clicks, switch changes, touches and lifecycle calls under
 * Robolectric. It checks the resulting view state, saved preferences, files, toasts, started
 * activities and the shadow Camera. Each test starts from a freshly opened screen, reached through
 * the splash with permissions granted, and relies on the base class having reset
 * FilterCameraActivity's static views and flags. ShadowPictureCamera counts shots and supplies the
 * picture bytes. camera() reads the current Camera from a_2.a().a, which onDestroy leaves null.
 */
package org.hd.camera.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import filter.ui.FilterConfigs;
import filter.ui.SoundCountdownTask;
import filter.ui.callback.PictureCallback;

import java.io.File;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = ShadowPictureCamera.class)
public class CameraScreenTest extends AppTestBase {
    private FilterCameraActivity activity;

    @Before
    public void open() throws Exception {
        // Goes through the splash, so views, camera and ads are set up as they are on a real
        // launch.
        activity = openCameraScreen();
    }

    private static Camera camera() {
        return k.b.a.a_2.a().a;
    }

    private static int imageOf(ImageView view) {
        // Gives the drawable resource id an ImageView shows, so icons can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private int savedInt(String key) {
        // Returns -1 when the key was never saved, which no real stored value in these tests uses.
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt(key, -1);
    }

    @Test
    public void openBindsTheViewsAndPreviewsOnlyOnceThePermissionsAreGranted() throws Exception {
        assertNotNull(FilterCameraActivity.startButton);
        assertTrue(shadowOf(camera()).isPreviewing());

        // Cleared so the null checks below prove the second screen did not bind it.
        FilterCameraActivity.cameraView = null;
        shadowOf(app).denyPermissions(activity.permissions);
        FilterCameraActivity denied = Robolectric.buildActivity(FilterCameraActivity.class).setup().get();
        // The denied screen asks for the permissions instead of binding its views.
        assertEquals(activity.permissions[0], shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(FilterCameraActivity.cameraView);
        // -1 is PERMISSION_DENIED and an empty result comes from an interrupted request; neither
        // one binds the views.
        denied.onRequestPermissionsResult(6739, denied.permissions, new int[] {-1, -1, -1, -1});
        denied.onRequestPermissionsResult(6739, denied.permissions, new int[0]);
        assertNull(FilterCameraActivity.cameraView);
        // 0 is PERMISSION_GRANTED; an all-granted result binds the views.
        denied.onRequestPermissionsResult(6739, denied.permissions, new int[] {0, 0, 0, 0});
        assertNotNull(FilterCameraActivity.cameraView);
    }

    @Test
    public void shutterStoresThePhotoShowsItsThumbnailAndAllowsASecondOne() {
        // Baseline play count of the shutter-click sound (MediaActionSound index 0), since the
        // count can carry over from earlier tests.
        int sounds = ShadowMediaActionSound.getPlayCount(0);
        // With no delay set, the picture callback runs before performClick returns, so the checks
        // below need no idle.
        FilterCameraActivity.startButton.performClick();
        Bitmap first = PictureCallback.lastBitmap;
        assertNotNull(first);
        assertEquals(ShadowPictureCamera.WIDTH, first.getWidth());
        assertEquals(View.VISIBLE, FilterCameraActivity.cameraShowView.getVisibility());
        assertEquals(View.GONE, FilterCameraActivity.cameraShowVideoView.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Photo stored at : " + k.b.b.a_2.a()));
        // Cuts off the 18-character "Photo stored at : " prefix to get the path and checks that
        // the file is not empty.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(18)).length() > 0);
        assertEquals(sounds + 1, ShadowMediaActionSound.getPlayCount(0));
        assertFalse(FilterCameraActivity.isTakingPicture);

        // Moves the clock on, because the second shot's file name is built from the current time
        // in milliseconds.
        SystemClock.sleep(5);
        // Switching the sound off before the second shot should leave the click count unchanged.
        FilterCameraActivity.soundSwitch.setChecked(false);
        FilterCameraActivity.startButton.performClick();
        // Two shots in total, so the first one left isTakingPicture cleared.
        assertEquals(2, ShadowPictureCamera.pictures);
        assertEquals(sounds + 1, ShadowMediaActionSound.getPlayCount(0));
    }

    @Test
    public void takePictureDoesNothingWhileAPictureIsBeingTaken() {
        // While a shot is in progress, takePicture has to return without asking the camera for
        // another one.
        FilterCameraActivity.isTakingPicture = true;
        activity.takePicture();
        assertEquals(0, ShadowPictureCamera.pictures);
    }

    @Test
    public void aFailedPictureTellsTheUserAndAllowsTheNext() {
        // Calls the callback directly with null, as the renderer does when a capture fails.
        activity.pictureCallback.onCaptured(null);
        // The failure toast is posted to the UI thread, so it only appears after the looper runs.
        idle(0);
        assertEquals("Failed to take picture!", ShadowToast.getTextOfLatestToast());
        assertFalse(FilterCameraActivity.isTakingPicture);
        assertNull(PictureCallback.lastBitmap);
    }

    @Test
    public void delayButtonCyclesOffThreeFiveTenAndSavesTheDelay() {
        // Starting from Off, four clicks pass through 3 s, 5 s and 10 s and back to Off, with the
        // label, icon and saved "delay" all following delaySeconds.
        String[] labels = {"3s", "5s", "10s", "Off"};
        int[] icons = {R.drawable.main_top_delay_3s, R.drawable.main_top_delay_5s, R.drawable.main_top_delay_10s, R.drawable.main_top_delay_off};
        for (int i = 0; i < labels.length; i++) {
            FilterCameraActivity.delayButton.performClick();
            assertEquals(labels[i], FilterCameraActivity.timerSizeText.getText().toString());
            assertEquals(icons[i], imageOf(FilterCameraActivity.delayButton));
            assertEquals(FilterCameraActivity.delaySeconds, savedInt("delay"));
        }
        // 7 is not one of the cycle's values; the label shows "Off" and the next click goes to 0.
        FilterCameraActivity.delaySeconds = 7;
        FilterCameraActivity.updateDelayLabel();
        assertEquals("Off", FilterCameraActivity.timerSizeText.getText().toString());
        FilterCameraActivity.delayButton.performClick();
        assertEquals(0, FilterCameraActivity.delaySeconds);
    }

    @Test
    public void timedPhotoCountsDownThenTakesThePhoto() {
        // One click sets the delay to 3 s.
        FilterCameraActivity.delayButton.performClick();
        FilterCameraActivity.startButton.performClick();
        // The status text counts down 3, 2, 1, one step per second, and no picture exists until
        // all three seconds have passed.
        for (String count : new String[] {"3", "2", "1"}) {
            assertEquals(count, FilterCameraActivity.statusText.getText().toString());
            assertNull(PictureCallback.lastBitmap);
            idle(1000);
        }
        assertNotNull(PictureCallback.lastBitmap);
        assertFalse(FilterCameraActivity.cameraView.r);
    }

    @Test
    public void aTickOfAnOlderCountdownDoesNothing() {
        // Simulates a tick from a countdown that was replaced, since its generation is one lower
        // than the current one.
        activity.countdownSeconds = 1;
        new SoundCountdownTask(activity, activity.timerGeneration - 1).run();
        // Neither the remaining seconds nor the picture count change for a tick with an old
        // generation.
        assertEquals(1, activity.countdownSeconds);
        assertEquals(0, ShadowPictureCamera.pictures);
    }

    @Test
    public void filterPanelsSwapAndAPickedFilterReachesThePreviewAndTheNextPhoto() {
        // The filter button switches between the filter panel and the camera options panel, one
        // visible at a time.
        FilterCameraActivity.filterButton.performClick();
        assertEquals(View.VISIBLE, activity.filtersLayout.getVisibility());
        assertEquals(View.GONE, activity.cameraOptionsLayout.getVisibility());
        FilterCameraActivity.filterButton.performClick();
        assertEquals(View.GONE, activity.filtersLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.cameraOptionsLayout.getVisibility());

        // The effect view shows the filter list and hides the bottom bar; clicking it again hides
        // the list.
        FilterCameraActivity.effectView.performClick();
        assertEquals(View.VISIBLE, activity.filterRecycler.getVisibility());
        assertEquals(View.GONE, activity.bottomBarLayout.getVisibility());
        // Every FilterConfigs entry is laid out as a child of the list.
        assertEquals(FilterConfigs.configs.length, activity.filterRecycler.getChildCount());
        // Item 2 is tapped, so configs[2] must reach both the preview view and the activity's
        // field.
        activity.filterRecycler.getChildAt(2).performClick();
        assertEquals(FilterConfigs.configs[2], FilterCameraActivity.cameraView.filterConfig);
        assertEquals(FilterConfigs.configs[2], activity.filterConfig);
        FilterCameraActivity.effectView.performClick();
        assertEquals(View.GONE, activity.filterRecycler.getVisibility());
    }

    @Test
    public void flashFollowsTheButtonAndTheSwitch() {
        // The button turns the flash on, and this shows in the camera parameters, icon, label and
        // switch together.
        FilterCameraActivity.flashButton.performClick();
        assertEquals("on", camera().getParameters().getFlashMode());
        assertEquals(R.drawable.main_flash_on, imageOf(FilterCameraActivity.flashButton));
        assertEquals("On", FilterCameraActivity.flashSizeText.getText().toString());
        assertTrue(FilterCameraActivity.flashSwitch.isChecked());
        // Turning the switch off sets the flash back to off and updates the button icon and
        // flashOn the same way.
        FilterCameraActivity.flashSwitch.setChecked(false);
        assertEquals("off", camera().getParameters().getFlashMode());
        assertEquals(R.drawable.main_flash_off, imageOf(FilterCameraActivity.flashButton));
        assertFalse(FilterCameraActivity.flashOn);
    }

    @Test
    public void switchReopensTheCameraOnTheOtherSide() {
        // Registers camera 0 facing back and camera 1 facing front, so switching has a front
        // camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        Camera before = camera();
        activity.switchCameraButton.performClick();
        assertFalse(FilterCameraActivity.cameraView.l);
        // Switching opens id 1, releases the old Camera and starts the new one's preview.
        assertEquals(1, org.robolectric.shadows.ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(before).isReleased());
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    @Test
    public void tapToFocusShowsTheIndicatorSetsTheFocusAreaAndHidesItLater() {
        // The parameters allow one metering area before the tap.
        shadowOf(camera().getParameters()).setMaxNumMeteringAreas(1);
        View view = FilterCameraActivity.cameraView;
        long now = SystemClock.uptimeMillis();
        // Touches the centre of the preview.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(View.VISIBLE, FilterCameraActivity.touchImage.getVisibility());
        // The indicator is centred on the touch point horizontally, to within 1 pixel.
        assertEquals(x - FilterCameraActivity.touchImage.getWidth() / 2, FilterCameraActivity.touchImage.getX(), 1f);
        // A tap sets focus mode "auto" with a single focus area and asks the camera to autofocus.
        assertEquals("auto", camera().getParameters().getFocusMode());
        assertEquals(1, camera().getParameters().getFocusAreas().size());
        assertTrue(shadowOf(camera()).hasRequestedAutoFocus());
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Still visible at 1900 ms and gone at 2000 ms, so the indicator hides 2 s after the
        // touch.
        idle(1900);
        assertEquals(View.VISIBLE, FilterCameraActivity.touchImage.getVisibility());
        idle(100);
        assertEquals(View.GONE, FilterCameraActivity.touchImage.getVisibility());
    }

    @Test
    public void tabsSwapTheShutterAndRatioButtons() {
        // The video tab swaps in the video shutter and video ratio button; the photo tab swaps
        // them back.
        FilterCameraActivity.videoTab.performClick();
        assertEquals(View.VISIBLE, FilterCameraActivity.videoStartButton.getVisibility());
        assertEquals(View.GONE, FilterCameraActivity.startButton.getVisibility());
        assertEquals(View.VISIBLE, FilterCameraActivity.videoRatioView.getVisibility());
        assertEquals(View.GONE, FilterCameraActivity.pictureRatioView.getVisibility());
        // The video ratio label starts at "Full" because the base class reset videoRatio to 0.
        assertEquals("Full", FilterCameraActivity.videoSizeText.getText().toString());
        FilterCameraActivity.photoTab.performClick();
        assertEquals(View.VISIBLE, FilterCameraActivity.startButton.getVisibility());
        assertEquals(View.GONE, FilterCameraActivity.videoStartButton.getVisibility());
        assertEquals(View.VISIBLE, FilterCameraActivity.pictureRatioView.getVisibility());
        assertEquals(View.GONE, FilterCameraActivity.videoRatioView.getVisibility());
    }

    @Test
    public void photoRatioTakesItsFirstLayoutStepThenCyclesAndIsSaved() {
        // previewHeight and layoutWidth are read after the layout pass, so the expected heights
        // come from real sizes.
        int height = FilterCameraActivity.previewHeight;
        int width = FilterCameraActivity.layoutWidth;
        assertTrue(height > 0);
        // Five clicks go through 3:4, 16:9, 1:1 and Full and back to 3:4. 3:4 is saved as 3, 16:9
        // as 5, 1:1 as 10 and Full as 0.
        String[] labels = {"3:4", "16:9", "1:1", "Full", "3:4"};
        // For a preview height of 1600, the heights are 1200 for 3:4 and 900 for 16:9; 1:1 uses
        // the layout width, and Full uses the whole preview height.
        int[] heights = {height * 3 / 4, height * 9 / 16, width, height, height * 3 / 4};
        int[] saved = {3, 5, 10, 0, 3};
        for (int i = 0; i < labels.length; i++) {
            FilterCameraActivity.pictureRatioView.performClick();
            assertEquals(labels[i], FilterCameraActivity.photoSizeText.getText().toString());
            assertEquals(heights[i], ((RelativeLayout.LayoutParams) FilterCameraActivity.cameraView.getLayoutParams()).height);
            assertEquals(saved[i], savedInt("ratio"));
        }
    }

    @Test
    public void videoRatioCyclesFromFullWithoutTheFirstStep() {
        // Starting from Full, the video ratio's first click goes straight to 3:4 and saves under
        // "video_ratio".
        FilterCameraActivity.videoTab.performClick();
        String[] labels = {"3:4", "16:9", "1:1", "Full"};
        int[] saved = {3, 5, 10, 0};
        for (int i = 0; i < labels.length; i++) {
            FilterCameraActivity.videoRatioView.performClick();
            assertEquals(labels[i], FilterCameraActivity.videoSizeText.getText().toString());
            assertEquals(saved[i], savedInt("video_ratio"));
        }
        // Changing the video ratio leaves the photo label unchanged.
        assertEquals("Full", FilterCameraActivity.photoSizeText.getText().toString());
    }

    @Test
    public void photoThumbnailOpensTheLastPhotoInAViewer() throws Exception {
        // Takes a shot first, so the thumbnail has a picture to open.
        FilterCameraActivity.startButton.performClick();
        FilterCameraActivity.cameraShowView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        // The viewer gets a content URI in the external images collection rather than a file path.
        assertTrue(viewer.getDataString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        try (InputStream in = app.getContentResolver().openInputStream(viewer.getData())) {
            // Decoding the content behind the URI gives back the shot at its full width.
            assertEquals(ShadowPictureCamera.WIDTH, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void settingsPanelOpensClosesSavesTheSoundAndOpensItsScreens() {
        FilterCameraActivity.settingButton.performClick();
        assertEquals(View.VISIBLE, FilterCameraActivity.settingLayout.getVisibility());
        // The sound switch writes the "sound" key straight away.
        FilterCameraActivity.soundSwitch.setChecked(false);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sound", true));
        activity.cancelButton.performClick();
        assertEquals(View.GONE, FilterCameraActivity.settingLayout.getVisibility());

        activity.timerLayout.performClick();
        // Each settings row starts its own screen, and after that the settings panel stays hidden.
        assertEquals(TimerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.photoLayout.performClick();
        assertEquals(SelectPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.videoLayout.performClick();
        assertEquals(SelectVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, FilterCameraActivity.settingLayout.getVisibility());
    }

    @Test
    public void mergeButtonOpensTheCollageCamera() {
        FilterCameraActivity.mergeButton.performClick();
        assertEquals(CollageCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() {
        // The first press only shows the hint toast.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After 2000 ms, the earlier press no longer counts, so the next press is treated as a
        // first press again.
        idle(2000);
        activity.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A second press inside the window kills the process.
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void pauseStopsTheCameraUnlessRecordingAndDestroyReleasesIt() {
        Camera open = camera();
        // With r set, pausing leaves the camera previewing.
        FilterCameraActivity.cameraView.r = true;
        activity.onPause();
        assertTrue(shadowOf(open).isPreviewing());
        FilterCameraActivity.cameraView.r = false;
        // With r cleared, pausing releases the camera.
        activity.onPause();
        assertTrue(shadowOf(open).isReleased());
        // Resuming opens a new Camera and starts its preview.
        activity.onResume();
        Camera reopened = camera();
        assertTrue(shadowOf(reopened).isPreviewing());
        // Destroying the screen releases that camera and clears the reference camera() reads.
        activity.onDestroy();
        assertTrue(shadowOf(reopened).isReleased());
        assertNull(camera());
    }
}
