// Stand-in for Glide: the shared image loader that hands out request managers.
package e.b.a;

import android.content.Context;

public class b_2 {
    public static final b_2 instance = new b_2();

    public static i_2 d(Context context) {
        // A new manager on every call; Glide reuses one per context.
        return new i_2(instance, context);
    }
}
