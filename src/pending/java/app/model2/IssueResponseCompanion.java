package app.model2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared IssueResponseSerializer instance; no new serializer is created.
 */
public final class IssueResponseCompanion {
   public final KSerializer serializer() {
      return IssueResponseSerializer.INSTANCE;
   }
}
