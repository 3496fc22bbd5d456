/*
 * Saved coroutine state for FenlaTroPresenter.getMinIssueDate, carrying the refresh flag, the
 * SuccessResult request and the page number between suspension points, along with the resumed
 * value and state bits.
 */
package app.valraro;

import app.bookmark.SuccessResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {

    public final FenlaTroPresenter owner;
    public Object result;
    public int stateBits;

    public boolean isRefresh;

    public SuccessResult request;

    public int page;

    public ReadContinuation(FenlaTroPresenter fenlaTroPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fenlaTroPresenter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // high bit marks a resumed call
        this.stateBits |= 0x80000000;
        // Resumes getMinIssueDate by handing it this continuation with the high bit set.
        return this.owner.getMinIssueDate(false, 0, this);
    }


}
