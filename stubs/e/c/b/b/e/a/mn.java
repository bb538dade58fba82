// Stand-in for Google Mobile Ads (shrunk name): the wrapper of a FullScreenContentCallback.
package e.c.b.b.e.a;

import com.google.android.gms.ads.FullScreenContentCallback;

public class mn {
    public final FullScreenContentCallback a;

    public mn(FullScreenContentCallback callback) {
        this.a = callback;
    }
}
