/*
 * Runs a camera screen that previews through cameraView, takes still photos and records videos in
 * stretches split by pauses, which are joined afterwards. Setup waits for the permission result:
 * initViews binds the views and sizes the preview, then setupClickListeners wires the controls. A
 * photo press either captures at once through takePicture or posts a countdown task one second
 * later. A video press starts a recording file through startVideoRecording or its own countdown;
 * each pause closes one segment into videoSegments, and stop either shows the single file or hands
 * two or more segments to VideoMergeTask, which concatenates them with FFmpeg. Many views and the
 * delay and ratio codes live in static fields shared with static helpers, and each ratio code
 * advances through 0, 3, 5 and 10 whenever its layout is applied.
 */
package org.hd.camera.photos;

import Jni.FFmpegCmd;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c_2;

import d.b.k.e_2;

import filter.ui.AdLoadTask;
import filter.ui.PermissionGrantedAction;
import filter.ui.FilterSelectListener;
import filter.ui.ProgressDismissTask;
import filter.ui.SilentCountdownTask;
import filter.ui.SoundCountdownTask;
import filter.ui.VideoSaveCallback;
import filter.ui.VideoStoredTask;
import filter.ui.adapter.FilterAdapter;
import filter.ads.AdManager;
import filter.ui.callback.PictureCallback;
import filter.ui.callback.RecordingStartCallback;
import filter.ui.callback.RecordingState;

import k.b.c.f_2;
import k.b.c.g_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.hd.camera.photos.utils.PreferenceManager;
import org.wysaid.view.CameraRecordGLSurfaceView;

public class FilterCameraActivity extends e_2 {
    public static final String TAG = FilterCameraActivity.class.getName();
    /**
     * Static, like the other static views, so static helpers such as updateDelayLabel and
     * animateThumbnailToCorner can reach it; each static view is assigned in initViews and is null
     * until that first runs.
     */
    public static CameraRecordGLSurfaceView cameraView;
    /**
     * True while the filter list is shown in place of the camera options; only the filterButton
     * listener flips it.
     */
    public static boolean filterPanelOpen = false;
    public static FrameLayout centerFrame;
    public static ImageView flashButton;
    public static ImageView delayButton;
    public static ImageView filterButton;

    /**
     * Mirrors the flash mode last requested; both flashButton and flashSwitch write it, so either
     * control can be used next.
     */
    public static boolean flashOn = false;
    public static ImageView startButton;
    public static TextView statusText;
    public static SwitchCompat flashSwitch;
    public static SwitchCompat soundSwitch;
    public static TextView timerSizeText;
    public static TextView soundStatusText;
    /**
     * The order of this list is the order the delay button steps through: 0, 3, 5, 10, then back
     * to 0.
     */
    public static final List<Integer> delayOptions = Arrays.asList(0, 3, 5, 10);
    /**
     * The four codes pictureRatio and videoRatio move through; each code selects a layout step in
     * the update methods below rather than naming a ratio.
     */
    public static final List<Integer> photoRatioOptions = Arrays.asList(0, 3, 5, 10);
    public static final List<Integer> videoRatioOptions = Arrays.asList(0, 3, 5, 10);

    /**
     * Zero means capture or record at once; setupClickListeners resets it to zero and saves that
     * each time it runs.
     */
    public static int delaySeconds = 0;
    /**
     * Holds the code of the layout that the next updatePhotoRatioLayout call applies: 0 Full, 3
     * 3:4, 5 16:9, 10 1:1; applying a layout advances it to the next code.
     */
    public static int pictureRatio = 0;
    /**
     * Same scheme as pictureRatio, used by updateVideoRatioLayout, whose steps only run while the
     * isPhotoEnabled preference is false.
     */
    public static int videoRatio = 0;

    public static TextView flashSizeText;
    public static ImageView pictureRatioView;
    public static ImageView videoRatioView;
    public static boolean isTakingPicture = false;

    /**
     * Passed to the permission request in onCreate; the order fixes which permission's result
     * arrives at index 0 in onRequestPermissionsResult.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Full preview height in pixels, set on the first global layout of mainLayout; until then it
     * and layoutWidth are 0, and a ratio layout applied before that gives cameraView zero size.
     */
    public static int previewHeight;
    /**
     * The three paddings are reloaded from dimension resources on every ratio update and rounded
     * to whole pixels.
     */
    public int paddingLarge;
    public int paddingMedium;
    public int paddingSmall;
    /**
     * dismissLoading does nothing while this is null.
     */
    public ProgressDialog loadingDialog = null;

    /**
     * Shared by the photo and video layout methods: the first time either applies its Full layout
     * it sets this and may step once more, and later Full layouts do not.
     */
    public static boolean ratioLayoutApplied = false;
    /**
     * When true, the first video Full layout steps straight on to the 3:4 layout;
     * updateVideoRatioLayout only reads it.
     */
    public static boolean videoRatioPending = false;
    public static int layoutHeightDp;

    public LinearLayout cameraOptionsLayout;
    public static TextView photoSizeText;
    public static TextView videoSizeText;
    public LinearLayoutManager layoutManager;
    public DisplayMetrics displayMetrics;
    public LinearLayout filtersLayout;
    public FilterAdapter filterAdapter;
    public FrameLayout nativeAdLayout;
    public LinearLayout photoLayout;
    public static ImageView mergeButton;

    /**
     * Pixel size of mainLayout after its first layout; layoutWidth is also the side length used
     * for the 1:1 layout.
     */
    public static int layoutHeight;
    public static int layoutWidth;
    public LinearLayout videoLayout;
    public ImageView pauseButton;
    /**
     * True from the start press to the stop press, including a running countdown and any paused
     * stretch.
     */
    public boolean isVideoRecording = false;
    public boolean isPaused = false;
    public ImageView cancelVideoButton;
    public Context context;
    /**
     * One entry per recorded stretch, added when a stretch is paused; a new list is made at each
     * start, and its size at stop decides whether VideoMergeTask runs.
     */
    public List<c_2> videoSegments;
    public static ImageView videoStartButton;
    public static ImageView cameraShowVideoView;
    public ImageView switchCameraButton;
    public RelativeLayout mainLayout;
    public RelativeLayout topLayout;
    public LinearLayout bottomLayout;
    public static TextView durationText;
    /**
     * Receives the captured result through onCaptured; takePicture passes it null when the capture
     * cannot be requested.
     */
    public PictureCallback pictureCallback;
    /**
     * Filter setting handed to the capture request in takePicture.
     */
    public String filterConfig;
    /**
     * Created with the activity, so posted countdown tasks run on the thread that created the
     * activity.
     */
    public Handler handler = new Handler();
    /**
     * The number showCountdownSeconds displays; set to delaySeconds when a countdown starts.
     */
    public int countdownSeconds = 0;
    /**
     * Incremented for each countdown started; the new value is given to the countdown task.
     */
    public int timerGeneration = 0;
    public RecordingState recordingHelper;
    /**
     * Path of the stretch currently being recorded: the prefix from k.b.b.a_2.a(), a slash and a
     * millisecond timestamp with .mp4.
     */
    public static String currentVideoPath;
    public RecyclerView filterRecycler;
    /**
     * Window position of the thumbnail view, written by a layout listener and used as the end
     * point of animateThumbnailToCorner.
     */
    public static int[] cameraLocation = new int[2];
    /**
     * Window position and pixel size of displayImage, refreshed on each layout of centerFrame; the
     * animation starts from its centre.
     */
    public static int[] displayLocation = new int[2];
    public static int[] displaySize = new int[2];
    public LinearLayout topBarLayout;
    public LinearLayout bottomBarLayout;
    public static TextView photoTab;
    public static ImageView settingButton;
    public LinearLayout timerLayout;
    public static LinearLayout settingLayout;
    public static ImageView displayImage;
    public static ImageView touchImage;
    public static ImageView effectView;
    public static TextView videoTab;
    /**
     * Record which start button is shown, so the swap animations only play on a real mode change;
     * both start false, so the first tab press animates.
     */
    public boolean isVideoMode;
    public boolean isPhotoMode;
    /**
     * Mirrors the isPhotoEnabled preference that the ratio layout methods read to decide which of
     * them may act.
     */
    public boolean isPhotoEnabled;

