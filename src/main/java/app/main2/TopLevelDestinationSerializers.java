/*
 * Fetches the serializer from NavigationDestination's Lazy delegate; the cast fails if that field
 * holds anything other than a Lazy.
 */
package app.main2;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class TopLevelDestinationSerializers {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) NavigationDestination.serializerLazy$delegate).getValue();
    }
}
