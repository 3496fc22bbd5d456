package app.di;

/**
 * The Dagger module of the config-persistent component (app.di.AppComponent), kept as its
 * {@code scopeHolder}. Its provision methods were inlined into app.di.ProviderFactory, which only
 * reads the instance before building the AuthWebViewClient binding, so the module has no members
 * of its own.
 */
public final class ConfigPersistentModule {

    public ConfigPersistentModule() {
    }
}
