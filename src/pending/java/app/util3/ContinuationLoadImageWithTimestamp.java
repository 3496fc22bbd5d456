/*
 * Resumption frame for ImageLoader.loadImageWithTimestamp. The imageView, url, callback, timestamp
 * and startTime fields are not touched here and are left for that method, while invokeSuspend
 * records the resumed value and flags label.
 */
package app.util3;

import android.widget.ImageView;

import app.newsticker.LoadCallback;
import coroutines.ContinuationFrame;

public final class ContinuationLoadImageWithTimestamp extends ContinuationFrame {
    public int label;
    public ImageView imageView;
    public String url;
    public LoadCallback callback;
    public long timestamp;
    public long startTime;
    public Object result;
    public final ImageLoader owner;

    public ContinuationLoadImageWithTimestamp(ImageLoader imageLoader, ContinuationFrame continuation) {
        super(continuation);
        this.owner = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null and 0L arguments are placeholders; passing this frame continues the suspended
        // call.
        return owner.loadImageWithTimestamp(null, null, 0L, null, this);
    }
}
