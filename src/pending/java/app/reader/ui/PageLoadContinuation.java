/*
 * Holds the suspended state of BookmarksRepository.fetchBookmarkIssue so that call can resume.
 * Each resume stores the result, sets the sign bit of state and re-enters fetchBookmarkIssue with
 * this object, which keeps itemId, item and bookmark across suspensions.
 */
package app.reader.ui;

import app.bookmark.BookmarkResult;
import widget.model.Bookmark;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageLoadContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public String itemId;
    public BookmarkResult item;
    public Bookmark bookmark;
    public final BookmarksRepository owner;

    public PageLoadContinuation(BookmarksRepository bookmarksRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookmarksRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchBookmarkIssue(null, null, this);
    }
}
