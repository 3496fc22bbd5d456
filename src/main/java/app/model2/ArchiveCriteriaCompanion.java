/*
 * Exposes the serializer obtained from ArchiveCriteria's Companion object.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ArchiveCriteriaCompanion {
   public final KSerializer serializer() {
      return ArchiveCriteria.Companion.serializer();
   }
}
