// Stand-in for AndroidX ContextCompat: the colour state list of a colour resource.
package d.i.e;

import android.content.Context;
import android.content.res.ColorStateList;

public class a_2 {
    public static ColorStateList d(Context context, int id) {
        return context.getColorStateList(id);
    }
}
