/*
 * Gives fragments a Hilt component: getContext and the layout inflater hand out context wrappers
 * built by FragmentComponentManager, and the component manager is created once under a lock. Both
 * onAttach overloads build the wrapper first and then inject the TalvaZoFragment fields from the
 * application component. The injected flag keeps injection to once per instance even when attach
 * runs again.
 */
package talvazo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import dagger.hilt.EntryPoints;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.data.AuthViewController;
import app.di.ActivityHelperFactory;
import app.di.AppComponent2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.issue.DownloadRepository;
import app.issues.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.statistics3.StatisticsManager;
import app.util3.AppUiHelper;
import app.util3.DateUtil;

import java.util.Objects;

/**
 * Fragment base that supplies a component-aware context, builds its component lazily and injects
 * the TalvaZoFragment fields once.
 */
public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper after the
     * base context is gone.
     */
    public boolean hasContextWrapper;
    /**
     * Volatile, so the unlocked null check in generatedComponent and componentManager sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before injection starts, so a second onAttach skips it.
     */
    public boolean injected;

    /**
     * Wraps the host context. It is built once and reused, so later attaches must bring the same
     * activity.
     */
    public ContextWrapper componentContext;

    public BaseHiltFragment() {
        this.hasContextWrapper = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initComponentContext() {
        // Built only once; later calls keep the first wrapper and the first flag value.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the base context is null; in that case the result is null
        // unless the flag is set.
        if (super.getContext() == null && !this.hasContextWrapper) {
            return null;
        }
        this.initComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * The fragment's component manager, built once under the same lock as in generatedComponent().
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean equals = true;
        super.onAttach(activity);
        // With no wrapper yet, this is the first attach and the check passes.
        Context context = componentContext;
        if(context != null) {
            // unwrap to the context the wrapper was built on
            while(context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Compared by identity, so an Activity instance other than the one wrapped fails the
            // check below.
            if (context != activity) {
                equals = false;
            }
        }
        Preconditions.checkState(equals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.injectIfNeeded();
    }

    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The component must also be an ActivityHelperFactory; its appComponent supplies the
            // providers read below.
            TalvazoHelper injector = (TalvazoHelper) generatedComponent();
            // This cast means only TalvaZoFragment subclasses can be injected here.
            TalvaZoFragment fragment = (TalvaZoFragment) this;
            ActivityHelperFactory activityHelperFactory = (ActivityHelperFactory) injector;
            AppComponent2 appComponentImpl = activityHelperFactory.appComponent;

            fragment.statsManager = (StatisticsManager) appComponentImpl.statisticsManagerProvider.get();
            fragment.issueRepository = (DownloadRepository) appComponentImpl.downloadRepositoryProvider.get();
            fragment.mutationRepository = (AuthViewController) appComponentImpl.authViewControllerProvider.get();
            fragment.connectionMonitor = (DateUtil) appComponentImpl.dateUtilProvider.get();
            // Unlike the other fields, the title controller is created by the factory rather than
            // taken from a provider.
            fragment.titleController = activityHelperFactory.createActivityHelper();
            fragment.viewUtil = (AppUiHelper) appComponentImpl.appUiHelperProvider.get();
        }

    }

    @Override
    public final void onAttach(Context context) {
        // Same steps as the Activity overload, but without the same-context check.
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component wrapper, so views it inflates also reach the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        Factory factory = super.getDefaultViewModelProviderFactory();


        // Hands the default factory to Hilt's DefaultViewModelFactories, which builds the factory
        // used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }
}
