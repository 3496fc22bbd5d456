/*
 * Holds suspension state for AppGraph.execute: the resume label, the incoming result, and slots
 * L$0 to L$5 for values kept across suspension. invokeSuspend stores the result, sets the label's
 * top bit and calls execute again with itself.
 */
package app.store;

import gg.RequestContext;
import gg.RequestOptions;
import imagesize.SizeResolver;

public final class ManagerContinuation extends jp.c_2 {
   public int label;
   public AppGraph L$0;
   public RequestOptions L$1;
   public RequestContext L$2;
   public NoOpListener L$3;
   public CanvasRenderable L$4;
   public SizeResolver L$5;
   public Object result;
   public final AppGraph this$0;

   public ManagerContinuation(AppGraph outer, jp.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.execute(null, 0, this);
   }
}
