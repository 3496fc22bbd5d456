package app.store;

import gg.ErrorResult;
import gg.RequestContext;
import gg.RequestListener;
import gg.SuccessResult;

/**
 * Shared listener that ignores both success and error results.
 */
public final class NoOpListener implements RequestListener {
   public static final NoOpListener INSTANCE = new NoOpListener();

   @Override
   public final void onSuccess(RequestContext request, SuccessResult result) {
   }

   @Override
   public final void onError(RequestContext request, ErrorResult result) {
   }
}
