/*
 * Returns the single shared ItemSerializer; no serializer is created per call.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ItemSerializerAccessor {
   public final KSerializer serializer() {
      return ItemSerializer.INSTANCE;
   }
}
