// Stand-in for Google Mobile Ads (shrunk name): the wrapper of an ad loader.
package e.c.b.b.e.a;

import android.os.RemoteException;

public class gq {
    public final hq a;

    public gq(hq loader) {
        this.a = loader;
    }

    public void a0(xp request) throws RemoteException {
        a.a(request);
    }
}
