/*
 * Continuation whose invokeSuspend stores the resumed result, sets bit 31 of label and calls
 * DorlaNorViewModel.invoke again with this object and a null argument.
 */
package app.dorlanor;

public final class ArticlesFetchContinuation extends jp.c_2 {
    public Object result;
    public int label;
    public final DorlaNorViewModel this$0;

    public ArticlesFetchContinuation(DorlaNorViewModel this$0, jp.c_2 completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return DorlaNorViewModel.invoke(this$0, null, this);
    }
}
