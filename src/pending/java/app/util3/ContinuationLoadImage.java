/*
 * Resumption frame for ImageLoader.loadImage. The imageView, url and callback fields are left for
 * that method, while invokeSuspend stores the resumed value, flags label and re-enters loadImage.
 */
package app.util3;

import android.widget.ImageView;

import app.newsticker.LoadCallback;
import coroutines.ContinuationFrame;

public final class ContinuationLoadImage extends ContinuationFrame {
    public ImageView imageView;
    public String url;
    public LoadCallback callback;
    public Object result;
    public int label;
    public final ImageLoader owner;

    public ContinuationLoadImage(ImageLoader imageLoader, ContinuationFrame continuation) {
        super(continuation);
        this.owner = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The three null arguments are placeholders; this frame carries the suspended call
        // forward.
        return owner.loadImage(null, null, null, this);
    }
}
