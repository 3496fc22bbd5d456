package app.gi;

/**
 * The app's Dagger module for the data layer (HTTP clients and API services, the Room database
 * and its DAOs, the repository and data manager, WorkManager, logging, network and player
 * services). AppComponent2 keeps it as {@code settings}; its provision methods were inlined into
 * app.di.SwitchingProvider, which only null-checks the instance before building these bindings,
 * so the module has no members of its own.
 */
public final class CallbackHub {

    public CallbackHub() {
    }
}