    public RadioButton delay3Radio;
    public RadioButton delay5Radio;
    public RadioButton delay10Radio;
    public RadioButton offRadio;
    public Boolean startRequested;
    /**
     * Elapsed recording time, advanced once a second on the UI thread by elapsedTimer and reset by
     * the start and stop presses.
     */
    public int minutes = 0;
    public int seconds = 0;
    public int hours = 0;
    /**
     * Null whenever no timer runs; each stop cancels, purges and clears it so a later
     * startElapsedTimer makes a fresh one.
     */
    public Timer elapsedTimer;
    public RecordingStartCallback recordingStartCallback;
    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is set exits.
     */
    public boolean backPressedOnce = false;
    public ImageView cancelButton;
    public static ImageView pauseDurationView;
    /**
     * Shown during a merge; it is reused while still showing instead of opening a second dialog.
     */
    public ProgressDialog mergeProgressDialog;
    /** One player for this screen's capture sounds, so each sound does not open its own. */
    public final MediaActionSound actionSound = new MediaActionSound();
    public static ImageView cameraShowView;

    /**
     * Leaves pictureRatio unchanged when it is 0, 3, 5 or 10 and turns any other value into 10.
     * The step to the next layout happens in updatePhotoRatioLayout, which applies the layout for
     * the stored code and then advances it; the save runs first, so "ratio" holds the code just
     * applied, e.g. 3 saved, 3:4 applied, 5 left in memory.
     */
    public void cyclePhotoRatio(Activity activity) {
        int index = photoRatioOptions.indexOf(Integer.valueOf(pictureRatio));
        if (pictureRatio == 0) {
            index = 0;
        } else if (pictureRatio == 3) {
            index = 3;
        } else if (pictureRatio == 5) {
            index = 5;
        } else {
            index = 10;
        }
        pictureRatio = index;
        savePhotoRatioPreference(activity);
        updatePhotoRatioLayout(activity);
    }

    /**
     * Video counterpart of cyclePhotoRatio: any value outside 0, 3, 5 and 10 becomes 10, the code
     * is saved under "video_ratio", and updateVideoRatioLayout applies that layout and advances
     * videoRatio to the next code.
     */
    public void cycleVideoRatio(Activity activity) {
        int index = videoRatioOptions.indexOf(Integer.valueOf(videoRatio));
        if (videoRatio == 0) {
            index = 0;
        } else if (videoRatio == 3) {
            index = 3;
        } else if (videoRatio == 5) {
            index = 5;
        } else {
            index = 10;
        }
        videoRatio = index;
        saveVideoRatioPreference(activity);
        updateVideoRatioLayout(activity);
    }

    /**
     * Flies displayImage from where it sits towards the thumbnail position, shrinking it; it
     * relies on displayLocation, displaySize and cameraLocation having been filled by the layout
     * listeners in initViews.
     */
    public static void animateThumbnailToCorner() {
        displayImage.setVisibility(View.VISIBLE);
        // Start point is the centre of displayImage: with it at (100, 200) and 400x600 in size the
        // centre is (300, 500).
        int startX = displayLocation[0] + (displaySize[0] / 2);
        int startY = displayLocation[1] + (displaySize[1] / 2);
        // Offset from that centre to the thumbnail's top-left corner: with cameraLocation (50,
        // 1800) the move is (-250, 1300) pixels.
        int endX = cameraLocation[0] - startX;
        int endY = cameraLocation[1] - startY;

        // Passing true makes both animations share one interpolator, so the shrink to 30% around
        // the image's centre and the move run in step over the same 500 ms.
        AnimationSet animSet = new AnimationSet(true);

        ScaleAnimation scaleAnim = new ScaleAnimation(
                1.0f, 0.3f,
                1.0f, 0.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(500);

        TranslateAnimation moveAnim = new TranslateAnimation(0, endX, 0, endY);
        moveAnim.setDuration(500);

        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(moveAnim);

        displayImage.startAnimation(animSet);
    }

    /**
     * Plays the start sound when sound is on, makes a new file path, stores it in
     * RecordingState.videoPath, which the stop press and the video viewer read back, queues a g_2
     * event on cameraView with recordingStartCallback and that path, and restarts the elapsed-time
     * display from zero.
     */
    public void startVideoRecording() {
        if (soundSwitch.isChecked()) {
            actionSound.play(MediaActionSound.START_VIDEO_RECORDING);
        }

        statusText.setVisibility(View.GONE);
        durationText.setText("00 : 00 : 00");
        durationText.setVisibility(View.VISIBLE);
        currentVideoPath = k.b.b.a_2.a() + "/" + System.currentTimeMillis() + ".mp4";

        RecordingState.videoPath = currentVideoPath;
        cameraView.queueEvent(new g_2(cameraView, recordingStartCallback, currentVideoPath));

        // The counters are zeroed before the timer starts, so the first tick, one second later,
        // shows 00 : 00 : 01.
        seconds = 0;
        minutes = 0;
        hours = 0;
        startElapsedTimer();
    }

    /**
     * Sets the delay icon and label for the four known delays; any other value leaves both as they
     * were.
     */
    public static void updateDelayLabel() {
        switch (delaySeconds) {
            case 0:
                delayButton.setImageResource(R.drawable.main_top_delay_off);
                timerSizeText.setText("Off");
                break;
            case 3:
                delayButton.setImageResource(R.drawable.main_top_delay_3s);
                timerSizeText.setText("" + delaySeconds + "s");
                break;
            case 5:
                delayButton.setImageResource(R.drawable.main_top_delay_5s);
                timerSizeText.setText("" + delaySeconds + "s");
                break;
            case 10:
                delayButton.setImageResource(R.drawable.main_top_delay_10s);
                timerSizeText.setText("" + delaySeconds + "s");
                break;
            default:
                break;
        }
    }

    /**
     * Resetting and clearing before starting makes a press during a running slide-in restart it
     * from the beginning.
     */
    public static void animatePauseButton(FilterCameraActivity activity) {
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_in);
        animation.reset();
        activity.pauseButton.clearAnimation();
        activity.pauseButton.startAnimation(animation);
    }


