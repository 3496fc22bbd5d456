/*
 * Activity-level node of the dependency graph: it keeps the activity, its activity-retained
 * ApplicationComponent and the singleton AppComponent2. It builds six group-0 ProviderFactory
 * bindings that read this component's activity, and it shares issueOpenerProvider with the
 * singleton graph. The activity bindings are not wrapped in DoubleCheck, so each get() constructs
 * a fresh object. Fragments get their component through fragmentComponentBuilder, which gives each
 * ActivityHelperFactory this same component. View-model factory data is rebuilt on every call from
 * six fixed view-model class names and a ViewModelComponentBuilder over the retained component.
 */
package app.di;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;
import app.dorlanor.DorlaNorViewModel;
import app.dorlanor.DorlaNorComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import app.fenlatro.FenlaTroViewModel;
import app.issues.StateViewModel;
import app.pdf2.PdfViewModel;
import slideshow.SlideshowViewModel;
import talvazo.SubscriptionViewModel;
import app.gi.ActivityModule;
import app.articlereader.ArticleWebViewClient;
import app.articlereader2.ArticleDrawerController;
import app.articlereader2.ArticleMenuBuilder;
import app.issue.IssueOpener;
import app.main2.BottomNavSetup;
import app.main2.MainDrawerHelper;
import at.apa.pdfwlclient.util.articlereader.SynchronousJavascriptInterface;
import app.login2.LoginComponent;
import app.pdf2.PdfComponent;
import app.fenlatro.FenlatroComponent;
import slideshow.SlideshowComponent;
import talvazo.TalvazoComponent;

/**
 * Implementing the screen-facing component interfaces and the Hilt entry points together lets a
 * caller cast this one object to whichever interface it needs.
 */
public final class ActivityComponent implements PdfComponent, TalvazoComponent,
        DorlaNorComponent, LoginComponent,
        FenlatroComponent, SlideshowComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {

            /**
             * The activity-retained parent; getHiltInternalFactoryFactory passes it to every
             * ViewModelComponentBuilder it creates.
             */
            public final ApplicationComponent component;

            /**
             * Read by the group-0 ProviderFactory cases, most of which cast it to BaseActivity,
             * and by ActivityHelperFactory when it builds an IssueOpener2.
             */
            public final Activity activity;

    public final AppComponent2 appComponent;

    /**
     * Inside the anonymous builder below, this would mean the builder, so self is what hands the
     * enclosing component to ActivityHelperFactory.
     */
    public final ActivityComponent self = this;

    /**
     * The config-persistent component of the activity (the screens' presenters); BaseActivity sets
     * it right after building this component, from the same cache entry.
     */
    public AppComponent screenComponent;

    // The activity's own bindings (ProviderFactory group 0, built from this component's activity on
    // every get()), under the names the screens ask for.
    public final dagger.internal.Provider<MainDrawerHelper> mainPresenterProvider;
    public final dagger.internal.Provider<BottomNavSetup> mainNavigationProvider;
    public final dagger.internal.Provider<ArticleMenuBuilder> popupWindowMenuProvider;
    public final dagger.internal.Provider<ArticleDrawerController> contentDrawerMenuProvider;
    public final dagger.internal.Provider<ArticleWebViewClient> webViewClientProvider;
    public final dagger.internal.Provider<SynchronousJavascriptInterface> javascriptInterfaceProvider;

    /**
     * The singleton component's IssueOpener provider, the same object as appComponent's.
     */
    public final dagger.internal.Provider<IssueOpener> issueOpenerProvider;

    public ActivityComponent(

            AppComponent2 appComponent, ApplicationComponent component, ActivityModule activityModule, Activity activity) {
        this.appComponent = appComponent;
        this.component = component;
        this.activity = activity;
        // Group 0 makes ProviderFactory cast its source to ActivityComponent, so this component
        // must be the source; the third argument is the caseId, so 0 here builds MainDrawerHelper
        // and 3 below builds ArticleMenuBuilder.
        this.mainPresenterProvider = new ProviderFactory(appComponent, this, 0, 0);
        this.mainNavigationProvider = new ProviderFactory(appComponent, this, 1, 0);
        this.popupWindowMenuProvider = new ProviderFactory(appComponent, this, 3, 0);
        this.contentDrawerMenuProvider = new ProviderFactory(appComponent, this, 4, 0);
        this.webViewClientProvider = new ProviderFactory(appComponent, this, 5, 0);
        this.javascriptInterfaceProvider = new ProviderFactory(appComponent, this, 6, 0);
        this.issueOpenerProvider = appComponent.issueOpenerProvider;
    }

    /**
     * The screens that call it presenterComponent read the same config-persistent component.
     */
    public AppComponent getPresenterComponent() {
        // Returns null until screenComponent has been assigned.
        return screenComponent;
    }

    /**
     * A builder for the component of one Hilt fragment of this activity (ActivityHelperFactory).
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
            private androidx.fragment.app.Fragment fragment;

            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                // A null fragment fails here, at the builder call, rather than later in build().
                this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Throws if fragment() was never called on this builder.
                dagger.internal.Preconditions.checkBuilderRequirement(fragment, androidx.fragment.app.Fragment.class);
                return new ActivityHelperFactory(appComponent, self, fragment);
            }
        };
    }

    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Six entries are put below, matching the expected size; buildOrThrow rejects duplicate
        // keys, so registering the same view-model class twice fails here.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(6);
        Boolean value = Boolean.TRUE;
        builder.put(SubscriptionViewModel.class.getName(), value);
        builder.put(DorlaNorViewModel.class.getName(), value);
        builder.put(StateViewModel.class.getName(), value);
        builder.put(FenlaTroViewModel.class.getName(), value);
        builder.put(PdfViewModel.class.getName(), value);
        builder.put(SlideshowViewModel.class.getName(), value);
        ImmutableMap<String, Boolean> map = builder.buildOrThrow();
        // Each call builds a new map and a new ViewModelComponentBuilder, so nothing is cached
        // between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                dagger.internal.LazyClassKeyMap.of(map),
                new ViewModelComponentBuilder(appComponent, component));
    }
}
