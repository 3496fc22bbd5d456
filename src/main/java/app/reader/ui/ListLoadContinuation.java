/*
 * Holds the suspended state of BookmarksRepository.loadLocalBookmarks so that call can resume.
 * Each resume stores the incoming result, sets the sign bit of label and re-enters
 * loadLocalBookmarks with false and this object, which keeps the flag, items, bookmark and
 * iterator across suspensions.
 */
package app.reader.ui;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import widget.model.Bookmark;

public final class ListLoadContinuation extends ContinuationImpl {
    public int label;
    public int index;
    public boolean flag;
    public Object result;
    public List items;
    public Bookmark bookmark;
    public Iterator iterator;
    public final BookmarksRepository owner;

    public ListLoadContinuation(BookmarksRepository bookmarksRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookmarksRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadLocalBookmarks(false, this);
    }
}
