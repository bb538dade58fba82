/*
 * Runs a two-slot collage camera screen in which each slot is a SurfaceView preview with an
 * ImageView thumbnail over it, and tapping a thumbnail arms that slot and moves the camera preview
 * onto its surface. onCreate wires the views and waits for the first global layout, and
 * LayoutSizeTask then sizes both previews to half the layout height and registers this activity as
 * the callback of both SurfaceHolders. surfaceCreated opens a CameraController and sets the
 * picture size, and the shutter button saves a shot through PictureSaveCallback. onPictureSaved
 * decodes the saved file off the UI thread and shows it rotated in the selected slot's thumbnail,
 * and OK snapshots the whole main layout to a file whose path the preview tap later opens. The
 * fields isTexture1Selected, waitingPicture1/2 and pendingLayout1/2 carry state between these
 * callbacks.
 */
package org.hd.camera.photos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import d.b.k.e_2;

import e.b.a.b_2;
import e.b.a.h_2;
import e.b.a.i_2;
import e.b.a.q.d_2;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import filter.ads.AdManager;
import app.photo.editor.base.camera.CameraController;
import app.photo.editor.base.camera.PictureSaveCallback;
import app.photo.editor.base.media.MediaScanListener;
import app.storage.files.StorageHelper;

import org.hd.camera.photos.utils.PreferenceManager;

public class CollageCameraActivity extends e_2 implements SurfaceHolder.Callback, Camera.ShutterCallback, CameraController.OnPictureSavedListener, View.OnClickListener {
    /**
     * Filled once by the static block: each quarter turn of the display lowers the angle by 90
     * degrees, wrapping from 0 round to 270.
     */
    public static final SparseIntArray cameraRotations = new SparseIntArray();
    /**
     * Set by LayoutSizeTask.doInBackground to the window's default display.
     */
    public static Display display;

    static {
        cameraRotations.append(Surface.ROTATION_0, 90);
        cameraRotations.append(Surface.ROTATION_90, 0);
        cameraRotations.append(Surface.ROTATION_180, 270);
        cameraRotations.append(Surface.ROTATION_270, 180);
    }

    public ImageView okButton;
    public ImageView flashButton;
    public ImageView thumbnail1;
    public RelativeLayout mainLayout;
    public RelativeLayout textureContainer1;
    public RelativeLayout textureContainer2;
    public SurfaceHolder holder1, holder2;
    /**
     * Set when a thumbnail is tapped; the next surfaceCreated reads it, fits the picture size to
     * that slot, and clears it so the fit runs once.
     */
    public boolean pendingLayout2 = false;
    public boolean pendingLayout1 = false;
    public SurfaceView texture1, texture2;
    public ImageView thumbnail2;
    public ImageView takePictureButton;
    public ImageView picView;
    public String logTag = "CollageCameraActivity";
    public CameraController cameraController;
    /**
     * Read when a decoded picture arrives, to pick which thumbnail receives it: true after tapping
     * slot 1, false after slot 2.
     */
    public boolean isTexture1Selected = false;
    /**
     * Each is set when its slot is armed and cleared when its picture lands; the shutter button
     * takes a picture only while at least one is true.
     */
    public boolean waitingPicture1 = false, waitingPicture2 = false;
    public String outputPath = null;
    public final MediaActionSound shutterSound = new MediaActionSound();
    public DisplayMetrics displayMetrics;
    public int screenWidth, screenHeight;
    /**
     * Half the main layout height in dp, computed by LayoutSizeTask and multiplied back by density
     * to give the pixel height of both previews and thumbnails.
     */
    public int previewHeightDp;
    public Context appContext;
    public int textureHeight, textureWidth;

    /**
     * Returns a new bitmap, so width and height swap for 90 or 270 degrees, e.g. 1200x1600 becomes
     * 1600x1200; the final true enables filtering while rotating.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The supported picture size nearest to width x height, since setParameters refuses a size the
     * camera does not list.
     */
    public static Camera.Size nearestPictureSize(Camera.Parameters parameters, int width, int height) {
        Camera.Size nearest = null;
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            // Distance is the sum of the width and height gaps; for a 360x800 target, 640x480
            // scores 280+320=600 and beats 1280x720 at 920+80=1000. The comparison is strict, so
            // on a tie the earlier size is kept.
            if (nearest == null || Math.abs(size.width - width) + Math.abs(size.height - height)
                    < Math.abs(nearest.width - width) + Math.abs(nearest.height - height))
                nearest = size;
        }
        // Null only when the camera lists no picture sizes.
        return nearest;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_flash:
                // The tag holds the flash state as "0" or "1"; any value other than "0" counts as
                // on, so the tap switches flash off.
                if (flashButton.getTag().toString().equalsIgnoreCase("0")) {
                    cameraController.setFlashEnabled(true);
                    flashButton.setTag("1");
                    flashButton.setImageResource(R.drawable.main_flash_on);
                } else {
                    cameraController.setFlashEnabled(false);
                    flashButton.setTag("0");
                    flashButton.setImageResource(R.drawable.main_flash_off);
                }
                break;

