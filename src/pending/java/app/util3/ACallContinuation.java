/*
 * Holds suspension state for AuthStore.getIssueAssetUrl. invokeSuspend saves the result, sets the
 * label's top bit to mark a resume, and reenters that method with itself.
 */
package app.util3;

public final class ACallContinuation extends jp.c_2 {
   public Object result;
   public int label;
   public final AuthStore this$0;

   public ACallContinuation(AuthStore outer, jp.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getIssueAssetUrl(null, false, this);
   }
}
