/*
 * Singleton navigation target named AppSwitch, mapped to R.id.navigation_switchapp and serialized
 * by the object serializer that DestinationProvider id 8 builds when first needed.
 */
package app.main2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;


@Serializable
public final class TopLevelAppSwitch extends NavigationDestination {
    public static final TopLevelAppSwitch INSTANCE = new TopLevelAppSwitch();
    /**
     * Created lazily; concurrent first calls may each run the provider, but all callers see the
     * first serializer stored.
     */
    public static final Object serializerLazy3 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DestinationProvider(8));

    @Override
    public final int navigationId() {
        return R.id.navigation_switchapp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality depends only on the type, as the hash code does.
        if (!(o instanceof TopLevelAppSwitch)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -438824104;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy3).getValue();
    }

    @Override
    public final String toString() {
        return "AppSwitch";
    }
}
