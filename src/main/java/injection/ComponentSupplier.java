package injection;

import android.app.Application;

import app.di.AppComponent2;
import app.gi.CallbackHub;
import app.gi.LogoutState;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application component for APAWlApp's ApplicationComponentManager, which calls
 * {@link #get()} once, the first time the component is asked for: the application context module
 * wraps the application, the two app modules are created fresh.
 */
public final class ComponentSupplier implements dagger.hilt.android.internal.managers.ComponentSupplier {

    private final Application application;

    public ComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new AppComponent2(new ApplicationContextModule(application), new CallbackHub(), new LogoutState());
    }
}
