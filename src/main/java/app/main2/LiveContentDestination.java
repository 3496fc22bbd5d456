/*
 * Singleton navigation target for live content, reporting its navigation id and serializing
 * through DestinationProvider id 1, whose object serializer is made on first request.
 */
package app.main2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LiveContentDestination extends NavigationDestination {
    public static final LiveContentDestination INSTANCE = new LiveContentDestination();
    /**
     * With PUBLICATION, threads racing on first access may each run the provider, but only the
     * first result is kept.
     */
    public static final Object serializerLazy6 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DestinationProvider(1));

    @Override
    public final int navigationId() {
        return R.id.navigation_livecontent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any LiveContentDestination instance equals any other.
        if (!(o instanceof LiveContentDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1701957680;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy6).getValue();
    }

    @Override
    public final String toString() {
        return "LiveContent";
    }
}
