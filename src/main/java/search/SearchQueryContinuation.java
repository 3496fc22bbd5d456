/*
 * Holds suspended state for SearchPresenter.startLocalIssueSearch: an issue id, a query, the
 * resumed result and a state field. On resumption it stores the result, sets the sign bit of
 * suspendState and re-enters that method with two nulls and itself.
 */
package search;

public final class SearchQueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String issueId;
    public String query;
    public Object result;
    public int suspendState;
    public final SearchPresenter presenter;

    public SearchQueryContinuation(SearchPresenter searchPresenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.presenter = searchPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return presenter.startLocalIssueSearch(null, null, this);
    }
}
