package app.dorlanor;

/**
 * Suspend state for loadArticle; key survives the suspension.
 */
public final class ArticleLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public String key;
    public Object result;
    public final DorlaNorViewModel owner;

    public ArticleLoadContinuation(DorlaNorViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        // The sign bit marks a resumption, so loadArticle ignores its null arguments.
        stateBits |= Integer.MIN_VALUE;
        return DorlaNorViewModel.loadArticle(owner, null, null, this);
    }
}
