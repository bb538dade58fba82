// Stand-in for Google Mobile Ads (shrunk name): the request maker, plus the connectivity check loads use.
package e.c.b.b.e.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.google.android.gms.ads.LoadAdError;

public class mm {
    public static final mm a = new mm();

    public xp a(Context context, xp request) {
        return request;
    }

    public static boolean online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static LoadAdError networkError() {
        return new LoadAdError(2, "Network error", "com.google.android.gms.ads");
    }
}
