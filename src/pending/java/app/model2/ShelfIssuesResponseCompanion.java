/*
 * Returns the shared ShelfIssuesResponseCompanionSerializer instance on each serializer call.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ShelfIssuesResponseCompanion {
    public final KSerializer serializer() {
        return ShelfIssuesResponseCompanionSerializer.INSTANCE;
    }
}
