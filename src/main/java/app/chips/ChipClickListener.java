package app.chips;

import app.di.AppComponent2;
import app.di.SwitchingProvider;

/**
 * Builds the singleton component's scoped providers: each binding id of AppComponent2 gets its
 * SwitchingProvider (shared services, group 0), built at most once through dagger's DoubleCheck.
 */
public final class ChipClickListener {

    private ChipClickListener() {
    }

    /**
     * The scoped provider of binding {@code id}: the first get() builds the instance, every later
     * get() returns the same one.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static dagger.internal.Provider providerFor(AppComponent2 component, int id) {
        return dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, id, 0));
    }
}
