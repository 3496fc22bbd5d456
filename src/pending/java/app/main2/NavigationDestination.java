package app.main2;

import app.ui.theme.ProviderFactory;

@kotlinx.serialization.Serializable
public abstract class NavigationDestination {
    public static final TopLevelDestinationSerializers Companion = new TopLevelDestinationSerializers();
    public static final Object serializerLazy$delegate;

    static {
        ProviderFactory providerFactory = new ProviderFactory(26);
        serializerLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, providerFactory);
    }

    public abstract int navigationId();
}
