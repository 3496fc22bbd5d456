package app.gi;

/**
 * The app's Dagger module for the application-wide helpers (preferences, assets, client settings,
 * dates, URLs, login, issue opening and downloading, billing...). AppComponent2 keeps it as
 * {@code module}; its provision methods were inlined into app.di.SwitchingProvider, which only
 * null-checks the instance before building each of these bindings, so the module has no members of
 * its own.
 */
public final class LogoutState {

    public LogoutState() {
    }
}
