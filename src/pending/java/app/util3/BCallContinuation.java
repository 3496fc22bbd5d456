/*
 * Holds suspension state for AuthStore.prepareSecondaryNavigationUrl and keeps one String in L$0
 * across suspension. invokeSuspend saves the result, sets the label's top bit and reenters the
 * method.
 */
package app.util3;

public final class BCallContinuation extends jp.c_2 {
   public String L$0;
   public Object result;
   public int label;
   public final AuthStore this$0;

   public BCallContinuation(AuthStore outer, jp.c_2 completion) {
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
