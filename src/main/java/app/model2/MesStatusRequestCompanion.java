package app.model2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared generated MesStatusRequest serializer instead of building one.
 */
public final class MesStatusRequestCompanion {
    public final KSerializer serializer() {
        return MesStatusRequest.Companion.serializer();
    }
}
