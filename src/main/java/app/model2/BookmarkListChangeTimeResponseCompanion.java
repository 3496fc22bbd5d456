/*
 * Returns BookmarkListChangeTimeResponse's serializer by delegating to its Companion object's
 * serializer method.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class BookmarkListChangeTimeResponseCompanion {
   public final KSerializer serializer() {
      return BookmarkListChangeTimeResponse.Companion.serializer();
   }
}
