package app.fenlatro;

/**
 * Holds the state of one FenlaTroViewModel.hasMoreIssues call between suspensions.
 */
public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FenlaTroViewModel owner;

    public ResumeContinuation(FenlaTroViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasMoreIssues(this);
    }
}
