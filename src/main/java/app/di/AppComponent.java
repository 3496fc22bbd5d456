package app.di;

import app.gi.BrowserIntentFactory;

/**
 * Holds one provider per group 1 binding of ProviderFactory. Fields take caseIds 0 to 18 in
 * declaration order, each wrapped by vn.a_2.a.
 */
public final class AppComponent {

    /**
     * Assigned before any provider, and read back by group 1 case 2 through the self reference
     * passed below.
     */
    public final BrowserIntentFactory scopeHolder;

            public final vn.c_2 rootProvider;

            public final vn.c_2 pageProvider;

            public final vn.c_2 contextProvider;

            public final vn.c_2 scheduleProvider;

            public final vn.c_2 networkProvider;

            public final vn.c_2 storageProvider;

            public final vn.c_2 cacheProvider;

            public final vn.c_2 parserProvider;

            public final vn.c_2 loaderProvider;

            public final vn.c_2 repositoryProvider;

            public final vn.c_2 settingsProvider;

            public final vn.c_2 sessionProvider;

            public final vn.c_2 eventProvider;

            public final vn.c_2 trackerProvider;

            public final vn.c_2 dispatchProvider;

            public final vn.c_2 workerProvider;

            public final vn.c_2 dbProvider;

            public final vn.c_2 authProvider;

            public final vn.c_2 billingProvider;

    public final AppComponent2 appComponent;

    /**
     * self is handed out while the constructor still runs; a field read through it before its
     * assignment below would still be null.
     */
    public final AppComponent self = this;

    public AppComponent(AppComponent2 appComponent) {
        this.appComponent = appComponent;
        this.scopeHolder = new BrowserIntentFactory(6);
        // Field names don't name the bindings; the caseId does. rootProvider yields
        // SplashPresenter, pageProvider VideoLoader and billingProvider PaymentProductsHandler.
        this.rootProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 0, 1));
        this.pageProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 1, 1));
        this.contextProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 2, 1));
        this.scheduleProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 3, 1));
        this.networkProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 4, 1));
        this.storageProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 5, 1));
        this.cacheProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 6, 1));
        this.parserProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 7, 1));
        this.loaderProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 8, 1));
        this.repositoryProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 9, 1));
        this.settingsProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 10, 1));
        this.sessionProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 11, 1));
        this.eventProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 12, 1));
        this.trackerProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 13, 1));
        this.dispatchProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 14, 1));
        this.workerProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 15, 1));
        this.dbProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 16, 1));
        this.authProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 17, 1));
        this.billingProvider =
                vn.a_2.a(new ProviderFactory(appComponent, self, 18, 1));
    }
}
