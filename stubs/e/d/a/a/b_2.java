// Stand-in for the permission helper library: checks the permissions and asks for the missing ones.
package e.d.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class b_2 {
    public static final int REQUEST_CODE = 6739;

    /**
     * Runs the handler at once when every permission is granted; otherwise asks the activity for
     * them, and its onRequestPermissionsResult carries on.
     */
    public static void a(Context context, String[] permissions, String rationale, Object options, a_2 handler) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ((Activity) context).requestPermissions(permissions, REQUEST_CODE);
                return;
            }
        }
        handler.a();
    }
}
