/*
 * Config-persistent component that wraps nineteen group-1 ProviderFactory bindings in DoubleCheck.
 * Each binding is built on its first get(), and the same instance is returned for the lifetime of
 * this AppComponent. The named presenter fields alias those providers, so asking by either name
 * yields one shared instance. Field names do not always match what their caseId builds, so the
 * notes below follow the cases of ProviderFactory.
 */
package app.di;


/**
 * Holds one provider per group 1 binding of ProviderFactory. Fields take caseIds 0 to 18 in
 * declaration order, each wrapped by dagger.internal.DoubleCheck.provider.
 */
public final class AppComponent {

    /**
     * A fresh ConfigPersistentModule per AppComponent; ProviderFactory reads it in group 1, caseId
     * 2, through the source cast.
     */
    public final ConfigPersistentModule scopeHolder;

            /**
             * caseId 0: builds a SplashPresenter.
             */
            public final dagger.internal.Provider rootProvider;

            /**
             * caseId 1: builds a VideoLoader.
             */
            public final dagger.internal.Provider pageProvider;

            /**
             * caseId 2: builds an AuthWebViewClient.
             */
            public final dagger.internal.Provider contextProvider;

            /**
             * caseId 3: builds a SearchPresenter.
             */
            public final dagger.internal.Provider scheduleProvider;

            /**
             * caseId 4: builds the app.debuginfo IssueLoader.
             */
            public final dagger.internal.Provider networkProvider;

            /**
             * caseId 5: builds an AudioPlaylistInitializer.
             */
            public final dagger.internal.Provider storageProvider;

            /**
             * caseId 6: builds an AudioPodcastPlaylistPresenter.
             */
            public final dagger.internal.Provider cacheProvider;

            /**
             * caseId 7: builds an ArticleReaderPresenter.
             */
            public final dagger.internal.Provider parserProvider;

            /**
             * caseId 8: builds an AccessibilityIssuePresenter.
             */
            public final dagger.internal.Provider loaderProvider;

            /**
             * caseId 9: builds a PremiumContentTypesLoader.
             */
            public final dagger.internal.Provider repositoryProvider;

            /**
             * caseId 10: builds a CalviTraPresenter.
             */
            public final dagger.internal.Provider settingsProvider;

            /**
             * caseId 11: builds an AccessibilityIssueUpdater.
             */
            public final dagger.internal.Provider sessionProvider;

            /**
             * caseId 12: builds a LiveContentPresenter.
             */
            public final dagger.internal.Provider eventProvider;

            /**
             * caseId 13: builds a ZalnoLorPresenter.
             */
            public final dagger.internal.Provider trackerProvider;

            /**
             * caseId 14: builds a BookmarksRepository.
             */
            public final dagger.internal.Provider dispatchProvider;

            /**
             * caseId 15: builds a FenlaTroPresenter.
             */
            public final dagger.internal.Provider workerProvider;

            /**
             * caseId 16: builds a RegionsFragmentPresenter.
             */
            public final dagger.internal.Provider dbProvider;
            /** The region choice screen's presenter (RegionsFragmentPresenter): the same provider as dbProvider. */
            public final dagger.internal.Provider regionsFragmentPresenterProvider;

            /**
             * caseId 17: builds a SettingsPresenter.
             */
            public final dagger.internal.Provider authProvider;

            /**
             * caseId 18: builds a PaymentProductsHandler.
             */
            public final dagger.internal.Provider billingProvider;

    // Named views of the caseId providers above, for the screens that ask for their presenter by
    // name. Each is the same provider object as the field it is assigned from.
    public final dagger.internal.Provider splashPresenterProvider;
    public final dagger.internal.Provider videoPresenterProvider;
    public final dagger.internal.Provider searchPresenterProvider;
    public final dagger.internal.Provider debugInfoScreenPresenterProvider;
    public final dagger.internal.Provider audioTTSPlaylistPresenterProvider;
    public final dagger.internal.Provider audioPodcastPlaylistPresenterProvider;
    public final dagger.internal.Provider articleReaderPresenterProvider;
    public final dagger.internal.Provider accessibilityIssuePresenterProvider;
    public final dagger.internal.Provider zalnoLorPresenterProvider;
    public final dagger.internal.Provider fenlaTroPresenterProvider;

    public final AppComponent2 appComponent;

    /**
     * Passed as the source of every ProviderFactory below; in group 1, caseId 2 casts it back to
     * AppComponent.
     */
    public final AppComponent self = this;

    public AppComponent(AppComponent2 appComponent) {
        this.appComponent = appComponent;
        this.scopeHolder = new ConfigPersistentModule();
        // DoubleCheck.provider defers construction to the first get(), so this constructor builds
        // no presenters, and the order of these assignments does not decide when objects are
        // created.
        this.rootProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 0, 1));
        this.pageProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 1, 1));
        this.contextProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 2, 1));
        this.scheduleProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 3, 1));
        this.networkProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 4, 1));
        this.storageProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 5, 1));
        this.cacheProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 6, 1));
        this.parserProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 7, 1));
        this.loaderProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 8, 1));
        this.repositoryProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 9, 1));
        this.settingsProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 10, 1));
        this.sessionProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 11, 1));
        this.eventProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 12, 1));
        this.trackerProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 13, 1));
        this.dispatchProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 14, 1));
        this.workerProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 15, 1));
        this.dbProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 16, 1));
        // Must follow the dbProvider assignment: copying it any earlier would store null in this
        // final field.
        this.regionsFragmentPresenterProvider = this.dbProvider;
        this.authProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 17, 1));
        this.billingProvider =
                dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent, self, 18, 1));
        // These aliases come last for the same reason: each copies a provider field that must
        // already be assigned.
        this.splashPresenterProvider = this.rootProvider;
        this.videoPresenterProvider = this.pageProvider;
        this.searchPresenterProvider = this.scheduleProvider;
        this.debugInfoScreenPresenterProvider = this.networkProvider;
        this.audioTTSPlaylistPresenterProvider = this.storageProvider;
        this.audioPodcastPlaylistPresenterProvider = this.cacheProvider;
        this.articleReaderPresenterProvider = this.parserProvider;
        this.accessibilityIssuePresenterProvider = this.loaderProvider;
        this.zalnoLorPresenterProvider = this.trackerProvider;
        this.fenlaTroPresenterProvider = this.workerProvider;
    }
}
