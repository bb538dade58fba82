// Stand-in for AndroidX RecyclerView's LinearLayoutManager: the orientation the list lays its items in.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    /**
     * AndroidX also defines VERTICAL as 1; only HORIZONTAL exists here.
     */
    public static final int HORIZONTAL = 0;
    public final int orientation;
    public final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
