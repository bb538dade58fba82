// Stand-in for Google Mobile Ads (shrunk name): the interstitial's ad client, keeping its callback.
package e.c.b.b.e.a;

import android.os.RemoteException;

public class eo {
    public mn a;

    public void U2(mn callback) throws RemoteException {
        this.a = callback;
    }
}
