/*
 * Resumption object for SearchPresenter.warnIfIncompleteResults. invokeSuspend records the resumed
 * value in result and sets the sign bit of continuationState, keeping its low bits, so 1 becomes
 * 0x80000001. It then calls the method again with itself.
 */
package search;

public final class SearchRepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int continuationState;
    public final SearchPresenter presenter;

    public SearchRepositoryContinuation(SearchPresenter searchPresenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.presenter = searchPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return presenter.warnIfIncompleteResults(this);
    }
}
