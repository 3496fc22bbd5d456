package app.model2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared generated ApiErrorResponseDetail serializer; nothing is created per call.
 */
public final class TagSerializerAccessor {
   public final KSerializer serializer() {
      return ApiErrorResponseDetail.Companion.serializer();
   }
}
