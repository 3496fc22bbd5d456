/*
 * Hands callers the shared ApiRecordSerializer instance rather than a new one.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ApiRecordCompanion {
    public final KSerializer serializer() {
        return ApiRecordSerializer.instance;
    }
}
