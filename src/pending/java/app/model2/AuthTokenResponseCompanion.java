/*
 * Returns the single shared AuthTokenResponseSerializer; nothing is created per call.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class AuthTokenResponseCompanion {
   public final KSerializer serializer() {
      return AuthTokenResponseSerializer.INSTANCE;
   }
}
