/*
 * Hands callers the shared ApplicationSettingsSerializer instance rather than a new one.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ApplicationSettingsCompanion {
    public final KSerializer serializer() {
        return ApplicationSettingsSerializer.instance;
    }
}
