package app.model2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared generated IssueResponse serializer; no new serializer is created.
 */
public final class IssueResponseCompanion {
   public final KSerializer serializer() {
      return IssueResponse.Companion.serializer();
   }
}
