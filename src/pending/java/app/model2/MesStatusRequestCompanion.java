package app.model2;

import kotlinx.serialization.KSerializer;

/**
 * Returns the serializer held in MesStatusRequestSerializer.instance instead of building one.
 */
public final class MesStatusRequestCompanion {
    public final KSerializer serializer() {
        return MesStatusRequestSerializer.instance;
    }
}
