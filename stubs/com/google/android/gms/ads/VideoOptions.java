// Stand-in for Google Mobile Ads: video options of a native ad (a: start muted).
package com.google.android.gms.ads;

public class VideoOptions {
    /**
     * Ignores the builder's settings.
     */
    public VideoOptions(Builder builder) {}

    public static class Builder {
        public boolean a = true;
    }
}
