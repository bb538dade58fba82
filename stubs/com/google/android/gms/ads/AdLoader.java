// Stand-in for Google Mobile Ads: the native ad loader (a_6 makes requests, c loads them).
package com.google.android.gms.ads;

import android.content.Context;
import e.c.b.b.e.a.gq;
import e.c.b.b.e.a.mm;

public class AdLoader {
    public final mm a_6;
    public final Context b;
    public final gq c;

    public AdLoader(Context context, gq loader, mm requestMaker) {
        this.b = context;
        this.c = loader;
        this.a_6 = requestMaker;
    }
}
