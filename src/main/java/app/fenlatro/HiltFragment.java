/*
 * Base fragment that connects its subclass to Hilt by hand. It wraps the host context in Hilt's
 * fragment context wrapper, lazily builds one FragmentComponentManager, and on attach fills the
 * dependency fields of FenlaTroFragmentCompose from the generated component. Each onAttach
 * overload runs initContext and then inject, and both methods guard themselves with a flag so that
 * repeated attaches do no work twice. getContext and onGetLayoutInflater hand out the wrapper, so
 * lookups and inflated views see the component. getDefaultViewModelProviderFactory routes view
 * model creation through Hilt's factory.
 */
package app.fenlatro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import dagger.hilt.EntryPoints;

import dagger.hilt.internal.Preconditions;
import app.data.AuthViewController;
import app.di.ActivityHelperFactory;
import app.di.AppComponent2;
import app.download.IssueLoader;
import app.issue.DownloadRepository;
import app.issues.BaseFragment;
import app.issues2.AssetsHelper;
import app.statistics3.StatisticsManager;
import app.util3.AppUiHelper;
import app.util3.DateUtil;
import app.util3.UrlHelper;

import java.util.Objects;

public abstract class HiltFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Null until initContext first runs, then kept; onAttach unwraps it to check that a later host
     * is the same Activity.
     */
    public android.content.ContextWrapper fragmentContext;
    /**
     * Holds whether Hilt's FragmentGetContextFix is disabled for the host; when true, getContext
     * keeps returning the wrapper even after the platform context is gone.
     */
    public boolean contextInitialized = false;
    /**
     * Volatile so that the unlocked null checks in generatedComponent and componentManager see a
     * manager fully built by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContext() {
        // Runs once: later calls, including those from getContext, reuse the first wrapper, and
        // onAttach(Activity) checks that the host has not changed since.
        if (this.fragmentContext == null) {
            Context context = super.getContext();
            this.fragmentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set before any field is filled, so if a provider throws, the fragment
            // stays marked as injected and the injection is not retried.
            this.injected = true;
            FenlatroHelper injector = (FenlatroHelper) generatedComponent();
            // Only a FenlaTroFragmentCompose subclass can be injected here; any other subclass
            // fails this cast with ClassCastException.
            FenlaTroFragmentCompose fragment = (FenlaTroFragmentCompose) this;
            ActivityHelperFactory component = (ActivityHelperFactory) injector;
            AppComponent2 singleton = component.appComponent;
            fragment.mutationRepository = (AuthViewController) singleton.authViewControllerProvider.get();
            fragment.issueLoader = (IssueLoader) singleton.issueLoaderProvider.get();
            fragment.issueRepository = (DownloadRepository) singleton.downloadRepositoryProvider.get();
            fragment.datePickerProvider = (AppUiHelper) singleton.appUiHelperProvider.get();
            // Unlike the other fields, titleController is built by the component's
            // createActivityHelper rather than taken from an app-component provider.
            fragment.titleController = component.createActivityHelper();
            fragment.connectionMonitor = (DateUtil) singleton.dateUtilProvider.get();
            fragment.statsManager = (StatisticsManager) singleton.statisticsManagerProvider.get();
            fragment.urlHelper = (UrlHelper) singleton.urlHelperProvider.get();
            fragment.assetsHelper = (AssetsHelper) singleton.assetsHelperProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the platform context is null and the flag is still false, so
        // null is returned instead of building a wrapper around null.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContext();
        return this.fragmentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and componentManager
        // uses the same lock and field, so both paths share one instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * The fragment's component manager, created once under the same lock as in generatedComponent().
     */
    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        Context context = this.fragmentContext;
        if (context != null) {
            Context baseContext = context;
            // Unwraps nested ContextWrappers until it reaches an Activity or a context that is not
            // a wrapper, so the earlier wrapper can be compared with the new host.
            while ((baseContext instanceof ContextWrapper) && !(baseContext instanceof Activity)) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            if (baseContext != activity) {
                sameContext = false;
            }
        }
        // On a first attach fragmentContext is null and the check passes; a retained fragment
        // reattached to another Activity throws IllegalStateException here.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        // Both onAttach overloads may run for one attach; the flags in initContext and inject turn
        // the second call into a no-op.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt wrapper, so views inflated for this fragment
        // resolve their context through it.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The platform default factory is handed to Hilt's fragment factory, which uses it for
        // view models that Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }
}
