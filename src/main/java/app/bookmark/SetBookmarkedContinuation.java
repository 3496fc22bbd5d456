/*
 * Stores the suspended state of setBookmarked: a Bookmark target, a NewsItem request and an int
 * index, besides result and the step label.
 */
package app.bookmark;

import widget.model.Bookmark;
import app.issue2.NewsItem;

public final class SetBookmarkedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final BookmarkHelper service;
    public int step;
    public Bookmark target;
    public int index;
    public NewsItem request;

    public SetBookmarkedContinuation(BookmarkHelper service, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.step |= Integer.MIN_VALUE;
        // Re-enters setBookmarked with a null first argument and this object, after marking step
        // as resumed.
        return service.setBookmarked(null, this);
    }
}
