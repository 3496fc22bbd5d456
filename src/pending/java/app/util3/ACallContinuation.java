package app.util3;

/**
 * Frame kept while getIssueAssetUrl is suspended.
 */
public final class ACallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final UrlHelper this$0;

   public ACallContinuation(UrlHelper outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume of the call owning this frame.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getIssueAssetUrl(null, false, this);
   }
}
