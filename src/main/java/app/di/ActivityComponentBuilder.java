package app.di;

import android.app.Activity;

import app.gi.ActivityModule;
import dagger.internal.Preconditions;

/**
 * Builds an activity's component under the activity-retained component, the way the activities
 * build it themselves: ActivityComponent(singleton component, retained component,
 * ActivityModule(activity), activity). The activity must be set before build().
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    public final AppComponent2 appComponent;

    public final ApplicationComponent component;

    public Activity activity;

    public ActivityComponentBuilder(AppComponent2 appComponent, ApplicationComponent component) {
        this.appComponent = appComponent;
        this.component = component;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(appComponent, component, new ActivityModule(activity), activity);
    }
}
