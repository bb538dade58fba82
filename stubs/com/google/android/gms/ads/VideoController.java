// Stand-in for Google Mobile Ads: the video controller of a native ad's media.
package com.google.android.gms.ads;

import e.c.b.b.e.a.qp;

public class VideoController {
    public final Object a_6 = new Object();
    public qp b;
    public VideoLifecycleCallbacks c;

    public void b(qp controller) {
        synchronized (a_6) {
            b = controller;
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (a_6) {
            c = callbacks;
        }
    }

    public static abstract class VideoLifecycleCallbacks {
        public void a() {}
    }
}
