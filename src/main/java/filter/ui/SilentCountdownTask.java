/*
 * One tick of the countdown before video recording, posted each second on the activity's handler.
 * A tick whose generation no longer matches timerGeneration does nothing, so changing the
 * generation cancels a running count. Otherwise it either starts recording or shows the new count
 * and posts the next tick.
 */
package filter.ui;

import org.hd.camera.photos.FilterCameraActivity;

public class SilentCountdownTask implements Runnable {
    public final FilterCameraActivity filterActivity;
    public final int generation;

    public SilentCountdownTask(FilterCameraActivity filterActivity, int generation) {
        this.filterActivity = filterActivity;
        this.generation = generation;
    }

    @Override
    public void run() {
        FilterCameraActivity filterActivity = this.filterActivity;
        // Ignore ticks that belong to an older countdown
        if (this.generation == filterActivity.timerGeneration) {
            // Tested before the decrement. With countdownSeconds 2, the first tick shows 1 and the
            // second starts recording. A tick that starts at 0 or less drops below zero, shows
            // nothing and posts no further tick.
            boolean finished = this.filterActivity.countdownSeconds == 1;
            filterActivity.countdownSeconds--;
            if (finished) {
                this.filterActivity.startVideoRecording();
            } else if (this.filterActivity.countdownSeconds > 0) {
                this.filterActivity.showCountdownSeconds();
                filterActivity.handler.postDelayed(new SilentCountdownTask(filterActivity, this.generation), 1000);
            }
        }
    }
}
