/*
 * Activity-retained component: it keeps the singleton AppComponent2 and hands out an
 * ActivityComponentBuilder, carrying itself, for each activity. It serves one retained lifecycle
 * object per instance through a cached provider.
 */
package app.di;

public final class ApplicationComponent implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent {

    public final dagger.internal.Provider simpleProvider;

    public final AppComponent2 appComponent;

    public final ApplicationComponent self = this;

    public ApplicationComponent(AppComponent2 appComponent) {
        this.appComponent = appComponent;
        // SimpleProvider returns a new lifecycle on each get(); DoubleCheck keeps the first one,
        // so repeated getActivityRetainedLifecycle calls return the same object.
        this.simpleProvider = dagger.internal.DoubleCheck.provider(new SimpleProvider());
    }

    /**
     * A builder for the component of one activity under this one.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(appComponent, self);
    }

    /**
     * The retained lifecycle of this component's activities, created once.
     */
    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) simpleProvider.get();
    }
}
