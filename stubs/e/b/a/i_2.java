// Stand-in for Glide's RequestManager: the loader and the context that requests are built on.
package e.b.a;

import android.content.Context;
import android.graphics.BitmapFactory;

public class i_2 {
    /** The options to decode a Bitmap. */
    public static final BitmapFactory.Options n = new BitmapFactory.Options();

    public final b_2 c;
    public final Context d_5;

    public i_2(b_2 glide, Context context) {
        this.c = glide;
        this.d_5 = context;
    }
}
