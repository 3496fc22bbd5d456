package app.main2;

import app.ui.theme.ProviderFactory;

@vq.g_2
public abstract class NavigationDestination {
    public static final TopLevelDestinationSerializers Companion = new TopLevelDestinationSerializers();
    public static final Object serializerLazy$delegate;

    static {
        ProviderFactory providerFactory = new ProviderFactory(26);
        serializerLazy$delegate = dp.a_2.c(dp.h_2.PUBLICATION, providerFactory);
    }

    public abstract int navigationId();
}
