/*
 * Holds the suspended state of BookmarksRepository.deleteBookmarks so that call can resume. Each
 * resume stores the incoming result, sets the sign bit of label and re-enters deleteBookmarks with
 * this object, which keeps the index, count, list, bookmark and iterator across suspensions.
 */
package app.reader.ui;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import widget.model.Bookmark;

public final class BookmarkLoadContinuation extends ContinuationImpl {
    public int label;
    public int index;
    public int count;
    public Object result;
    public ArrayList list;
    public Bookmark bookmark;
    public Iterator iterator;
    public final BookmarksRepository owner;

    public BookmarkLoadContinuation(BookmarksRepository bookmarksRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookmarksRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteBookmarks(null, this);
    }
}
