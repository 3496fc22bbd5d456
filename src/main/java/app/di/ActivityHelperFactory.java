/*
 * Fragment-level component of one activity: it keeps the activity component and the singleton
 * AppComponent2. It builds IssueOpener2 helpers from that activity and the singleton
 * DownloadRepository, and it takes its view-model factory data from the activity component.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import app.fenlatro.FenlatroHelper;
import app.issue.DownloadRepository;
import app.issue.IssueOpener2;
import talvazo.TalvazoHelper;

public final class ActivityHelperFactory implements TalvazoHelper, FenlatroHelper,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {

    public final ActivityComponent activityComponent;

    public final AppComponent2 appComponent;

    public ActivityHelperFactory(

            AppComponent2 component,
            ActivityComponent activityComponent,
            Fragment fragment) {
        this.appComponent = component;
        this.activityComponent = activityComponent;
    }

    /**
     * Builds a new IssueOpener2 on each call; the object from provider54 must be a
     * DownloadRepository, or the cast throws ClassCastException.
     */
    public IssueOpener2 createActivityHelper() {
        Activity activity = activityComponent.activity;
        return new IssueOpener2(activity,
                (DownloadRepository) appComponent.provider54.get());
    }

    /**
     * The view-model factory data of the fragment's activity: the activity component's.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
