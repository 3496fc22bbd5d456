/*
 * Keeps the paused state of MainDrawerHelper.loadToolbarLogo between suspensions: the target
 * ImageView, a Context, a list with an index and a count, a url, a PublisherRegion and a flag.
 * invokeSuspend records the resumed value, sets the label's sign bit and re-enters that method
 * with null first and itself last.
 */
package app.main2;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model2.PublisherRegion;

public final class ImageLoadContinuation extends ContinuationImpl {
    public ImageView imageView;
    public Context context;
    public List items;
    public String url;
    public PublisherRegion region;
    public int index;
    public int count;
    public boolean enabled;
    public Object result;
    public int label;
    public final MainDrawerHelper owner;

    public ImageLoadContinuation(MainDrawerHelper mainDrawerHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mainDrawerHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadToolbarLogo(null, this);
    }
}
