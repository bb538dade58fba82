/*
 * One tick of the photo countdown, posted each second on the activity's handler. Each tick checks
 * its generation against timerGeneration, so a newer countdown stops older ticks. The final tick
 * plays the shutter sound when soundSwitch is checked and then takes the picture. Earlier ticks
 * show the new count and post the next one.
 */
package filter.ui;

import android.media.MediaActionSound;

import org.hd.camera.photos.FilterCameraActivity;

public class SoundCountdownTask implements Runnable {
    public final FilterCameraActivity filterActivity;
    public final int generation;

    public SoundCountdownTask(FilterCameraActivity filterActivity, int generation) {
        this.filterActivity = filterActivity;
        this.generation = generation;
    }

    @Override
    public void run() {
        FilterCameraActivity filterActivity = this.filterActivity;
        // Ignore ticks that belong to an older countdown
        if (this.generation == filterActivity.timerGeneration) {
            // Tested before the decrement. With countdownSeconds 3, the ticks see 3, 2 and 1, and
            // the third one takes the picture.
            boolean finished = filterActivity.countdownSeconds == 1;
            filterActivity.countdownSeconds--;
            if (finished) {
                // soundSwitch is read only on the final tick, so toggling it during the count
                // still takes effect.
                if (FilterCameraActivity.soundSwitch.isChecked()) {
                    this.filterActivity.actionSound.play(MediaActionSound.SHUTTER_CLICK);
                }
                this.filterActivity.takePicture();
            } else if (this.filterActivity.countdownSeconds > 0) {
                // Reached only while the count stays above 0. A tick that starts at 0 or less ends
                // the chain without taking a picture.
                this.filterActivity.showCountdownSeconds();
                filterActivity.handler.postDelayed(new SoundCountdownTask(filterActivity, this.generation), 1000);
            }
        }
    }
}
