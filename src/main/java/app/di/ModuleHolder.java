package app.di;

import app.push.PushComponent;

/**
 * Keeps only the shared AppComponent2 and adds no state of its own.
 */
public final class ModuleHolder implements PushComponent, un.a_2 {

    public final AppComponent2 appComponent;

    public ModuleHolder(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }
}
