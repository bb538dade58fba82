// Stand-in for Google Mobile Ads (shrunk name): a native ad's media content (no video).
package e.c.b.b.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;

public class dq {
    public Media a = new Media();
    public final VideoController b = new VideoController();

    public static class Media {
        /** The video controller client, or null when there is no video. */
        public qp h() throws RemoteException {
            // Always null, so no video; the library's media can carry one.
            return null;
        }
    }
}
