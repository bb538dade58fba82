// Stand-in for Google Mobile Ads: the view that shows a native ad's media (draws nothing).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import e.c.b.b.e.a.dq;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Shows nothing; the library shows the media's image or video.
     */
    public void setMediaContent(dq content) {}
    public void setImageScaleType(ImageView.ScaleType type) {}
}
