/*
 * Records the resume point and resumed value of setBookmarkedFromDatabase; unlike its sibling
 * continuations it saves no other locals.
 */
package app.bookmark;

public final class SetBookmarkedFromDatabaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final BookmarkHelper service;
    public int step;

    public SetBookmarkedFromDatabaseContinuation(BookmarkHelper service, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.step |= Integer.MIN_VALUE;
        // Both regular arguments are null on re-entry; only this object carries state back.
        return service.setBookmarkedFromDatabase(null, null, this);
    }
}
