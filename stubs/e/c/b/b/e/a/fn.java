// Stand-in for Google Mobile Ads (shrunk name): the task that makes a native loader builder.
package e.c.b.b.e.a;

import android.content.Context;

public class fn {
    public fn(hn client, Context context, String adUnitId, w10 adapters) {}

    public ao d(Context context, boolean remote) {
        return new ao(context);
    }
}
