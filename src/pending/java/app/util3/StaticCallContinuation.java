/*
 * Holds suspension state for the static AuthStore.resolveRedirectUrl and keeps one String in L$0.
 * invokeSuspend saves the result, sets the label's top bit and calls the method again with the
 * outer AuthStore.
 */
package app.util3;

public final class StaticCallContinuation extends jp.c_2 {
   public String L$0;
   public Object result;
   public int label;
   public final AuthStore this$0;

   public StaticCallContinuation(AuthStore outer, jp.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return AuthStore.resolveRedirectUrl(this.this$0, null, this);
   }
}
