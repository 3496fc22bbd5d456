/*
 * Singleton navigation destination for the news ticker screen whose only content is its navigation
 * id. Equality holds for any instance of the class, and the hash code and string are constants, so
 * copies made by deserialization still match the singleton. The serializer is built lazily from a
 * DestinationProvider factory the first time serializer() is called.
 */
package app.main2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class NewsTickerDestination extends NavigationDestination {
    /**
     * Shared instance that routes and navigation code refer to.
     */
    public static final NewsTickerDestination INSTANCE = new NewsTickerDestination();
    public static final Object serializerLazy$delegate;

    static {
        DestinationProvider serializerFactory = new DestinationProvider(3);
        // PUBLICATION mode lets concurrent first calls each run the factory, but only one result
        // is kept and returned from then on.
        serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    @Override
    public final int navigationId() {
        return R.id.navigation_newsticker;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NewsTickerDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 371374458;
    }

    public final KSerializer serializer() {
        // Forces the lazy delegate on first use and returns the cached serializer afterwards.
        return (KSerializer) ((kotlin.Lazy) serializerLazy$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "NewsTicker";
    }
}
