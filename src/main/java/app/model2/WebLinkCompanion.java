package app.model2;

import kotlinx.serialization.KSerializer;

public final class WebLinkCompanion {
    /**
     * Returns the one shared generated WebLink serializer instead of creating a serializer per call.
     */
    public final KSerializer serializer() {
        return WebLink.Companion.serializer();
    }
}
