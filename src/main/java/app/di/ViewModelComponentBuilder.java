/*
 * Collects the two inputs Hilt supplies for each view model through chained setters that reject
 * null, and build then produces the component.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Preconditions;

/**
 * Builds the view-model component for Hilt's view-model factory (ActivityComponent hands it on in
 * getHiltInternalFactoryFactory). Both the saved state handle and the view-model lifecycle must be
 * set before build().
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    public final AppComponent2 appComponent;

    public final ApplicationComponent component;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(AppComponent2 appComponent, ApplicationComponent component) {
        this.appComponent = appComponent;
        this.component = component;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws NullPointerException on null, so a field is either unset or
        // non-null.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each requirement check throws IllegalStateException naming the missing class when its
        // field was never set.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        // Only appComponent is passed on; component, the handle and the lifecycle are not given to
        // ViewModelComponentImpl here.
        return new ViewModelComponentImpl(appComponent);
    }
}
