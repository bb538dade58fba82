// Stand-in for Google Mobile Ads (shrunk name): the video controller client (b: play).
package e.c.b.b.e.a;

import android.os.RemoteException;

public class qp {
    public void b() throws RemoteException {}
}