    /**
     * Same restart-from-the-beginning handling as animatePauseButton, applied to the video start
     * button.
     */
    public static void animateVideoStartButton(FilterCameraActivity activity) {
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_in);
        animation.reset();
        videoStartButton.clearAnimation();
        videoStartButton.startAnimation(animation);
    }

    public static Bitmap createVideoThumbnail(String path) {
        // The result can be null when the video cannot be decoded.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
    }

    /**
     * Each call makes a new daemon Timer that first fires after 1000 ms and then every 1000 ms;
     * the counting is posted to durationText, so the counters only change on the UI thread. The
     * counters are not reset here, so resuming after a pause continues from the time already
     * shown.
     */
    public void startElapsedTimer() {
        elapsedTimer = new Timer("hello", true);
        elapsedTimer.schedule(new TimerTask() {
            public void run() {
                FilterCameraActivity.durationText.post(new Runnable() {
                    public void run() {
                        FilterCameraActivity.this.seconds++;
                        // Seconds roll over into minutes and minutes into hours: 59 s plus one
                        // tick gives 0 s and one more minute.
                        if (FilterCameraActivity.this.seconds == 60) {
                            FilterCameraActivity.this.seconds = 0;
                            FilterCameraActivity.this.minutes++;
                        }
                        if (FilterCameraActivity.this.minutes == 60) {
                            FilterCameraActivity.this.minutes = 0;
                            FilterCameraActivity.this.hours++;
                        }

                        TextView textView = FilterCameraActivity.durationText;
                        StringBuilder sb = new StringBuilder();
                        sb.append("");
                        // Values up to 9 get a leading zero and larger ones print as they are: 1 h
                        // 2 min 5 s shows "01 : 02 : 05".
                        sb.append(FilterCameraActivity.this.hours > 9 ? Integer.valueOf(FilterCameraActivity.this.hours) : "0" + FilterCameraActivity.this.hours);
                        sb.append(" : ");
                        sb.append(FilterCameraActivity.this.minutes > 9 ? Integer.valueOf(FilterCameraActivity.this.minutes) : "0" + FilterCameraActivity.this.minutes);
                        sb.append(" : ");
                        sb.append(FilterCameraActivity.this.seconds > 9 ? Integer.valueOf(FilterCameraActivity.this.seconds) : "0" + FilterCameraActivity.this.seconds);
                        textView.setText(sb.toString());
                        Log.e("TAG", FilterCameraActivity.durationText.getText().toString());
                    }
                });
            }
        }, 1000, 1000L);
    }

    /**
     * Must run after initViews, since it reads the bound views and registers listeners on them; it
     * also passes nativeAdLayout to e.c.b.c.e0.h_2.i. Its tail sets the delay back to Off, saves
     * that and clears isTakingPicture on every call.
     */
    public final void setupClickListeners() {
        e.c.b.c.e0.h_2.i(this, nativeAdLayout);
        // Slides the settings panel out; the settings button below slides it back in.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_out_right);
                settingLayout.startAnimation(animation);
                settingLayout.setVisibility(View.GONE);

            }
        });
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean isFront = !cameraView.l;
                cameraView.l = isFront;
                cameraView.queueEvent(new k.b.c.b_2(cameraView));
            }
        });
        // Calling setChecked on flashSwitch fires the switch's own listener when its state
        // changes, which sets the flash mode again and updates flashSizeText, so the button, the
        // switch and the label stay in step.
        flashButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean enabled;
                if (flashOn) {
                    cameraView.e(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
                    flashButton.setImageResource(R.drawable.main_flash_off);
                    flashSwitch.setChecked(false);
                    enabled = false;
                } else {
                    flashButton.setImageResource(R.drawable.main_flash_on);
                    cameraView.e(android.hardware.Camera.Parameters.FLASH_MODE_ON);
                    flashSwitch.setChecked(true);
                    enabled = true;
                }
                flashOn = enabled;
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_in_right);
                settingLayout.startAnimation(animation);
                settingLayout.setVisibility(View.VISIBLE);

            }
        });

        // Each press applies the layout for the current code and moves pictureRatio on by one
        // step.
        pictureRatioView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cyclePhotoRatio(FilterCameraActivity.this);
            }
        });


        videoRatioView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cycleVideoRatio(FilterCameraActivity.this);
            }
        });


        // Returning true claims the whole gesture, so the ACTION_UP that hides the focus marker is
        // also delivered here.
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        touchImage.setVisibility(View.VISIBLE);
                        Log.i(FilterCameraActivity.TAG, String.format("Tap to focus: %g, %g", motionEvent.getX(), motionEvent.getY()));
                        // Tap position as a fraction of the view, 0 at the top-left and 1 at the
                        // far edges.
                        float focusX = motionEvent.getX() / FilterCameraActivity.cameraView.getWidth();
                        float focusY = motionEvent.getY() / FilterCameraActivity.cameraView.getHeight();
                        touchImage.setX(motionEvent.getX() - ((float) (touchImage.getWidth() / 2)));
                        float touchY = motionEvent.getY();
                        // The marker is centred horizontally on the tap and drawn 10% of the view
                        // height above it: in a 2000-pixel-tall view it sits 200 pixels higher.
                        float offset = (float) ((FilterCameraActivity.cameraView.getHeight() * 10) / 100);
                        touchImage.setY(touchY - (offset + ((float) (touchImage.getHeight() / 2))));
                        // On a failed focus run, continuous video focus is switched on when the
                        // parameters list it as supported; a successful run leaves the AUTO mode
                        // and the area in place.
                        Camera.AutoFocusCallback focusCallback = new Camera.AutoFocusCallback() {
                            public void onAutoFocus(boolean success, Camera camera) {
                                if (!success) {
                                    k.b.a.a_2 instance = k.b.a.a_2.a();
                                    synchronized (instance) {
                                        if (instance.a != null && (instance.b = instance.a.getParameters()).getSupportedFocusModes()
                                                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                                            instance.b.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                                            instance.a.setParameters(instance.b);
                                        }
                                    }
                                }
                            }
                        };
                        k.b.a.a_2 instance = k.b.a.a_2.a();
                        // The preview is rotated, so the horizontal tap position maps to the sensor's vertical axis
                        float flippedX = 1.0F - focusX;
                        synchronized (instance) {
                            if (instance.a == null) {
                                Log.e("libCGE_java", "Error: focus after release.");
                            } else if ((instance.b = instance.a.getParameters()).getMaxNumMeteringAreas() > 0) {
                                // Focus areas use the camera's -1000..1000 coordinate space
                                int areaSize = 200;
                                // The focus square is built 200 units wide from the scaled
                                // coordinates and clamped to -1000..1000. A tap at 25% across and
                                // 75% down gives focusY 0.75 and flippedX 0.75, so left and top
                                // are 1500 - 1000 - 200 = 300 and right and bottom are 500.
                                int left = (int) (focusY * 2000.0F - 1000.0F) - areaSize;
                                int top = (int) (flippedX * 2000.0F - 1000.0F) - areaSize;
                                Rect rect = new Rect();
                                rect.left = Math.max(left, -1000);
                                rect.top = Math.max(top, -1000);
                                rect.right = Math.min(left + areaSize, 1000);
                                rect.bottom = Math.min(top + areaSize, 1000);
                                ArrayList<Camera.Area> areas = new ArrayList<>();
                                // Weight 800 of the allowed 1 to 1000 for the single area.
                                areas.add(new Camera.Area(rect, 800));
                                try {
                                    // Any focus run in progress is cancelled before the mode and
                                    // area change, then a new run starts with focusCallback; a
                                    // failure in any of these steps is only logged.
                                    instance.a.cancelAutoFocus();
                                    instance.b.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                                    instance.b.setFocusAreas(areas);
                                    instance.a.setParameters(instance.b);
                                    instance.a.autoFocus(focusCallback);
                                } catch (Exception ex) {
                                    Log.e("libCGE_java", "Error: focusAtPoint failed: " + ex.toString());
                                }
                            } else {
                                // Devices that report no metering areas still get a plain focus
                                // run, without an area.
                                Log.i("libCGE_java", "The device does not support metering areas...");
                                try {
                                    instance.a.autoFocus(focusCallback);
                                } catch (Exception ex) {
                                    Log.e("libCGE_java", "Error: focusAtPoint failed: " + ex.toString());
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Each ACTION_UP posts its own hide 2000 ms later on a new Handler.
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                touchImage.setVisibility(View.GONE);
                            }
                        }, 2000);

                        break;
                }
                return true;
            }
        });

        // Opening the video picker also closes the settings panel and restores the top bar, so the
        // screen is in its normal state on return.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(FilterCameraActivity.this.getApplicationContext(), SelectVideoActivity.class));
                FilterCameraActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                settingLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
            }
        });
        photoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FilterCameraActivity.this.startActivity(new Intent(FilterCameraActivity.this.getApplicationContext(), SelectPhotoActivity.class));
                FilterCameraActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                settingLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
            }
        });
        // The current delay is passed as the "pictureDelay" extra so the timer screen starts from
        // it.
        timerLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent intent = new Intent(FilterCameraActivity.this.getApplicationContext(), TimerActivity.class);
                intent.putExtra("pictureDelay", FilterCameraActivity.delaySeconds);
                FilterCameraActivity.this.startActivity(intent);
                FilterCameraActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                settingLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);


            }
        });

        // The button is hidden for the swap and shown again at once with a new tint: red while the
        // filter list is open, gray when the camera options are back.
        filterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!filterPanelOpen) {
                    filterPanelOpen = true;
                    filterButton.setVisibility(View.GONE);

                    Animation anim = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_out_left);
                    cameraOptionsLayout.startAnimation(anim);

                    Animation anim2 = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_in_right);
                    filtersLayout.startAnimation(anim2);

                    cameraOptionsLayout.setVisibility(View.GONE);
                    filtersLayout.setVisibility(View.VISIBLE);
                    filterButton.setVisibility(View.VISIBLE);
                    filterButton.setColorFilter(getResources().getColor(R.color.red));
                } else {
                    filterPanelOpen = false;
                    filterButton.setVisibility(View.GONE);


                    Animation anim3 = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_out_right);
                    filtersLayout.startAnimation(anim3);


                    Animation anim4 = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_in_left);
                    cameraOptionsLayout.startAnimation(anim4);


                    cameraOptionsLayout.setVisibility(View.VISIBLE);
                    filtersLayout.setVisibility(View.GONE);
                    filterButton.setVisibility(View.VISIBLE);
                    filterButton.setColorFilter(getResources().getColor(R.color.gray));

                }
            }
        });
        // Shows the filter list and hides the bottom bar, or the reverse; each time the list is
        // shown a new layout manager and adapter, with a fresh FilterSelectListener, replace the
        // old ones.
        effectView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!filterRecycler.isShown()) {
                    filterRecycler.setVisibility(View.VISIBLE);
                    bottomBarLayout.setVisibility(View.GONE);
                    layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    filterAdapter = new FilterAdapter();
                    filterRecycler.setLayoutManager(layoutManager);
                    filterRecycler.setAdapter(filterAdapter);
                    filterAdapter.listener = new FilterSelectListener(FilterCameraActivity.this);
                    return;
                }
                filterRecycler.setVisibility(View.GONE);
                bottomBarLayout.setVisibility(View.VISIBLE);

            }
        });
        // Applies the chosen flash mode, sets the icon and the On/Off label, and records the
        // choice in flashOn.
        flashSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {


                if (isChecked) {
                    flashButton.setImageResource(R.drawable.main_flash_on);

                    cameraView.e(android.hardware.Camera.Parameters.FLASH_MODE_ON);
                    flashSizeText.setText("On");
                    flashOn = true;
                } else {
                    cameraView.e(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
                    flashButton.setImageResource(R.drawable.main_flash_off);
                    flashSizeText.setText("Off");
                    flashOn = false;
                }


            }
        });

        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // commit writes the choice before returning; initViews sets the switch from
                // PreferenceManager.isSoundEnabled.
                PreferenceManager.editor.putBoolean("sound", isChecked).commit();
            }
        });
        // The preference is written before the layout update because updatePhotoRatioLayout only
        // acts while isPhotoEnabled reads true. Setting pictureRatio to 0 first makes every press
        // apply the Full layout; on the first Full layout of the screen ratioLayoutApplied sends
        // it one step further, to 3:4.
        photoTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pictureRatioView.setVisibility(View.VISIBLE);
                videoRatioView.setVisibility(View.GONE);
                pictureRatio = 0;

                isPhotoEnabled = true;
                PreferenceManager.putBoolean("isPhotoEnabled", true);

                savePhotoRatioPreference(FilterCameraActivity.this);
                updatePhotoRatioLayout(FilterCameraActivity.this);


                photoTab.setTextColor(FilterCameraActivity.this.getResources().getColor(R.color.red));
                videoTab.setTextColor(FilterCameraActivity.this.getResources().getColor(R.color.gray));
                mergeButton.setColorFilter(FilterCameraActivity.this.getResources().getColor(R.color.gray));


                // The swap animations play only when coming from video mode; the visibility and
                // image below are set on every press.
                if (!FilterCameraActivity.this.isPhotoMode) {
                    Animation anim = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_out_right);
                    videoStartButton.startAnimation(anim);

                    Animation anim2 = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_in_left);
                    startButton.startAnimation(anim2);

                    FilterCameraActivity.this.isPhotoMode = true;
                    FilterCameraActivity.this.isVideoMode = false;
                }
                startButton.setVisibility(View.VISIBLE);
                videoStartButton.setVisibility(View.GONE);
                startButton.setImageResource(R.drawable.cam_1);
            }
        });

        mergeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(FilterCameraActivity.this, CollageCameraActivity.class);
                FilterCameraActivity.this.startActivity(intent);
                FilterCameraActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });


        // Mirror of the photo tab: the preference becomes false before updateVideoRatioLayout,
        // which only acts then, videoRatio restarts at the Full code, and the elapsed-time
        // counters and display are cleared.
        videoTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                videoRatioView.setVisibility(View.VISIBLE);
                pictureRatioView.setVisibility(View.GONE);


                videoRatio = 0;
                isPhotoEnabled = false;
                PreferenceManager.putBoolean("isPhotoEnabled", false);
                saveVideoRatioPreference(FilterCameraActivity.this);
                updateVideoRatioLayout(FilterCameraActivity.this);

                minutes = 0;
                seconds = 0;
                hours = 0;
                durationText.setText("00 : 00 : 00");
                durationText.setVisibility(View.GONE);
                cameraShowView.setVisibility(View.GONE);

                videoTab.setTextColor(FilterCameraActivity.this.getResources().getColor(R.color.red));
                photoTab.setTextColor(FilterCameraActivity.this.getResources().getColor(R.color.gray));


                filterButton.setColorFilter(FilterCameraActivity.this.getResources().getColor(R.color.gray));
                mergeButton.setColorFilter(FilterCameraActivity.this.getResources().getColor(R.color.gray));
                if (!FilterCameraActivity.this.isVideoMode) {
                    Animation anim = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_out_left);
                    startButton.startAnimation(anim);

                    Animation anim2 = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_in_right);
                    videoStartButton.startAnimation(anim2);

                    FilterCameraActivity.this.isVideoMode = true;
                    FilterCameraActivity.this.isPhotoMode = false;
                }

                startButton.setVisibility(View.GONE);
                videoStartButton.setVisibility(View.VISIBLE);
                videoStartButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        });
        // Toggles between recording and paused. Pausing closes the current stretch as a segment
        // and stops the timer; resuming starts the timer again without resetting it and records
        // into a new file.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FilterCameraActivity.this.isPaused) {
                    startElapsedTimer();
                    animatePauseButton(FilterCameraActivity.this);
                    // Each resumed stretch gets its own file, because the earlier file was already
                    // added to videoSegments when the pause began.
                    currentVideoPath = k.b.b.a_2.a() + "/" + System.currentTimeMillis() + ".mp4";
                    RecordingState.videoPath = currentVideoPath;
                    cameraView.queueEvent(new g_2(cameraView, recordingStartCallback, currentVideoPath));
                    pauseButton.setImageResource(R.drawable.pause);
                    FilterCameraActivity.this.isPaused = false;
                } else {
                    // The segment is recorded before cameraView.f is called with a null first
                    // argument, so the stretch that just ended is in the list for a later merge.
                    videoSegments.add(new c_2(currentVideoPath));
                    cameraView.f(null, true);
                    if (elapsedTimer != null) {
                        elapsedTimer.cancel();
                        elapsedTimer.purge();
                        elapsedTimer = null;
                    }
                    animatePauseButton(FilterCameraActivity.this);
                    pauseButton.setImageResource(R.drawable.play);
                    FilterCameraActivity.this.isPaused = true;
                }
            }
        });
        // Sets startRequested and replays the slide-in on the start button before capturing or
        // counting down.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startRequested = true;
                Animation anim3 = AnimationUtils.loadAnimation(FilterCameraActivity.this.getApplicationContext(), R.anim.slide_in);
                anim3.reset();
                startButton.clearAnimation();
                startButton.startAnimation(anim3);
                // With no delay the picture is taken at once. Otherwise the count is shown and
                // SoundCountdownTask is posted for the first one-second step.
                if (delaySeconds == 0) {
                    FilterCameraActivity.this.takePicture();
                    return;
                }
                // The countdown value is shown at once; the posted task takes over after one
                // second.
                FilterCameraActivity.this.countdownSeconds = delaySeconds;
                FilterCameraActivity.this.showCountdownSeconds();
                // The generation lets a countdown that was superseded recognise itself as stale
                int generation = ++FilterCameraActivity.this.timerGeneration;
                FilterCameraActivity.this.handler.postDelayed(new SoundCountdownTask(FilterCameraActivity.this, generation), 1000);
                FilterCameraActivity.this.requestCaptureSound();
            }
        });


        // Acts as stop while a recording is running and as start otherwise.
        videoStartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FilterCameraActivity.this.minutes = 0;
                FilterCameraActivity.this.seconds = 0;
                FilterCameraActivity.this.hours = 0;
                if (FilterCameraActivity.this.isVideoRecording) {
                    FilterCameraActivity.this.seconds = 0;
                    FilterCameraActivity.this.hours = 0;
                    FilterCameraActivity.this.minutes = 0;
                    if (!FilterCameraActivity.this.isPaused) {
                        // Clicking pause when not already paused closes the current stretch into
                        // videoSegments and stops recording, exactly as a manual pause would.
                        pauseButton.performClick();
                    }
                    if (elapsedTimer != null) {
                        elapsedTimer.cancel();
                        elapsedTimer.purge();
                        elapsedTimer = null;
                    }
                    animateVideoStartButton(FilterCameraActivity.this);
                    videoStartButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    videoStartButton.setImageResource(R.drawable.video_2);
                    durationText.setVisibility(View.GONE);


                    topBarLayout.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);


                    FilterCameraActivity.this.isVideoRecording = false;
                    // Record, pause, resume and stop leaves two segments, which go to
                    // VideoMergeTask; a recording never paused leaves one segment, which is shown
                    // directly below.
                    if (FilterCameraActivity.this.videoSegments.size() > 1) {


                        new VideoMergeTask().execute();
                        return;
                    }


                    cameraShowView.setVisibility(View.GONE);
                    cameraShowVideoView.setVisibility(View.VISIBLE);

                    // RecordingState.videoPath still holds the path set by the last start or
                    // resume, which is the only segment here.
                    String videoPath = RecordingState.videoPath;
                    cameraView.f(recordingHelper, true);
                    displayImage.setImageBitmap(createVideoThumbnail(videoPath));


                    // The thumbnail is set on displayImage first so the fly-to-corner animation
                    // has an image to move.
                    animateThumbnailToCorner();


                    cameraShowVideoView.setImageBitmap(createVideoThumbnail(videoPath));
                    Toast.makeText(FilterCameraActivity.this.context, "Video stored at : " + videoPath, Toast.LENGTH_LONG).show();
                    cameraShowVideoView.setVisibility(View.VISIBLE);

                    displayImage.setVisibility(View.GONE);
                    return;
                }
                FilterCameraActivity.this.hours = 0;
                FilterCameraActivity.this.minutes = 0;
                FilterCameraActivity.this.seconds = 0;
                // A fresh list for each recording, so segments from an earlier recording are never
                // merged in, and each recording starts unpaused, with the pause image.
                FilterCameraActivity.this.videoSegments = new ArrayList<>();
                FilterCameraActivity.this.isPaused = false;
                pauseButton.setImageResource(R.drawable.pause);
                videoStartButton.setImageResource(R.drawable.video_1);


                animateVideoStartButton(FilterCameraActivity.this);
                FilterCameraActivity.this.isVideoRecording = true;
                // INVISIBLE rather than GONE keeps the top bar's space, so the layout does not
                // shift while recording.
                topBarLayout.setVisibility(View.INVISIBLE);
                cameraShowVideoView.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                durationText.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);


                // With a delay, SilentCountdownTask is posted for the first one-second step and the
                // recording is not started here.
                if (delaySeconds == 0) {
                    FilterCameraActivity.this.startVideoRecording();
                    return;
                }
                FilterCameraActivity.this.countdownSeconds = delaySeconds;
                FilterCameraActivity.this.showCountdownSeconds();
                int generation = ++FilterCameraActivity.this.timerGeneration;
                FilterCameraActivity.this.handler.postDelayed(new SilentCountdownTask(FilterCameraActivity.this, generation), 1000);
                FilterCameraActivity.this.requestCaptureSound();
            }
        });


        cameraShowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // A null bitmap or a failed insert throws inside the try and ends with an empty
                // path, which leads to the early return below.
                Bitmap bitmap = PictureCallback.lastBitmap;

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                String path = "";

                Context inContext = getApplicationContext();

                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // insertImage adds the bitmap to the shared image store and returns a content
                    // URI string, or null when it stores nothing.
                    path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), bitmap, "Title", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    path = "";
                }
                // Nothing was stored, so there is nothing to view.
                if (path == null || path.isEmpty()) {
                    return;
                }

                Uri outPutUri = Uri.parse(path);

                // The viewer is opened on the content URI of the freshly stored copy, not on a
                // file path.
                intent.setDataAndType(outPutUri, "image/*");
                FilterCameraActivity.this.startActivity(intent);


            }
        });


        cameraShowVideoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String videoPath = RecordingState.videoPath;
                // The viewer reads the file through the app's FileProvider with a read grant.
                // Launch errors, such as no app handling video, are ignored.
                try {
                    Uri uri = FileProvider.a(FilterCameraActivity.this, getPackageName() + ".provider").b(new File(videoPath));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setDataAndType(uri, "video/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    FilterCameraActivity.this.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });
        // Runs when listeners are set up, so each setup starts with no delay and no capture in
        // progress.
        delaySeconds = 0;
        isTakingPicture = false;
        saveDelayPreference(FilterCameraActivity.this);
        updateDelayLabel();
        delayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int nextDelay = 0;
                // Steps to the next entry of delayOptions: 5 is at index 2, so the next is index
                // 3, 10; 10 is at index 3, so (3 + 1) % 4 = 0 gives Off. A value not in the list
                // gives index -1 and falls back to 0.
                int i = delayOptions.indexOf(FilterCameraActivity.delaySeconds);
                if (i >= 0) {
                    nextDelay = delayOptions.get((i + 1) % delayOptions.size());
                }
                FilterCameraActivity.delaySeconds = nextDelay;
                saveDelayPreference(FilterCameraActivity.this);
                updateDelayLabel();
            }
        });

    }


    /**
     * Shows the remaining countdown seconds from countdownSeconds with the slide-in animation.
     */
    public final void showCountdownSeconds() {
        statusText.setVisibility(View.VISIBLE);
        Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        anim3.reset();
        statusText.setText(String.valueOf(countdownSeconds));
        statusText.clearAnimation();
        statusText.startAnimation(anim3);
    }



    /**
     * Calls e.c.b.c.e0.h_2.g, sets the layout and requests the permissions; onCreate does not call
     * initViews or setupClickListeners itself.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        e.c.b.c.e0.h_2.g(this);
        setContentView(R.layout.camera_filter);

        context = this;

        e.d.a.a.b_2.a(this, permissions, null, null, new PermissionGrantedAction(this));

    }


    /**
     * Binds the views, fixes the preview size, creates the capture and recording callbacks,
     * registers the layout listeners that supply sizes and positions, sets up the filter list and
     * schedules AdLoadTask. It must precede setupClickListeners, which uses the views bound here.
     */
    @SuppressLint("WrongViewCast")
    public final void initViews() {


        photoLayout = (LinearLayout) findViewById(R.id.linear_photo);
        videoLayout = findViewById(R.id.linear_video);
        timerLayout = (LinearLayout) findViewById(R.id.linear_timer);
        cameraView = (CameraRecordGLSurfaceView) findViewById(R.id.camera_view);

        cancelVideoButton = (ImageView) findViewById(R.id.imgCancelVideo);
        centerFrame = (FrameLayout) findViewById(R.id.centerFrame);
        displayImage = (ImageView) findViewById(R.id.img_display);
        touchImage = (ImageView) findViewById(R.id.img_touch);
        pauseButton = (ImageView) findViewById(R.id.imgPause);
        pauseDurationView = (ImageView) findViewById(R.id.imgPauseDuration);
        effectView = (ImageView) findViewById(R.id.camera_show_effect);
        bottomLayout = (LinearLayout) findViewById(R.id.linear_bottom);
        topLayout = (RelativeLayout) findViewById(R.id.relative_Top);

        cameraOptionsLayout = (LinearLayout) findViewById(R.id.llCameraOptions);
        filtersLayout = (LinearLayout) findViewById(R.id.llFilters);


        flashSizeText = (TextView) findViewById(R.id.txtFlashSize);
        soundStatusText = (TextView) findViewById(R.id.txtsoundstatus);
        timerSizeText = (TextView) findViewById(R.id.txtTimerSize);
        photoSizeText = (TextView) findViewById(R.id.txtphotoSize);
        videoSizeText = (TextView) findViewById(R.id.txtVideoSize);

        mergeButton = (ImageView) findViewById(R.id.txtMerge);
        settingLayout = (LinearLayout) findViewById(R.id.linear_setting);
        offRadio = (RadioButton) findViewById(R.id.rd_off);
        delay3Radio = (RadioButton) findViewById(R.id.rd_3);
        delay5Radio = (RadioButton) findViewById(R.id.rd_5);
        delay10Radio = (RadioButton) findViewById(R.id.rd_10);


        bottomBarLayout = (LinearLayout) findViewById(R.id.mRelaBottom);

        flashButton = (ImageView) findViewById(R.id.img_flash);
        filterButton = (ImageView) findViewById(R.id.img_filter);

        photoTab = (TextView) findViewById(R.id.txtPhoto);
        videoTab = (TextView) findViewById(R.id.txtVideo);
        videoStartButton = (ImageView) findViewById(R.id.imgVideoStart);
        statusText = (TextView) findViewById(R.id.statusTextField);
        durationText = (TextView) findViewById(R.id.txtDuration);
        settingButton = (ImageView) findViewById(R.id.imgSetting);

        mainLayout = (RelativeLayout) findViewById(R.id.relativeMain);
        topBarLayout = (LinearLayout) findViewById(R.id.linearTop);
        switchCameraButton = (ImageView) findViewById(R.id.img_switch);
        filterRecycler = (RecyclerView) findViewById(R.id.recycler);
        cameraShowView = (ImageView) findViewById(R.id.camera_show);
        cameraShowVideoView = (ImageView) findViewById(R.id.camera_show_video);

        startButton = (ImageView) findViewById(R.id.imgStart);
        flashSwitch = (SwitchCompat) findViewById(R.id.switchFlash);
        soundSwitch = (SwitchCompat) findViewById(R.id.switchsound);

        delayButton = findViewById(R.id.pictureDelayButton);
        pictureRatioView = findViewById(R.id.pictureRatio);
        videoRatioView = findViewById(R.id.videoRatio);

        nativeAdLayout = findViewById(R.id.frameNativeLayout);

        soundSwitch.setChecked(PreferenceManager.isSoundEnabled());

        cameraView.l = true;
        int height = 640;
        int width = 480;
        // Shrink the default 480x640 preview size if the view limits are smaller
        if (width > cameraView.h || height > cameraView.i) {
            // Both sides shrink by the smaller of the two ratios to keep the 3:4 shape: with h 360
            // and i 600 the scales are 0.75 and 0.9375, so 0.75 gives 360x480.
            float min = Math.min(((float) cameraView.h) / ((float) width), ((float) cameraView.i) / ((float) height));
            width = (int) (((float) width) * min);
            height = (int) (min * ((float) height));
        }
        cameraView.f = width;
        cameraView.g = height;
        // The same size is written to the shared a_2 instance, width into j and height into i.
        k.b.a.a_2 instance = k.b.a.a_2.a();
        instance.j = width;
        instance.i = height;
        cameraView.setFitFullView(true);
        k.b.b.a_2.d = "OnePlus_Camera";

        cancelButton = (ImageView) findViewById(R.id.imgCancel);

        durationText.setVisibility(View.GONE);


        pictureCallback = new PictureCallback(this);
        recordingStartCallback = new RecordingStartCallback(this);
        recordingHelper = new RecordingState(this);

        // Runs on every layout pass of the bottom bar; the second call overwrites the first, so
        // cameraLocation ends with cameraShowVideoView's position.
        bottomBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                cameraShowView.getLocationInWindow(cameraLocation);
                cameraShowVideoView.getLocationInWindow(cameraLocation);
            }
        });
        // Re-reads displayImage's window position and size on every layout pass, so the animation
        // uses current values after a layout change.
        FilterCameraActivity.centerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                displayImage.getLocationInWindow(displayLocation);
                displaySize[0] = displayImage.getWidth();
                displaySize[1] = displayImage.getHeight();
            }
        });


        // Removes itself first, so it runs once, after the first full layout.
        this.mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                layoutHeight = mainLayout.getHeight();

                // The height goes to dp and back to pixels with truncation: 2201 px at density
                // 2.75 gives 800 dp (800.36 truncated) and a previewHeight of 2200 px.
                layoutHeightDp = (int) (((float) layoutHeight) / getResources().getDisplayMetrics().density);
                Log.e("height", "===>>>" + layoutHeight);
                layoutWidth = mainLayout.getWidth();

                previewHeight = (int) (((float) layoutHeightDp) * displayMetrics.density);
            }
        });

        // A click listener makes the panel clickable, so taps on its empty areas stop there
        // instead of reaching the preview beneath.
        settingLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


        // The filter list gets its manager, adapter and selection listener here too, so it works
        // before effectView is ever pressed.
        this.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        this.filterAdapter = new FilterAdapter();
        this.filterRecycler.setLayoutManager(this.layoutManager);
        this.filterRecycler.setAdapter(this.filterAdapter);
        this.filterAdapter.listener = new FilterSelectListener(this);


        new Handler().postDelayed(new AdLoadTask(this), 1000);


        // Starting in photo mode: the photo layout method acts and the video one does nothing
        // until the video tab clears this preference.
        this.isPhotoEnabled = true;
        PreferenceManager.putBoolean("isPhotoEnabled", true);

    }



    /**
     * The superclass pause always runs first. While cameraView.r reads true under the lock on
     * cameraView.s, the method returns with nothing queued; otherwise an a_2 event is queued on
     * the view.
     */
    public void onPause() {

        super.onPause();
        CameraRecordGLSurfaceView view = FilterCameraActivity.cameraView;
        if (view != null) {
            synchronized (view.s) {
                if (view.r) {
                    Log.e("libCGE_java", "The camera is recording! cannot stop!");
                    return;
                }
            }
            view.queueEvent(new k.b.c.a_2(view));
        }
    }

    /**
     * The null check is needed because cameraView is only bound once initViews has run after the
     * permission result.
     */
    public void onResume() {
        super.onResume();
        if (FilterCameraActivity.cameraView != null) {
            FilterCameraActivity.cameraView.d();
        }
    }

    /**
     * Queues a c_2 event on the view and calls e on the shared a_2 instance, only when cameraView
     * was bound.
     */
    public void onDestroy() {
        super.onDestroy();

        CameraRecordGLSurfaceView view = FilterCameraActivity.cameraView;
        if (view != null) {
            view.queueEvent(new k.b.c.c_2(view, null));
            k.b.a.a_2.a().e();
        }
    }

    /**
     * Every press closes the settings panel. A second press within 2000 ms of the first calls
     * ExitManager.exit; otherwise the flag is set, a hint is shown and the flag is cleared again
     * 2000 ms later.
     */
    public void onBackPressed() {
        settingLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);

        if (this.backPressedOnce) {

            ExitManager.exit();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissionList, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionList, grantResults);
        try {
            // Views and listeners are set up only when the first requested permission,
            // WRITE_EXTERNAL_STORAGE, is granted; the other results are not checked. An empty
            // result array throws here and is swallowed, leaving the views unset.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initViews();
                setupClickListeners();
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Asks AdManager to show an interstitial on this activity, then dismisses the loading dialog
     * if there is one.
     */
    public void showAdAndDismissLoading() {
        AdManager.getInstance(this).showInterstitial(this);

        dismissLoading();
    }

    public void requestCaptureSound() {
    }

    /**
     * Applies the layout for the current code and advances the code, only while isPhotoEnabled
     * reads true; in video mode nothing changes. With previewHeight 2200 and layoutWidth 1080:
     * Full is 1080x2200, 3:4 is 1080x1650, 16:9 is 1080x1237 and 1:1 is 1080x1080.
     */
    public void updatePhotoRatioLayout(Activity mContextObject) {
        this.paddingLarge = Math.round(mContextObject.getResources().getDimension(R.dimen._8sdp));
        this.paddingSmall = Math.round(mContextObject.getResources().getDimension(R.dimen._6sdp));
        this.paddingMedium = Math.round(mContextObject.getResources().getDimension(R.dimen._9sdp));

        if (pictureRatio == 0) {
            if (PreferenceManager.getBoolean("isPhotoEnabled")) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, previewHeight);
                // Only the 16:9 branch centres in the parent; the others centre vertically.
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                cameraView.setLayoutParams(params);
                pictureRatioView.setPadding(this.paddingMedium, this.paddingMedium, this.paddingMedium, this.paddingMedium);
                pictureRatioView.setImageResource(R.drawable.main_full_screen1);
                photoSizeText.setText("Full");
                // The code now names the next layout, 3:4, for the next press.
                pictureRatio = 3;
                // Only the first Full layout of the screen goes one step further, through
                // cyclePhotoRatio, to the 3:4 layout, leaving pictureRatio at 5.
                if (!ratioLayoutApplied) {
                    ratioLayoutApplied = true;
                    cyclePhotoRatio(mContextObject);
                }
            }
        } else if (pictureRatio == 3) {
            if (PreferenceManager.getBoolean("isPhotoEnabled")) {
                // Integer arithmetic truncates: 2201 * 3 / 4 gives 1650.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, (previewHeight * 3) / 4);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                cameraView.setLayoutParams(params);
                pictureRatioView.setPadding(this.paddingLarge, this.paddingLarge, this.paddingLarge, this.paddingLarge);
                pictureRatioView.setImageResource(R.drawable.main_3_4);
                photoSizeText.setText("3:4");
                pictureRatio = 5;
            }
        } else if (pictureRatio == 5) {
            if (PreferenceManager.getBoolean("isPhotoEnabled")) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, (previewHeight * 9) / 16);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                cameraView.setLayoutParams(params);
                pictureRatioView.setPadding(this.paddingSmall, this.paddingSmall, this.paddingSmall, this.paddingSmall);
                pictureRatioView.setImageResource(R.drawable.main_16_9_);
                photoSizeText.setText("16:9");
                pictureRatio = 10;
            }
        } else if (pictureRatio == 10 && PreferenceManager.getBoolean("isPhotoEnabled")) {
            // A square as wide as the screen; the code then wraps back to 0, the Full layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutWidth);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            cameraView.setLayoutParams(params);
            pictureRatioView.setPadding(this.paddingMedium, this.paddingMedium, this.paddingMedium, this.paddingMedium);
            pictureRatioView.setImageResource(R.drawable.main_1_1);
            photoSizeText.setText("1:1");
            pictureRatio = 0;
        }
    }

    /**
     * Applies the layout for videoRatio and advances it, only while isPhotoEnabled reads false;
     * the sizes match the photo layouts, so with previewHeight 2200 the 16:9 height is 2200 * 9 /
     * 16 = 1237.
     */
    public void updateVideoRatioLayout(Activity mContextObject) {
        this.paddingLarge = Math.round(mContextObject.getResources().getDimension(R.dimen._8sdp));
        this.paddingSmall = Math.round(mContextObject.getResources().getDimension(R.dimen._6sdp));
        this.paddingMedium = Math.round(mContextObject.getResources().getDimension(R.dimen._9sdp));

        if (videoRatio == 0) {
            if (!PreferenceManager.getBoolean("isPhotoEnabled")) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, previewHeight);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                cameraView.setLayoutParams(params);
                videoRatioView.setPadding(this.paddingMedium, this.paddingMedium, this.paddingMedium, this.paddingMedium);
                videoRatioView.setImageResource(R.drawable.main_full_screen1);
                videoSizeText.setText("Full");
                videoRatio = 3;
                // The first-layout flag is shared with the photo method, so after any first Full
                // layout this extra step does not happen; even the first time it only happens when
                // videoRatioPending is set.
                if (!ratioLayoutApplied) {
                    ratioLayoutApplied = true;
                    if (videoRatioPending) {
                        cycleVideoRatio(mContextObject);
                    }
                }
            }
        } else if (videoRatio == 3) {
            if (!PreferenceManager.getBoolean("isPhotoEnabled")) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, (previewHeight * 3) / 4);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                cameraView.setLayoutParams(params);
                videoRatioView.setPadding(this.paddingLarge, this.paddingLarge, this.paddingLarge, this.paddingLarge);
                videoRatioView.setImageResource(R.drawable.main_3_4);
                videoSizeText.setText("3:4");
                videoRatio = 5;
            }
        } else if (videoRatio == 5) {
            if (!PreferenceManager.getBoolean("isPhotoEnabled")) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, (previewHeight * 9) / 16);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                cameraView.setLayoutParams(params);
                videoRatioView.setPadding(this.paddingSmall, this.paddingSmall, this.paddingSmall, this.paddingSmall);
                videoRatioView.setImageResource(R.drawable.main_16_9_);
                videoSizeText.setText("16:9");
                videoRatio = 10;
            }
        } else if (videoRatio == 10 && !PreferenceManager.getBoolean("isPhotoEnabled")) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, layoutWidth);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            cameraView.setLayoutParams(params);
            videoRatioView.setPadding(this.paddingMedium, this.paddingMedium, this.paddingMedium, this.paddingMedium);
            videoRatioView.setImageResource(R.drawable.main_1_1);
            videoSizeText.setText("1:1");
            videoRatio = 0;
        }
    }


    public final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Stored in the default shared preferences under "delay"; apply writes in the background and
     * returns at once.
     */
    public void saveDelayPreference(Activity activity) {
        SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt("delay", delaySeconds);
        editor.apply();
    }


    /**
     * Stored under "ratio"; called before the layout step, so it records the code being applied,
     * not the advanced one.
     */
    public void savePhotoRatioPreference(Activity activity) {
        SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt("ratio", pictureRatio);
        editor.apply();
    }


    public void saveVideoRatioPreference(Activity activity) {
        SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt("video_ratio", videoRatio);
        editor.apply();
    }


    public void takePicture() {
        // isTakingPicture blocks overlapping captures. This method sets it and never clears it, so
        // later calls do nothing until it is reset elsewhere, as PictureCallback and
        // setupClickListeners do.
        if (!isTakingPicture) {
            isTakingPicture = true;
            if (soundSwitch.isChecked()) {
                actionSound.play(MediaActionSound.SHUTTER_CLICK);
            }

            CameraRecordGLSurfaceView mView = FilterCameraActivity.cameraView;

            PictureCallback callback = pictureCallback;
            synchronized (mView) {
                // Camera parameters come from the shared a_2 instance; a null result means there
                // is nothing to capture with, which leads to the error path below.
                Camera.Parameters params = k.b.a.a_2.a().b();
                if (callback != null) {

                    if (params != null) {
                        try {
                            // The parameters are set with rotation 90 before the capture; if
                            // setting them fails, the callback gets null and nothing is captured.
                            params.setRotation(90);
                            k.b.a.a_2.a().d(params);
                        } catch (Exception ex) {
                            Log.e("libCGE_java", "Error when takePicture: " + ex.toString());
                            callback.onCaptured(null);
                            return;
                        }
                        // The capture is started with an f_2 built from the view, filterConfig,
                        // scale 1.0 and the callback, and this method returns while the capture is
                        // still pending.
                        k.b.a.a_2.a().a.takePicture(null, null, new f_2(mView, true, filterConfig, 1.0f, callback));
                        return;
                    }
                }
                Log.e("libCGE_java", "takePicture after release!");
                if (callback != null) {
                    callback.onCaptured(null);
                }
                return;
            }

        }
    }

    /**
     * Joins the recorded segments into one file: a progress dialog opens first, the background
     * step writes an FFmpeg concat list and starts the join, and the dialog is closed after the
     * background step returns.
     */
    public class VideoMergeTask extends AsyncTask<Void, Void, Void> {
        public final FilterCameraActivity activity = FilterCameraActivity.this;

        /**
         * onPreExecute already runs on the UI thread, so the posted block runs right away; a
         * dialog still showing is reused.
         */
        public void onPreExecute() {
            super.onPreExecute();
            FilterCameraActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (mergeProgressDialog == null || !mergeProgressDialog.isShowing()) {
                        mergeProgressDialog = new ProgressDialog(FilterCameraActivity.this);
                        mergeProgressDialog.setIndeterminate(true);
                        mergeProgressDialog.setCancelable(false);
                        mergeProgressDialog.show();
                    }
                }
            });
        }

        /**
         * With segments present: picks a new output path, calls cameraView.f with recordingHelper,
         * writes the concat list into the cache directory, builds the FFmpeg command, sums the
         * segment durations and starts the join. With an empty list it only posts VideoStoredTask.
         */
        public Void doInBackground(Void... voidArr) {
            if (FilterCameraActivity.this.videoSegments.size() > 0) {
                String videoPath = k.b.b.a_2.a() + "/" + System.currentTimeMillis() + ".mp4";
                // The merged file's path replaces RecordingState.videoPath, so later reads of it
                // see the output rather than the last segment.
                RecordingState.videoPath = videoPath;
                cameraView.f(recordingHelper, true);
                List<c_2> segments = FilterCameraActivity.this.videoSegments;
                VideoSaveCallback saveCallback = new VideoSaveCallback(this, videoPath);
                String cmdLog = "";
                // A fixed folder in the app cache holds the list file and is reused by every
                // merge.
                String cacheDir = FilterCameraActivity.this.getCacheDir().getAbsolutePath() + "/EpVideos/";
                ArrayList<String> segmentPaths = new ArrayList<>();
                for (c_2 segment : segments) {
                    segmentPaths.add(segment.a);
                }
                try {
                    File dir = new File(cacheDir);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                } catch (Exception ex) {
                    Log.i("error:", "" + ex);
                }
                try {
                    File listFile = new File(cacheDir + "ffmpeg_concat.txt");
                    if (!listFile.exists()) {
                        listFile.createNewFile();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // ffmpeg concat demuxer input: one "file <path>" line per segment
                String listPath = cacheDir + "ffmpeg_concat.txt";
                String listContent = "";
                for (int i = 0; i < segmentPaths.size(); i++) {
                    // Two segments at /d/a.mp4 and /d/b.mp4 give "file /d/a.mp4\r\nfile
                    // /d/b.mp4\r\n".
                    listContent = listContent + "file " + segmentPaths.get(i) + "\r\n";
                }
                try {
                    File listFile = new File(listPath);
                    // The old list is deleted and recreated empty, so seeking to its length starts
                    // at 0 and the file holds only this merge's lines; "rwd" writes the content
                    // through to storage on each write.
                    if (listFile.isFile() && listFile.exists()) {
                        listFile.delete();
                    }
                    listFile.getParentFile().mkdirs();
                    listFile.createNewFile();
                    RandomAccessFile output = new RandomAccessFile(listFile, "rwd");
                    output.seek(listFile.length());
                    output.write(listContent.getBytes());
                    output.close();
                    Log.e("TestFile", "\u5199\u5165\u6210\u529f:" + listPath);
                } catch (Exception ex) {
                    Log.e("TestFile", "Error on write File:" + ex);
                }
                // -y overwrites the output, -f concat reads the list with the concat demuxer,
                // -safe 0 accepts any path in it, and -c copy joins the streams without
                // re-encoding.
                b.a_2 cmdList = new b.a_2();
                cmdList.add("ffmpeg");
                cmdList.add("-y");
                cmdList.add("-f");
                cmdList.add("concat");
                cmdList.add("-safe");
                cmdList.add("0");
                cmdList.add("-i");
                cmdList.add(cacheDir + "ffmpeg_concat.txt");
                cmdList.add("-c");
                cmdList.add("copy");
                cmdList.add(videoPath);
                // Total length in microseconds, summed until the first segment whose duration
                // reads as zero: 3,000,000 and 4,500,000 give 7,500,000, while a zero second
                // segment stops the sum at 3,000,000 and skips every later one.
                long totalDuration = 0L;
                for (c_2 segment : segments) {
                    String segmentPath = segment.a;
                    long duration;
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(segmentPath);
                        // The track comes from a.a_2.V0, or from a.a_2.U0 when that gives -1; -1
                        // from both counts as zero duration, as do a missing duration key and any
                        // error, and the extractor is always released.
                        int track = a.a_2.V0(extractor);
                        if (track == -1 && (track = a.a_2.U0(extractor)) == -1) {
                            duration = 0L;
                        } else {
                            MediaFormat trackFormat = extractor.getTrackFormat(track);
                            if (trackFormat.containsKey(MediaFormat.KEY_DURATION)) {
                                duration = trackFormat.getLong(MediaFormat.KEY_DURATION);
                            } else {
                                duration = 0L;
                            }
                        }
                    } catch (Exception ex) {
                        duration = 0L;
                    } finally {
                        extractor.release();
                    }
                    if (duration == 0L) {
                        break;
                    }
                    totalDuration += duration;
                }
                // The parts are joined with no separator, so the logged command is only a rough
                // record of the arguments.
                String[] cmd = cmdList.toArray(new String[cmdList.size()]);
                for (String part : cmd) {
                    cmdLog = cmdLog + part;
                }
                Log.v("EpMediaF", "cmd:" + cmdLog);
                // Starts the join with the argument array, the total duration and a b.b_2 built
                // around saveCallback, which carries the output path.
                FFmpegCmd.exec(cmd, totalDuration, new b.b_2(saveCallback));
                return null;
            }
            FilterCameraActivity.this.runOnUiThread(new VideoStoredTask(this));
            return null;
        }

        /**
         * Posts ProgressDismissTask to the UI thread once the background step has returned.
         */
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            FilterCameraActivity.this.runOnUiThread(new ProgressDismissTask(this));
        }
    }
}
