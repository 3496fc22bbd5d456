package app.model2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared ApiErrorResponseDetailSerializer instance; nothing is created per call.
 */
public final class TagSerializerAccessor {
   public final KSerializer serializer() {
      return ApiErrorResponseDetailSerializer.INSTANCE;
   }
}