            case R.id.btn_takepicture:
                if (PreferenceManager.isSoundEnabled()) {
                    shutterSound.play(MediaActionSound.SHUTTER_CLICK);
                }
                // The click sound plays on every tap, but with no slot armed nothing else happens.
                if (waitingPicture1 || waitingPicture2) {
                    // Focus, then save the shot as a timestamped PNG in the Download folder
                    cameraController.camera.autoFocus(cameraController);
                    File downloadDir = new File(Environment.getExternalStorageDirectory() + "/Download");
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs();
                    }
                    // The yyyyMMddHHmmss stamp has one-second resolution, so two shots within the
                    // same second get the same file name.
                    cameraController.pictureFile = new File(Environment.getExternalStorageDirectory() + "/Download/"
                            + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png");
                    // The controller's shutterCallback is this activity once surfaceCreated has
                    // run; the raw callback is null and PictureSaveCallback handles the JPEG data.
                    cameraController.camera.takePicture(cameraController.shutterCallback, null, new PictureSaveCallback(cameraController));
                }
                break;

            case R.id.iv_texture_1:
                // Arming slot 1 hides its own thumbnail to expose its surface and shows slot 2's
                // thumbnail, so only one live preview is uncovered at a time.
                if (thumbnail1.isShown())
                    thumbnail1.setVisibility(View.GONE);
                isTexture1Selected = true;
                waitingPicture1 = true;
                thumbnail2.setVisibility(View.VISIBLE);
                // The preview is stopped before it restarts on texture1, and pendingLayout1 is set
                // in between so the next surfaceCreated fits the picture size to this slot.
                cameraController.stopPreview();
                textureWidth = textureContainer1.getWidth();
                textureHeight = textureContainer1.getHeight();
                Log.e("TAG", textureWidth + " x " + textureHeight);
                pendingLayout1 = true;
                cameraController.startPreview(texture1);
                break;

            case R.id.iv_texture_2:
                // Mirror of slot 1: hides thumbnail2, covers slot 1 with thumbnail1 and moves the
                // preview to texture2.
                if (thumbnail2.isShown())
                    thumbnail2.setVisibility(View.GONE);
                isTexture1Selected = false;
                waitingPicture2 = true;
                thumbnail1.setVisibility(View.VISIBLE);
                cameraController.stopPreview();
                textureWidth = textureContainer2.getWidth();
                textureHeight = textureContainer2.getHeight();
                Log.e("TAG", textureWidth + " x " + textureHeight);
                pendingLayout2 = true;
                cameraController.startPreview(texture2);
                break;

            case R.id.iv_pic:
                // outputPath stays null until OK has written a collage, and goes back to null when
                // writing fails, so a tap then does nothing.
                if (outputPath != null) {
                    // Opens the last saved collage in an external viewer; the grant flag lets that
                    // app read the content URI.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File imageFile = new File(outputPath);
                    Uri imageUri = FileProvider.a(appContext, appContext.getApplicationContext().getPackageName() + ".provider").b(imageFile);
                    intent.setDataAndType(imageUri, "image/*");
                    startActivity(intent);
                }
                break;

