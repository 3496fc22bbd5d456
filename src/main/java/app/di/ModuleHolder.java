/*
 * Service component implementing PushComponent; it keeps only the AppComponent2 passed in and
 * builds nothing itself.
 */
package app.di;

import app.push.PushComponent;

public final class ModuleHolder implements PushComponent, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {

    public final AppComponent2 appComponent;

    public ModuleHolder(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }
}
