// Stand-in for Google Mobile Ads (shrunk name): the wrapper of an AdListener.
package e.c.b.b.e.a;

import com.google.android.gms.ads.AdListener;

public class fm {
    public final AdListener a;

    public fm(AdListener listener) {
        this.a = listener;
    }
}
