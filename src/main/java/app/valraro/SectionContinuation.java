/*
 * Saved coroutine state for FenlaTroPresenter.getIssues. Besides the resumed value and state bits,
 * it keeps two Result values, the shelf response, an iterator with its current issue, several int
 * counters and the refresh and load-more flags, so an iteration over issues can continue after a
 * suspension.
 */
package app.valraro;

import java.util.Iterator;

import app.bookmark.Result;
import app.model2.IssueResponse;
import app.model2.ShelfIssuesResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SectionContinuation extends ContinuationImpl {

    public final FenlaTroPresenter owner;

    public Object result;

    public int stateBits;

    public Result firstResult;

    public Result secondResult;

    public ShelfIssuesResponse shelfResponse;

    public Iterator iterator;

    public IssueResponse issue;

    public int page;

    public int index;

    public int count;

    public int offset;

    public int total;

    public boolean isRefresh;

    public boolean isLoadMore;

    public SectionContinuation(FenlaTroPresenter fenlaTroPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fenlaTroPresenter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // high bit marks a resumed call
        this.stateBits |= 0x80000000;
        // Re-enters getIssues with this object so it continues from the saved fields.
        return this.owner.getIssues(null, 0, false, false, this);
    }


}
