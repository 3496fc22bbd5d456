package pg;

import androidx.fragment.app.Fragment;

import app.base2.DialogFragmentHolder;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.ProviderFactory;
import app.factory.MediaRequestFactory;
import app.issue.IssueOpener2;

/**
 * Component of a dialog fragment (BaseDialogFragment builds one in onCreate). It keeps the
 * singleton component, the screen's config-persistent component and the holder of the fragment,
 * and hands out the dialog's own bindings, ProviderFactory group 2: the IssueItemAdapter factory
 * (case 0), the fragment (case 1), an IssueOpener2 for the fragment's activity (case 2) and the
 * fragment's manager (case 3).
 */
public final class BindingHolder {

    public final AppComponent2 component;

    public final AppComponent appComponent;

    /**
     * Holds the dialog fragment as its delegate.
     */
    public final DialogFragmentHolder adapter;

    public final dagger.internal.Provider fragmentProvider;

    /**
     * The activity the dialog fragment is attached to, read from the fragment on every get().
     */
    public final dagger.internal.Provider provider;

    public final dagger.internal.Provider<MediaRequestFactory> issueOpenHandlerProvider;

    public final dagger.internal.Provider<IssueOpener2> issueRepositoryProvider;

    public final dagger.internal.Provider fragmentManagerProvider;

    /**
     * The three arguments are stored before any factory gets this holder, since the factories read
     * them back from it.
     */
    public BindingHolder(AppComponent2 component, AppComponent appComponent, DialogFragmentHolder adapter) {
        this.component = component;
        this.appComponent = appComponent;
        this.adapter = adapter;
        this.issueOpenHandlerProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(component, this, 0, 2));
        this.fragmentProvider = new ProviderFactory(component, this, 1, 2);
        this.provider = () -> ((Fragment) fragmentProvider.get()).requireActivity();
        this.issueRepositoryProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(component, this, 2, 2));
        this.fragmentManagerProvider = new ProviderFactory(component, this, 3, 2);
    }
}
