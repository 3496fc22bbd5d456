/*
 * Base type for the serializable top-level destinations: each subclass supplies its navigation id,
 * and a class-level serializer is made lazily from a DestinationProvider.
 */
package app.main2;


@kotlinx.serialization.Serializable
public abstract class NavigationDestination {
    public static final TopLevelDestinationSerializers Companion = new TopLevelDestinationSerializers();
    public static final Object serializerLazy$delegate;

    static {
        DestinationProvider providerFactory = new DestinationProvider(6);
        serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, providerFactory);
    }

    public abstract int navigationId();
}
