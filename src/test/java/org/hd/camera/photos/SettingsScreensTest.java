/*
 * Checks the timer, photo-ratio and video-ratio screens opened from the camera screen. Each opens
 * with the saved choice checked and tinted blue. A tap applies the choice to
 * FilterCameraActivity's static fields and views, saves it to the default shared preferences at
 * once and closes the screen. Cancel closes without touching the saved value, and reopening a
 * screen shows what was kept.
 */
package org.hd.camera.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;

public class SettingsScreensTest extends AppTestBase {
    private FilterCameraActivity camera;

    @Before
    public void open() throws Exception {
        camera = openCameraScreen();
    }

    /**
     * Reads an int preference; -1 means the key was never written.
     */
    private int saved(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getInt(key, -1);
    }

    private void assertChosen(RadioButton button) {
        assertTrue(button.isChecked());
        // A chosen option is both checked and tinted with blue_color.
        assertEquals(app.getColor(R.color.blue_color), button.getButtonTintList().getDefaultColor());
    }

    private TimerActivity openTimer() {
        camera.timerLayout.performClick();
        return startNext(camera, TimerActivity.class);
    }

    @Test
    public void timerShowsTheSavedDelayAndAChoiceSetsSavesAndLabelsIt() {
        TimerActivity timer = openTimer();
        assertChosen(timer.offOption);
        // delay5Option sets the static delaySeconds, stores 5 under "delay", relabels the timer as
        // "5s" and finishes the screen.
        timer.delay5Option.performClick();
        assertEquals(5, FilterCameraActivity.delaySeconds);
        assertEquals(5, saved("delay"));
        assertEquals("5s", FilterCameraActivity.timerSizeText.getText().toString());
        assertTrue(timer.isFinishing());

        TimerActivity again = openTimer();
        assertChosen(again.delay5Option);
        assertFalse(again.offOption.isChecked());
    }

    @Test
    public void timerCancelChangesNothingAndAnUnknownDelayChecksNothing() {
        // 7 matches no option, so no button comes up checked. The value is written after open()
        // has already built the camera screen, so delaySeconds stays 0 and the label stays "Off".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("delay", 7).commit();
        TimerActivity timer = openTimer();
        for (RadioButton button : new RadioButton[] {timer.offOption, timer.delay3Option, timer.delay5Option, timer.delay10Option}) {
            assertFalse(button.isChecked());
        }
        // Cancel must not rewrite the stored 7.
        timer.cancelImage.performClick();
        assertTrue(timer.isFinishing());
        assertEquals(7, saved("delay"));
        assertEquals(0, FilterCameraActivity.delaySeconds);
        assertEquals("Off", FilterCameraActivity.timerSizeText.getText().toString());
    }

    @Test
    public void photoRatioScreenAppliesTheChosenRatioToThePreview() {
        camera.photoLayout.performClick();
        SelectPhotoActivity photo = startNext(camera, SelectPhotoActivity.class);
        assertChosen(photo.radioFull);
        assertEquals(app.getColor(R.color.blue_hint), photo.ratioFullLabel.getCurrentTextColor());
        // 16:9 is stored as 5, and the preview height becomes previewHeight * 9 / 16; for example,
        // 1920 * 9 / 16 = 1080.
        photo.layout16Option.performClick();
        assertEquals(5, saved("ratio"));
        assertEquals("16:9", FilterCameraActivity.photoSizeText.getText().toString());
        assertEquals(FilterCameraActivity.previewHeight * 9 / 16,
                ((RelativeLayout.LayoutParams) FilterCameraActivity.cameraView.getLayoutParams()).height);
        assertTrue(photo.isFinishing());

        camera.photoLayout.performClick();
        SelectPhotoActivity again = startNext(camera, SelectPhotoActivity.class);
        assertChosen(again.radio16);
        // The choice is saved on tap, 3 for 3:4, so the later cancel leaves 3 in place.
        again.radio4.performClick();
        assertEquals("3:4", FilterCameraActivity.photoSizeText.getText().toString());
        assertEquals(3, saved("ratio"));
        again.cancelImage.performClick();
        assertEquals(3, saved("ratio"));
    }

    @Test
    public void videoRatioScreenAppliesTheChosenRatioOnTheVideoTab() {
        // The video ratio screen is reached from the video tab.
        FilterCameraActivity.videoTab.performClick();
        camera.videoLayout.performClick();
        SelectVideoActivity video = startNext(camera, SelectVideoActivity.class);
        assertChosen(video.radioFull);
        // 1:1 is stored as 10 under video_ratio and makes the preview as high as layoutWidth, a
        // square.
        video.radio1.performClick();
        assertEquals(10, saved("video_ratio"));
        assertEquals("1:1", FilterCameraActivity.videoSizeText.getText().toString());
        assertEquals(FilterCameraActivity.layoutWidth,
                ((RelativeLayout.LayoutParams) FilterCameraActivity.cameraView.getLayoutParams()).height);
        assertTrue(video.isFinishing());

        camera.videoLayout.performClick();
        SelectVideoActivity again = startNext(camera, SelectVideoActivity.class);
        assertChosen(again.radio1);
        again.cancelImage.performClick();
        assertTrue(again.isFinishing());
        assertEquals(10, saved("video_ratio"));
    }
}
