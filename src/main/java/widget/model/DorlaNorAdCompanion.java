/*
 * Returns the single shared DorlaNorAdSerializer instance for DorlaNorAd.
 */
package widget.model;

import kotlinx.serialization.KSerializer;

public final class DorlaNorAdCompanion {

    public final KSerializer serializer() {
        return DorlaNorAdSerializer.INSTANCE;
    }
}
