// Stand-in for Google Mobile Ads (shrunk name): the native loader builder (no network; test ad when online).
package e.c.b.b.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class ao {
    private final Context context;
    private a50 loaded;
    private fm failed;

    public ao(Context context) {
        this.context = context;
    }

    public void z3(a50 listener) throws RemoteException { loaded = listener; }
    public void F1(fm listener) throws RemoteException { failed = listener; }
    public void L3(ot options) throws RemoteException {}

    /** The loader: each load delivers a z40 test ad, or a network error when offline, later on the main thread. */
    public gq b() throws RemoteException {
        // Options and request are ignored and nothing is fetched; being online alone yields the
        // fixed test ad.
        return new gq(new hq() {
            @Override
            public void a(xp request) {
                boolean online = mm.online(context);
                a50 onLoaded = loaded;
                fm onFailed = failed;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (online) {
                        if (onLoaded != null) {
                            onLoaded.a.onNativeAdLoaded(new z40("Test Ad", "This is a test ad.", "Install",
                                    "Test Advertiser", 4.5, null, new dq()));
                        }
                    } else if (onFailed != null) {
                        onFailed.a.onAdFailedToLoad(mm.networkError());
                    }
                });
            }
        });
    }
}
