/*
 * Drives recording on the camera screen's video tab: videoStartButton both starts and stops,
 * pauseButton alternates pause and resume, and every pause closes a file into videoSegments. A
 * stop with one file keeps it. A stop after pauses merges the files behind mergeProgressDialog,
 * deletes them and reports the path in a toast, which the tests parse. Results are checked on
 * disk, through ffprobe for length and through the viewer Intent's content Uri, so ffprobe must be
 * on the PATH.
 */
package org.hd.camera.photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import filter.ui.callback.PictureCallback;
import filter.ui.callback.RecordingState;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VideoTest extends AppTestBase {
    /**
     * Prefix of the toast shown on success; the rest of the text is the stored file's path.
     */
    private static final String STORED = "Video stored at : ";
    /**
     * Set by openVideoTab and read by the helpers and by stopTimer.
     */
    private FilterCameraActivity activity;

    /** The camera screen on the video tab. */
    private FilterCameraActivity openVideoTab() throws Exception {
        activity = openCameraScreen();
        FilterCameraActivity.videoTab.performClick();
        return activity;
    }

    @After
    public void stopTimer() {
        // Cancels the activity's elapsedTimer when one was started, so it cannot fire after the
        // test; a test that failed before opening the screen leaves activity null.
        if (activity != null && activity.elapsedTimer != null) activity.elapsedTimer.cancel();
    }

    /** A click without idling: idle(0) would also run the click's 300 ms slide-in on the clock. */
    private static void click(View view) {
        view.performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Asks ffprobe for the container's duration in seconds.
     */
    private static double duration(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).start();
        // Stdout is read to the end before waitFor, so a full pipe cannot block the child; a
        // non-zero exit fails with the path in the message.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals("ffprobe " + path, 0, p.waitFor());
        return Double.parseDouble(out);
    }

    private static int iconOf(View image) {
        return shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Starts a recording, records ms, pauses, resumes and records ms2; returns the first segment. */
    private String recordTwoSegments(long ms, long ms2, boolean spoilFirst) throws Exception {
        openVideoTab();
        click(FilterCameraActivity.videoStartButton);
        idle(ms);
        click(activity.pauseButton);
        // The first segment's path is read after the pause, the point at which it enters
        // videoSegments.
        String first = activity.videoSegments.get(0).a;
        // With spoilFirst, the first segment is overwritten by four bytes that are not a video, so
        // a later merge must fail.
        if (spoilFirst) Files.write(new File(first).toPath(), new byte[] {1, 2, 3, 4});
        // The second tap on the same button resumes into a new file, which is not in videoSegments
        // until the next pause or stop.
        click(activity.pauseButton);
        idle(ms2);
        return first;
    }

    /** Taps the video thumbnail; the viewer gets a content Uri that it may read, giving the file. */
    private void assertViewerOpens(String path) throws Exception {
        click(FilterCameraActivity.cameraShowVideoView);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void videoButtonStartsRecordingAtOnceAndCountsUp() throws Exception {
        openVideoTab();
        // r is expected to be false before the tap and true straight after it, with no delay set.
        assertFalse(FilterCameraActivity.cameraView.r);
        click(FilterCameraActivity.videoStartButton);
        assertTrue(FilterCameraActivity.cameraView.r);
        File folder = new File(RecordingState.videoPath).getParentFile();
        assertEquals("OnePlus_Camera", folder.getName());
        assertTrue(RecordingState.videoPath.endsWith(".mp4"));
        assertEquals(View.VISIBLE, FilterCameraActivity.durationText.getVisibility());
        assertEquals("00 : 00 : 00", FilterCameraActivity.durationText.getText().toString());
        // The duration text starts at zero and must reach one second; waitFor lets time run until
        // it does.
        waitFor(() -> "00 : 00 : 01".equals(FilterCameraActivity.durationText.getText().toString()));
    }

    @Test
    public void delayedStartCountsDownThreeTwoOneThenRecordsWithoutPhoto() throws Exception {
        openVideoTab();
        // One tap on delayButton sets a 3-second delay.
        click(FilterCameraActivity.delayButton);
        assertEquals(3, FilterCameraActivity.delaySeconds);
        click(FilterCameraActivity.videoStartButton);
        // Each second shows the next count while nothing records; after the third idle(1000),
        // recording starts and the count hides.
        for (String count : new String[] {"3", "2", "1"}) {
            assertEquals(View.VISIBLE, FilterCameraActivity.statusText.getVisibility());
            assertEquals(count, FilterCameraActivity.statusText.getText().toString());
            assertFalse(FilterCameraActivity.cameraView.r);
            idle(1000);
        }
        assertTrue(FilterCameraActivity.cameraView.r);
        assertEquals(View.GONE, FilterCameraActivity.statusText.getVisibility());
        assertEquals(RecordingState.videoPath, FilterCameraActivity.cameraView.recordPath);
        // A delayed video start must not take a photo: no bitmap reaches PictureCallback, and
        // isTakingPicture stays false.
        assertNull(PictureCallback.lastBitmap);
        assertFalse(FilterCameraActivity.isTakingPicture);
    }

    @Test
    public void pauseStoresSegmentAndResumeStartsNewFile() throws Exception {
        openVideoTab();
        click(FilterCameraActivity.videoStartButton);
        assertEquals(R.drawable.pause, iconOf(activity.pauseButton));
        String first = RecordingState.videoPath;
        idle(1000);
        // Pausing after a second stores the first file, which exists on disk, turns r false and
        // swaps the icon to play.
        click(activity.pauseButton);
        assertEquals(1, activity.videoSegments.size());
        assertEquals(first, activity.videoSegments.get(0).a);
        assertTrue(new File(first).isFile());
        assertFalse(FilterCameraActivity.cameraView.r);
        assertEquals(R.drawable.play, iconOf(activity.pauseButton));

        // Resume records into a new path; the list still holds one entry, because the open file is
        // added only when it is closed.
        click(activity.pauseButton);
        assertTrue(FilterCameraActivity.cameraView.r);
        assertNotEquals(first, RecordingState.videoPath);
        assertEquals(RecordingState.videoPath, FilterCameraActivity.cameraView.recordPath);
        assertEquals(1, activity.videoSegments.size());
        assertEquals(R.drawable.pause, iconOf(activity.pauseButton));
    }

    @Test
    public void stopWithOneSegmentShowsAndOpensTheVideo() throws Exception {
        openVideoTab();
        click(FilterCameraActivity.videoStartButton);
        String path = RecordingState.videoPath;
        idle(2000);
        click(FilterCameraActivity.videoStartButton);
        assertFalse(FilterCameraActivity.cameraView.r);
        assertTrue(new File(path).isFile());
        // 2000 ms of recording gives a file of 2.0 s, within 0.1 s.
        assertEquals(2.0, duration(path), 0.1);
        assertEquals(View.VISIBLE, FilterCameraActivity.cameraShowVideoView.getVisibility());
        assertEquals(STORED + path, toast());

        assertViewerOpens(path);
    }

    @Test
    public void stopAfterPauseAndResumeMergesTheSegments() throws Exception {
        // 1000 ms, a pause, then 2000 ms: two segments whose merged file should last 3.0 s.
        recordTwoSegments(1000, 2000, false);
        click(FilterCameraActivity.videoStartButton);
        assertEquals(2, activity.videoSegments.size());
        String first = activity.videoSegments.get(0).a, second = activity.videoSegments.get(1).a;
        // The dialog is up as soon as the stop tap returns, so the merge finishes later; the wait
        // ends on a toast with the dialog gone.
        assertTrue(activity.mergeProgressDialog.isShowing());
        waitFor(() -> toast() != null && !activity.mergeProgressDialog.isShowing());

        assertTrue(toast(), toast().startsWith(STORED));
        // The merged file's path comes from the toast text after STORED. It must be a new file,
        // and both segments must be deleted.
        String merged = toast().substring(STORED.length());
        assertNotEquals(first, merged);
        assertNotEquals(second, merged);
        assertTrue(new File(merged).isFile());
        assertEquals(3.0, duration(merged), 0.1);
        assertFalse(new File(first).exists());
        assertFalse(new File(second).exists());
        assertEquals(View.VISIBLE, FilterCameraActivity.cameraShowVideoView.getVisibility());

        assertViewerOpens(merged);
    }

    @Test
    public void aSecondRecordingPausesResumesAndMergesLikeTheFirst() throws Exception {
        openVideoTab();
        click(FilterCameraActivity.videoStartButton);
        idle(1000);
        click(FilterCameraActivity.videoStartButton);
        // The first recording's toast is kept so the wait below can tell the new toast from it.
        String firstStored = toast();
        click(FilterCameraActivity.videoStartButton);
        assertEquals(R.drawable.pause, iconOf(activity.pauseButton));
        idle(1000);
        click(activity.pauseButton);
        click(activity.pauseButton);
        idle(1000);
        click(FilterCameraActivity.videoStartButton);
        // Exactly two segments are expected here, so nothing from the first recording is counted.
        assertEquals(2, activity.videoSegments.size());
        String first = activity.videoSegments.get(0).a, second = activity.videoSegments.get(1).a;
        waitFor(() -> !firstStored.equals(toast()) && !activity.mergeProgressDialog.isShowing());

        assertTrue(toast(), toast().startsWith(STORED));
        assertTrue(new File(toast().substring(STORED.length())).isFile());
        assertFalse(new File(first).exists());
        assertFalse(new File(second).exists());
    }

    @Test
    public void failedMergeKeepsTheSegmentsAndTellsTheUser() throws Exception {
        String first = recordTwoSegments(1000, 1000, true);
        click(FilterCameraActivity.videoStartButton);
        String second = activity.videoSegments.get(1).a;
        waitFor(() -> toast() != null && !activity.mergeProgressDialog.isShowing());

        // A broken first segment makes the merge fail: the error toast shows, both segments stay
        // on disk and no video thumbnail appears.
        assertEquals("Something went wrong, please try to save video again!", toast());
        assertTrue(new File(first).isFile());
        assertTrue(new File(second).isFile());
        assertEquals(View.GONE, FilterCameraActivity.cameraShowVideoView.getVisibility());
    }
}
