// Stand-in for Glide's RequestFutureTarget: holds the loaded Bitmap for get().
package e.b.a.q;

import android.graphics.Bitmap;

public class d_2 {
    public Bitmap bitmap;

    public d_2(int width, int height) {
    }

    public Bitmap get() {
        // Never blocks, unlike Glide's get, which waits for the load.
        return bitmap;
    }
}
