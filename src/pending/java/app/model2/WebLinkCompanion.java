package app.model2;

import kotlinx.serialization.KSerializer;

public final class WebLinkCompanion {
    /**
     * Returns the one shared WebLinkSerializer instead of creating a serializer per call.
     */
    public final KSerializer serializer() {
        return WebLinkSerializer.INSTANCE;
    }
}
