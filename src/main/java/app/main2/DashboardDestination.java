/*
 * Singleton navigation target for the dashboard screen, giving its navigation id and a serializer
 * that DestinationProvider id 9 builds once, on first use.
 */
package app.main2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;


@Serializable
public final class DashboardDestination extends NavigationDestination {
    public static final DashboardDestination INSTANCE = new DashboardDestination();
    /**
     * PUBLICATION lets racing threads each build the serializer, but every caller then gets the
     * first value stored.
     */
    public static final Object serializerLazy4 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DestinationProvider(9));

    @Override
    public final int navigationId() {
        return R.id.navigation_dashboard;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Every instance counts as equal, in line with the fixed hash code.
        if (!(o instanceof DashboardDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1305918775;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy4).getValue();
    }

    @Override
    public final String toString() {
        return "Dashboard";
    }
}
