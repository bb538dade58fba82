// Stand-in for Google Mobile Ads (shrunk name): the wrapper of VideoOptions (ignored).
package e.c.b.b.e.a;

import com.google.android.gms.ads.VideoOptions;

public class rq {
    public rq(VideoOptions options) {}
}
