package app.bookmark;

public final class GetBookmarksFromDatabaseContinuation extends jp.c_2 {
    public Object result;
    public final BookmarkHelper service;
    public int step;

    public GetBookmarksFromDatabaseContinuation(BookmarkHelper service, jp.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the incoming value before re-entering with this same object.
        this.result = result;
        // Sets only the sign bit, so the lower bits of step are preserved.
        this.step |= Integer.MIN_VALUE;
        return service.getBookmarksFromDatabaseAndStartSync2(this);
    }
}
