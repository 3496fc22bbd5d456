/*
 * Singleton navigation target for the FenlaTro screen; it reports R.id.navigation_fenlatro and
 * serializes through an object serializer that DestinationProvider id 0 builds lazily.
 */
package app.main2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class FenlaTroDestination extends NavigationDestination {
    public static final FenlaTroDestination INSTANCE = new FenlaTroDestination();
    /**
     * Built on the first serializer() call; concurrent first calls may build extra copies, but all
     * of them get the first one stored.
     */
    public static final Object serializerLazy5 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DestinationProvider(0));

    @Override
    public final int navigationId() {
        return R.id.navigation_fenlatro;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality depends on type alone, matching the constant hash code.
        if (!(o instanceof FenlaTroDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -672149209;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy5).getValue();
    }

    @Override
    public final String toString() {
        return "FenlaTro";
    }
}
