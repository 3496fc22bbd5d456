/*
 * Returns the shared IntegerCompanionSerializer instance rather than building a serializer per
 * call.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class IntegerCompanion {
    public final KSerializer serializer() {
        return IntegerCompanionSerializer.INSTANCE;
    }
}
