/*
 * Coil image request listener that ignores both success and error results. One shared instance is
 * exposed for callers that need a listener but no reaction.
 */
package app.store;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.ImageRequest.Listener;
import coil3.request.SuccessResult;

public final class NoOpListener implements Listener {
   public static final NoOpListener INSTANCE = new NoOpListener();

   @Override
   public final void onSuccess(ImageRequest request, SuccessResult result) {
   }

   @Override
   public final void onError(ImageRequest request, ErrorResult result) {
   }
}
