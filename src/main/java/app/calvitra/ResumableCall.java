/*
 * Suspension state for CalviTraPresenter.getCalviTraRows. Each resume stores the delivered value
 * in result, sets the sign bit of label with OR so its lower bits stay intact, and calls
 * getCalviTraRows(false, this) again, so that method gets this same object back with whatever it
 * stored here. The public fields are left for getCalviTraRows to fill and read; this class sets
 * only result and label.
 */
package app.calvitra;

import java.util.Iterator;

import app.bookmark.Result;
import app.model2.IssueResponse;
import app.model2.CalvitraRowConfig;
import app.model2.ShelfIssuesResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
    public Iterator L$5;
    public IssueResponse carouselState;
    public int label;
    public Object result;
    public int I$0;
    public int I$1;
    public Iterator L$1;
    public int I$2;
    public int I$3;
    public Result L$3;
    public Result L$0;
    public boolean Z$0;
    public int I$4;
    public int I$5;
    public ShelfIssuesResponse L$4;
    public CalvitraRowConfig L$2;
    public int I$6;
    public int I$7;
    public int I$8;
    public int I$9;
    public int I$10;
    public final CalviTraPresenter this$0;

    public ResumableCall(CalviTraPresenter calviTraPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = calviTraPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCalviTraRows(false, this);
    }
}
