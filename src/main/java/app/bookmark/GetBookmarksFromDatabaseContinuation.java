/*
 * Keeps the suspended state of getBookmarksFromDatabaseAndStartSync2 between resumptions: the
 * resumed value in result and the resume point in step.
 */
package app.bookmark;

public final class GetBookmarksFromDatabaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final BookmarkHelper service;
    public int step;

    public GetBookmarksFromDatabaseContinuation(BookmarkHelper service, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of step and keeps the low bits, which marks this re-entry as a
        // resumption.
        this.step |= Integer.MIN_VALUE;
        return service.getBookmarksFromDatabaseAndStartSync2(this);
    }
}
