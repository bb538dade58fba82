// Stand-in for Google Mobile Ads (shrunk name): a loaded native ad holding fixed assets.
package e.c.b.b.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import com.google.android.gms.ads.nativead.NativeAd;

public class z40 extends NativeAd {
    public final Texts a;
    public final Icon c;
    private final String callToAction;
    private final Double starRating;
    private final dq media;

    /**
     * Assets are fixed by these arguments in this stub, unlike the Google Mobile Ads SDK, where a
     * native ad's assets come from the ad it loaded.
     */
    public z40(String headline, String body, String callToAction, String advertiser,
               Double starRating, Drawable icon, dq media) {
        this.a = new Texts(headline, body, advertiser);
        this.c = icon == null ? null : new Icon(icon);
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.media = media;
    }

    @Override public String a() { return callToAction; }
    @Override public dq b() { return media; }
    @Override public Double c() { return starRating; }

    public static class Texts {
        private final String headline, body, advertiser;

        Texts(String headline, String body, String advertiser) {
            this.headline = headline;
            this.body = body;
            this.advertiser = advertiser;
        }

        public String b() throws RemoteException { return headline; }
        public String f() throws RemoteException { return body; }
        public String h() throws RemoteException { return advertiser; }
    }

    public static class Icon {
        public final Drawable b;

        Icon(Drawable b) { this.b = b; }
    }
}
