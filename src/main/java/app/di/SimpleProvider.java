package app.di;

/**
 * Returns a new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl on every call and keeps no state.
 */
public final class SimpleProvider implements dagger.internal.Provider {

    @Override
    public Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
