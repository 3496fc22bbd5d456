/*
 * Holds suspension state for AuthStore.appendRegionRessortParams and keeps a String and a
 * StringBuilder across suspension. invokeSuspend saves the result, sets the label's top bit and
 * reenters the method.
 */
package app.util3;

public final class ZCallContinuation extends jp.c_2 {
   public String L$0;
   public StringBuilder L$1;
   public Object result;
   public int label;
   public final AuthStore this$0;

   public ZCallContinuation(AuthStore outer, jp.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.appendRegionRessortParams(null, null, this);
   }
}
