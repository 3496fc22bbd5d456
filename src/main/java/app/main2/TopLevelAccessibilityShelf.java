/*
 * Singleton navigation target for the accessibility shelf, mapped to
 * R.id.navigation_accessibilityshelf; its serializer comes from DestinationProvider id 7, is
 * created on first use and is then reused.
 */
package app.main2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;


@Serializable
public final class TopLevelAccessibilityShelf extends NavigationDestination {
    public static final TopLevelAccessibilityShelf INSTANCE = new TopLevelAccessibilityShelf();
    /**
     * PUBLICATION mode may run id 7's provider more than once under contention, but only the first
     * value is returned afterwards.
     */
    public static final Object serializerLazy2 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DestinationProvider(7));

    @Override
    public final int navigationId() {
        return R.id.navigation_accessibilityshelf;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // All instances compare equal, consistent with the fixed hash code.
        if (!(o instanceof TopLevelAccessibilityShelf)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 644137529;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy2).getValue();
    }

    @Override
    public final String toString() {
        return "AccessibilityShelf";
    }
}
