/*
 * Hands callers the shared ApiEntrySerializer instance rather than a new one.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ApiEntryCompanion {
    public final KSerializer serializer() {
        return ApiEntrySerializer.instance;
    }
}
