/*
 * Runs as a JUnit test only to show the camera screen. After AppTestBase opens it, the decor
 * view's tree is walked to standard output, and the same view is drawn into a bitmap that is
 * written as a PNG.
 */
package org.hd.camera.photos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The app's start under Robolectric as its host: grants the manifest's permissions, starts the
 * splash screen, lets its 1.5 s pass, starts the camera screen it asked for, prints what that
 * screen shows and saves a PNG of it as target/camera-screen.png.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        FilterCameraActivity camera = openCameraScreen();
        View root = camera.getWindow().getDecorView();
        System.out.println("Camera screen (" + camera.getLocalClassName() + "):");
        print(root, camera);
        // The bitmap takes the decor view's laid-out size; a root that was never laid out has
        // width 0, and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; target must already exist, or
        // FileOutputStream throws.
        File png = new File("target/camera-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk. isShown is also false for a view under a hidden ancestor, so returning
     * early skips the whole hidden subtree.
     */
    private static void print(View view, FilterCameraActivity camera) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  label: " + ((TextView) view).getText());
        } else if (view.getId() != View.NO_ID && view.hasOnClickListeners()) {
            // getResourceEntryName throws Resources.NotFoundException for an id that is not a
            // resource, such as one from View.generateViewId.
            System.out.println("  control: " + camera.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), camera);
            }
        }
    }
}
