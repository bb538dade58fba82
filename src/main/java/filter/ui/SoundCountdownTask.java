package filter.ui;

import org.hd.camera.photos.FilterCameraActivity;

/**
 * One second of a photo countdown; each tick posts a fresh task until the count reaches zero.
 */
public class SoundCountdownTask implements Runnable {
    public final FilterCameraActivity filterActivity;
    public final int valupdate;

    public SoundCountdownTask(FilterCameraActivity filterActivity, int i) {
        this.filterActivity = filterActivity;
        this.valupdate = i;
    }

    @Override
    public void run() {
        FilterCameraActivity filterActivity = this.filterActivity;
        // Ignore ticks that belong to an older countdown
        if (this.valupdate == filterActivity.timerGeneration) {
            // Tested before the decrement. With elapsedSeconds 3, the ticks see 3, 2 and 1, and
            // the third one takes the picture.
            boolean finished = filterActivity.elapsedSeconds == 1;
            FilterCameraActivity filterActivity2 = this.filterActivity;
            filterActivity2.elapsedSeconds--;
            if (finished) {
                if (FilterCameraActivity.soundSwitch.isChecked()) {
                    // Constant 0 is MediaActionSound.SHUTTER_CLICK; it plays only when the sound
                    // switch is on.
                    this.filterActivity.actionSound.play(0);
                }
                this.filterActivity.takePicture();
            } else if (this.filterActivity.elapsedSeconds > 0) {
                this.filterActivity.showElapsedSeconds();
                filterActivity = this.filterActivity;
                // The next tick keeps this generation, so changing timerGeneration stops the whole
                // chain.
                filterActivity.handler.postDelayed(new SoundCountdownTask(filterActivity, this.valupdate), 1000);
            }
        }
    }
}
