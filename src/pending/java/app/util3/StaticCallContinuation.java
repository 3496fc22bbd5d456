package app.util3;

/**
 * Frame kept while the static resolveRedirectUrl is suspended.
 */
public final class StaticCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public String L$0;
   public Object result;
   public int label;
   public final UrlHelper this$0;

   public StaticCallContinuation(UrlHelper outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The outer instance goes in as the first argument of the static helper.
      return UrlHelper.resolveRedirectUrl(this.this$0, null, this);
   }
}
