/*
 * Returns the single shared ContentSerializer; no serializer is created per call.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ContentSerializerAccessor {
   public final KSerializer serializer() {
      return ContentSerializer.INSTANCE;
   }
}
