/*
 * Keeps the locals of getBookmarksChangeTime across suspensions: three int counters and a
 * BookmarkSyncState, together with the resumed value and the step label.
 */
package app.bookmark;

public final class GetBookmarksChangeTimeContinuation extends jp.c_2 {
    public Object result;
    public int step;
    public int count;
    public int pending;
    public int index;
    public BookmarkSyncState syncState;
    public final BookmarkHelper service;

    public GetBookmarksChangeTimeContinuation(BookmarkHelper service, jp.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags step as a resumption before re-entering with this object.
        this.step |= Integer.MIN_VALUE;
        return service.getBookmarksChangeTime(this);
    }
}
