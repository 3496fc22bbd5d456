/*
 * Holds the state of removeServerIdsFromBookmarks across suspensions: an Iterator and an int
 * index, kept alongside result and the step label.
 */
package app.bookmark;

import java.util.Iterator;

public final class RemoveServerIdsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final BookmarkHelper service;
    public int step;
    public int index;
    public Iterator iterator;

    public RemoveServerIdsContinuation(BookmarkHelper service, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.step |= Integer.MIN_VALUE;
        // Re-enters the method with this object as its only argument, after flagging step as a
        // resumption.
        return service.removeServerIdsFromBookmarks(this);
    }
}
