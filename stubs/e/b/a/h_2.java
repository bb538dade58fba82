// Stand-in for Glide's RequestBuilder: decodes the image file at the model path, at its own size.
package e.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import e.b.a.q.d_2;

import java.util.concurrent.Executor;

public class h_2 {
    public Object H;
    public boolean K;
    public BitmapFactory.Options options;

    public h_2(b_2 glide, i_2 requestManager, Class<?> resourceClass, Context context) {
    }

    public h_2 a(BitmapFactory.Options options) {
        this.options = options;
        return this;
    }

    public Bitmap decode() {
        // Synchronous, uncached and file paths only, unlike Glide's background loading.
        return BitmapFactory.decodeFile(String.valueOf(H), options);
    }

    public void s(ImageView view) {
        view.setImageBitmap(decode());
    }

    public void r(d_2 target, d_2 listener, h_2 options, Executor executor) {
        executor.execute(() -> target.bitmap = options.decode());
    }
}
