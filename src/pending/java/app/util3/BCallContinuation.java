package app.util3;

public final class BCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public String L$0;
   public Object result;
   public int label;
   public final UrlHelper this$0;

   public BCallContinuation(UrlHelper outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.prepareSecondaryNavigationUrl(null, this);
   }
}
