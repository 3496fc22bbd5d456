/*
 * Re-enters DorlaNorViewModel.loadArticle on resume. invokeSuspend saves the incoming value in
 * result, sets bit 31 of stateBits while keeping the lower bits, and passes itself with null for
 * the other two arguments.
 */
package app.dorlanor;

public final class ArticleLoadContinuation extends jp.c_2 {
    public int stateBits;
    public String key;
    public Object result;
    public final DorlaNorViewModel owner;

    public ArticleLoadContinuation(DorlaNorViewModel owner, jp.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        stateBits |= Integer.MIN_VALUE;
        return DorlaNorViewModel.loadArticle(owner, null, null, this);
    }
}