            case R.id.iv_ok:
                AdManager ad = AdManager.getInstance(this);
                ad.loadInterstitial(this);
                ad.showInterstitial(this);
                // The preview image is made visible before the snapshot below is taken.
                if (!picView.isShown())
                    picView.setVisibility(View.VISIBLE);
                if (PreferenceManager.isSoundEnabled()) {
                    shutterSound.play(MediaActionSound.SHUTTER_CLICK);
                }
                Date now = new Date();
                CharSequence stamp = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);
                try {
                    String dirPath = StorageHelper.getOutputDirectory(appContext);
                    // outputPath is assigned before anything is written, which is why the catch
                    // block must reset it to null.
                    outputPath = dirPath + "/merger_" + stamp + ".jpg";
                    Bitmap bitmap;
                    // The drawing cache is copied with createBitmap before it is switched off,
                    // because disabling the cache discards the cached bitmap.
                    mainLayout.setDrawingCacheEnabled(true);
                    bitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
                    mainLayout.setDrawingCacheEnabled(false);
                    File imageFile = new File(outputPath);
                    imageFile.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Load the saved collage into the preview image
                    i_2 requestManager = b_2.d(appContext);
                    h_2 requestBuilder = new h_2(requestManager.c, requestManager, Drawable.class, requestManager.d_5);
                    requestBuilder.H = outputPath;
                    requestBuilder.K = true;
                    requestBuilder.s(picView);
                    // Scanning the new file makes it visible to other apps that query the media
                    // store.
                    MediaScannerConnection.scanFile(appContext, new String[]{outputPath}, null, new MediaScanListener());

                    // Both slots go back to the add placeholder, ready for a new collage.
                    thumbnail1.setImageResource(R.drawable.ic_add_image);
                    thumbnail2.setImageResource(R.drawable.ic_add_image);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    outputPath = null;
                }
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(logTag, "surfaceCreated");
        cameraController = new CameraController(this);
        // Camera setup runs only when the controller holds a camera.
        if (cameraController.camera != null) {
            Camera.Parameters parameters = cameraController.camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
            // Picks the widest listed size and ignores height, so of two sizes with equal width
            // the earlier one in the list is kept.
            Camera.Size size = sizes.get(0);
            for (int i = 0; i < sizes.size(); i++) {
                if (sizes.get(i).width > size.width)
                    size = sizes.get(i);
            }
            Log.e("setPictureSize", "width===>>>" + size.width);
            Log.e("setPictureSize", "height===>>>" + size.height);
            parameters.setPictureSize(size.width, size.height);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            cameraController.camera.setParameters(parameters);
            // A 90-degree display orientation matches the 90-degree rotation onPictureSaved
            // applies to each shot.
            cameraController.camera.setDisplayOrientation(90);
            cameraController.camera.startPreview();
        }

        // Shrink the picture size to the supported size nearest a third of the layout width and
        // the selected slot's height
        if (pendingLayout1) {
            // The height is the pixel value LayoutSizeTask wrote into the layout params. For a
            // 1080x1920 layout at density 3, heightDp is 640 and the preview 320dp is 960px, so
            // the target is 360x960 and the nearest listed size is chosen.
            int textureViewHeight = texture1.getLayoutParams().height;
            pendingLayout1 = false;
            int pictureWidth = (int) (mainLayout.getWidth() / 3.0);
            if (cameraController.camera != null) {
                cameraController.camera.setDisplayOrientation(90);
                Camera.Parameters parameters = cameraController.camera.getParameters();
                Camera.Size size = nearestPictureSize(parameters, pictureWidth, textureViewHeight);
                parameters.setPictureSize(size.width, size.height);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                cameraController.camera.setParameters(parameters);
                cameraController.camera.startPreview();
            }
        }
        // Same fit for slot 2; if both flags were set, slot 2's size is applied last and wins.
        if (pendingLayout2) {
            int textureViewHeight = texture2.getLayoutParams().height;
            pendingLayout2 = false;
            int pictureWidth = (int) (mainLayout.getWidth() / 3.0);
            if (cameraController.camera != null) {
                cameraController.camera.setDisplayOrientation(90);
                Camera.Parameters parameters = cameraController.camera.getParameters();
                Camera.Size size = nearestPictureSize(parameters, pictureWidth, textureViewHeight);
                parameters.setPictureSize(size.width, size.height);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                cameraController.camera.setParameters(parameters);
                cameraController.camera.startPreview();
            }
        }
        // The preview restarts on the second surface while slot 2 is armed, else on the first.
        cameraController.shutterCallback = this;
        cameraController.startPreview(thumbnail2.getVisibility() == View.GONE ? texture2 : texture1);
    }

    @Override
    public void onPictureSaved(final String path) {
        // Decoding runs in doInBackground on a worker thread, and only onPostExecute touches
        // views, on the UI thread.
        AsyncTask asyncTask = new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                Bitmap mBitmap = null;
                try {
                    // Decode the saved picture synchronously at its original size
                    i_2 requestManager = b_2.d(appContext);
                    h_2 requestBuilder = new h_2(requestManager.c, requestManager, Bitmap.class, requestManager.d_5).a(i_2.n);
                    requestBuilder.H = path;
                    requestBuilder.K = true;
                    d_2 futureTarget = new d_2(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    requestBuilder.r(futureTarget, futureTarget, requestBuilder, e.b.a.s.e_2.b);
                    mBitmap = (Bitmap) futureTarget.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return mBitmap;
            }

            @Override
            public void onPostExecute(Object o) {
                Bitmap mBitmap = (Bitmap) o;
                super.onPostExecute(mBitmap);
                if (mBitmap != null) {
                    // isTexture1Selected is read when the decode finishes, so it reflects
                    // whichever slot is selected at that moment.
                    if (isTexture1Selected) {
                        // The 90-degree turn matches the portrait display orientation. Clearing
                        // waitingPicture1 stops the shutter for this slot until its thumbnail is
                        // tapped again.
                        thumbnail1.setImageBitmap(rotateBitmap(mBitmap, 90));
                        thumbnail1.setVisibility(View.VISIBLE);
                        waitingPicture1 = false;
                    } else {
                        thumbnail2.setImageBitmap(rotateBitmap(mBitmap, 90));
                        thumbnail2.setVisibility(View.VISIBLE);
                        waitingPicture2 = false;
                    }
                }
            }
        };
        asyncTask.execute();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(logTag, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(logTag, "surfaceDestroyed");
        // Both holders share this callback, so either surface going away stops the one shared
        // preview.
        cameraController.stopPreview();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.c.b.c.e0.h_2.g(this);
        setContentView(R.layout.activity_collage_camera);
        // The activity itself serves as the context for storage, image loading, media scanning and
        // ad calls.
        appContext = this;

        texture1 = (SurfaceView) findViewById(R.id.texture_1);
        texture2 = (SurfaceView) findViewById(R.id.texture_2);
        takePictureButton = (ImageView) findViewById(R.id.btn_takepicture);
        thumbnail1 = (ImageView) findViewById(R.id.iv_texture_1);
        thumbnail2 = (ImageView) findViewById(R.id.iv_texture_2);
        picView = (ImageView) findViewById(R.id.iv_pic);
        okButton = (ImageView) findViewById(R.id.iv_ok);
        flashButton = (ImageView) findViewById(R.id.iv_flash);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        textureContainer1 = (RelativeLayout) findViewById(R.id.rlTexture_1);
        textureContainer2 = (RelativeLayout) findViewById(R.id.rlTexture_2);

        takePictureButton.setOnClickListener(this);
        thumbnail2.setOnClickListener(this);
        thumbnail1.setOnClickListener(this);
        picView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        Log.e("TAG", screenWidth + " x " + screenHeight);

        ViewTreeObserver vto = mainLayout.getViewTreeObserver();
        // The listener removes itself first, so LayoutSizeTask runs only once and the
        // requestLayout calls it makes cannot start it again.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = mainLayout.getMeasuredWidth();
                int height = mainLayout.getMeasuredHeight();
                Log.e("onGlobalLayout", "width_" + width);
                Log.e("onGlobalLayout", "height_" + height);

                new LayoutSizeTask(width, height).execute();
            }
        });
    }

    /**
     * The constructor stores the measured layout size, doInBackground re-reads it and computes the
     * preview height, and onPostExecute applies that height and registers the surface callbacks.
     */
    public class LayoutSizeTask extends AsyncTask {
        public int layoutWidth;
        public int layoutHeight;

        public LayoutSizeTask(int layoutWidth, int layoutHeight) {
            this.layoutWidth = layoutWidth;
            this.layoutHeight = layoutHeight;
        }

        @Override
        public Object doInBackground(Object[] params) {
            displayMetrics = new DisplayMetrics();
            (display = getWindowManager().getDefaultDisplay()).getMetrics(displayMetrics);
            // These reads replace the measured values passed to the constructor, and onPostExecute
            // uses layoutWidth as the fixed surface width.
            layoutWidth = mainLayout.getWidth();
            layoutHeight = mainLayout.getHeight();
            Log.e("TAG", "===>>> " + layoutWidth + "x" + layoutHeight);
            // The round trip through dp truncates twice: 1000px at density 2.625 gives 380dp, half
            // is 190dp, and 190*2.625 truncates to 498px rather than 500.
            int heightDp = (int) (layoutHeight / getResources().getDisplayMetrics().density);
            previewHeightDp = (int) (heightDp * .5);
            texture1.getLayoutParams().height = (int) (previewHeightDp * displayMetrics.density);
            texture2.getLayoutParams().height = (int) (previewHeightDp * displayMetrics.density);
            thumbnail1.getLayoutParams().height = (int) (previewHeightDp * displayMetrics.density);
            thumbnail2.getLayoutParams().height = (int) (previewHeightDp * displayMetrics.density);

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

            texture1.requestLayout();
            texture2.requestLayout();
            thumbnail1.requestLayout();
            thumbnail2.requestLayout();

            // Both slots start with the add placeholder over their surface.
            thumbnail2.setImageResource(R.drawable.ic_add_image);
            thumbnail1.setImageResource(R.drawable.ic_add_image);
            holder1 = texture1.getHolder();
            holder2 = texture2.getHolder();
            holder1.addCallback(CollageCameraActivity.this);
            holder2.addCallback(CollageCameraActivity.this);
            // Each surface buffer is fixed at the full layout width by the preview pixel height,
            // and the buffer is scaled to fit its SurfaceView.
            holder1.setFixedSize(layoutWidth, (int) (previewHeightDp * displayMetrics.density));
            holder2.setFixedSize(layoutWidth, (int) (previewHeightDp * displayMetrics.density));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sound's resources; play must not be called after this.
        shutterSound.release();
    }

    /**
     * Left empty because the click sound is played in onClick, under the sound preference.
     */
    @Override
    public void onShutter() {
    }
}
