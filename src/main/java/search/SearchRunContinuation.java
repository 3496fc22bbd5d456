/*
 * Resumption object for SearchPresenter.loadIssueDetails that also keeps a cachedResult across the
 * suspension. invokeSuspend stores the resumed value and ORs Integer.MIN_VALUE into suspendState.
 * It then re-enters the method with a null first argument and itself.
 */
package search;

public final class SearchRunContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SearchResult cachedResult;
    public Object result;
    public int suspendState;
    public final SearchPresenter presenter;

    public SearchRunContinuation(SearchPresenter searchPresenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.presenter = searchPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return presenter.loadIssueDetails(null, this);
    }
}
