/*
 * Hands callers the shared ApiPayloadSerializer instance rather than a new one.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ApiPayloadCompanion {
    public final KSerializer serializer() {
        return ApiPayloadSerializer.instance;
    }
}
