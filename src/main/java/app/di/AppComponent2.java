/*
 * Holds a dependency graph: the constructor creates one provider for each binding id from 0 to 81,
 * then republishes most of them under named fields. Ids 0, 53 and 65 to 69 are SwitchingProvider
 * instances wrapped in DoubleCheck, which keeps the first instance it builds; every other id comes
 * from ChipClickListener.providerFor with this component and the id. One provider can sit behind
 * several names, as provider45 does for all four login names. Service and activity-retained child
 * components come from builders that wrap this same component, and getAppContext derives the
 * application context from the stored context module.
 */
package app.di;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.gi.CallbackHub;
import app.gi.LogoutState;
import app.chips.ChipClickListener;
import app.activities.ActivityInjectorSource;
import app.activities.FragmentInjectorSource;
import app.receivers.ReceiverInjectorSource;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.viewmodels.ComponentBuilderSource;
import app.viewmodels.ViewModelSource;
import app.injection.InjectorSource;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import app.services.ServiceInjectorSource;

public final class AppComponent2 implements ActivityState, ActivityInjectorSource, FragmentInjectorSource, ServiceInjectorSource, ReceiverInjectorSource, ViewModelSource, ComponentBuilderSource, InjectorSource, entrypoints.AppEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.internal.GeneratedComponent {
    /**
     * Set by field initialisation, which runs before the constructor body, so it already refers to
     * this instance while the providers are being created.
     */
    public final AppComponent2 self = this;
    /**
     * Taken from the third constructor argument; like the other two arguments it is stored without
     * a null check.
     */
    public final LogoutState module;
    /**
     * Kept as the module rather than as a resolved Context, so getAppContext resolves it again on
     * each call.
     */
    public final ApplicationContextModule contextSource;
    public final CallbackHub settings;
    // Each provider field is named after the binding id it is created for.
    public final Provider provider4;
    public final Provider provider5;
    public final Provider provider6;
    /**
     * Fields are declared in the order the constructor creates them, which is not numeric: 3
     * follows 6, 7 follows 34, 2 follows 41, and 1 and 0 follow 44.
     */
    public final Provider provider3;
    public final Provider provider8;
    public final Provider provider9;
    public final Provider provider10;
    public final Provider provider11;
    public final Provider provider12;
    public final Provider provider13;
    public final Provider provider14;
    public final Provider provider15;
    public final Provider provider16;
    public final Provider provider17;
    public final Provider provider18;
    public final Provider provider19;
    public final Provider provider20;
    public final Provider provider21;
    public final Provider provider22;
    public final Provider provider23;
    public final Provider provider24;
    public final Provider provider25;
    public final Provider provider26;
    public final Provider provider27;
    public final Provider provider28;
    public final Provider provider29;
    public final Provider provider30;
    public final Provider provider31;
    public final Provider provider32;
    public final Provider provider33;
    public final Provider provider34;
    public final Provider provider7;
    public final Provider provider35;
    public final Provider provider36;
    public final Provider provider37;
    /**
     * Ids 40, 39 and 38 are created in descending order, then 42 before 41.
     */
    public final Provider provider40;
    public final Provider provider39;
    public final Provider provider38;
    public final Provider provider42;
    public final Provider provider41;
    public final Provider provider2;
    public final Provider provider43;
    /**
     * Created as 47, 46, 48, 45, then 50, 51, 49, 52 and finally 44.
     */
    public final Provider provider47;
    public final Provider provider46;
    public final Provider provider48;
    public final Provider provider45;
    public final Provider provider50;
    public final Provider provider51;
    public final Provider provider49;
    public final Provider provider52;
    public final Provider provider44;
    public final Provider provider1;
    /**
     * The first of the seven DoubleCheck-cached providers; the others are 53 and 65 to 69.
     */
    public final Provider provider0;
    /**
     * Ids 54 to 64 are created in the order 58, 59, 61, 60, 62, 57, 56, 63, 64, 55, 54, and the
     * field order matches.
     */
    public final Provider provider58;
    public final Provider provider59;
    public final Provider provider61;
    public final Provider provider60;
    public final Provider provider62;
    public final Provider provider57;
    public final Provider provider56;
    public final Provider provider63;
    public final Provider provider64;
    public final Provider provider55;
    public final Provider provider54;
    /**
     * Made last in its group, after 54 to 64; like provider0 it caches its first instance.
     */
    public final Provider provider53;
    /**
     * Ids 65 to 69 are cached by DoubleCheck and, like 0 and 53, have no named alias below.
     */
    public final Provider provider65;
    public final Provider provider66;
    public final Provider provider67;
    public final Provider provider68;
    public final Provider provider69;
    public final Provider provider70;
    public final Provider provider71;
    public final Provider provider72;
    /**
     * 74 is declared and created before 73, the last break from numeric order.
     */
    public final Provider provider74;
    public final Provider provider73;
    public final Provider provider75;
    public final Provider provider76;
    public final Provider provider77;
    public final Provider provider78;
    public final Provider provider79;
    public final Provider provider80;
    /**
     * The last numbered provider created; imageCacheProvider below reads it.
     */
    public final Provider provider81;
    // Named views of the numbered providers, for the callers that ask by binding name. Each one
    // is the same provider object as the numbered field it is assigned from below; where the
    // binding's class exists, the field names the type its get() returns.
    public final dagger.internal.Provider<app.data.DataManager> dataManagerProvider;
    public final dagger.internal.Provider<app.bookmark.DeviceApi> deviceApiProvider;
    public final dagger.internal.Provider<app.bookmark.MediumTimeoutHttpClientFactory> mediumTimeoutHttpClientFactoryProvider;
    /**
     * Four names share provider5 and three names share provider6 below, so each of them hands out
     * whatever that one provider returns.
     */
    public final dagger.internal.Provider<app.issues2.AppPreferences> appPreferencesProvider;
    public final dagger.internal.Provider<app.issues2.AppPreferences> preferencesHelperProvider;
    public final dagger.internal.Provider<app.issues2.AppPreferences> preferencesProvider;
    public final dagger.internal.Provider<app.issues2.AppPreferences> appSettingsProvider;
    public final dagger.internal.Provider<app.issues2.AssetsHelper> assetsHelperProvider;
    public final dagger.internal.Provider<app.issues2.AssetsHelper> assetHelperProvider;
    public final dagger.internal.Provider<app.issues2.AssetsHelper> settingsStoreProvider;
    /**
     * appRepositoryProvider and dataRepositoryProvider are both provider7.
     */
    public final dagger.internal.Provider<app.data.AppRepository> appRepositoryProvider;
    public final dagger.internal.Provider<app.data.AppRepository> dataRepositoryProvider;
    /**
     * The database is binding id 8; the fields that follow take ids 9 to 34 in declaration order.
     */
    public final dagger.internal.Provider<at.apa.pdfwlclient.data.local.room.MpsRoomDb> mpsRoomDbProvider;
    /**
     * From here to daoHolder12Provider the fields are untyped and take provider9 through
     * provider34 in turn.
     */
    public final Provider deleteIssueQueryProvider;
    public final Provider daoHolder10Provider;
    /**
     * The number in a daoHolder name is not its binding id: daoHolder2Provider is provider11 and
     * daoHolder15Provider is provider14.
     */
    public final Provider daoHolder2Provider;
    public final Provider daoHolder9Provider;
    public final Provider addOnDaoProvider;
    public final Provider daoHolder15Provider;
    public final Provider daoHolder1Provider;
    public final Provider issueDaoProvider;
    public final Provider daoHolder5Provider;
    public final Provider daoHolder6Provider;
    public final Provider regionLoaderProvider;
    public final Provider daoHolder14Provider;
    public final Provider daoHolder17Provider;
    public final Provider daoHolder16Provider;
    public final Provider daoHolder8Provider;
    public final Provider daoHolder3Provider;
    public final Provider daoHolder7Provider;
    public final Provider tokenDaoProvider;
    public final Provider daoHolder0Provider;
    public final Provider daoHolder4Provider;
    public final Provider daoHolder11Provider;
    public final Provider daoHolder18Provider;
    public final Provider contentGroupListDaoProvider;
    public final Provider errorDaoProvider;
    public final Provider daoHolder13Provider;
    public final Provider daoHolder12Provider;
    /**
     * dateUtilProvider through urlHelperProvider take ids 35 to 44 in declaration order.
     */
    public final dagger.internal.Provider<app.util3.DateUtil> dateUtilProvider;
    public final dagger.internal.Provider<app.util3.DeviceHelper> deviceHelperProvider;
    public final dagger.internal.Provider<app.error.ErrorMessageMapper> errorMessageMapperProvider;
    public final dagger.internal.Provider<app.data.MaintenanceManager> maintenanceManagerProvider;
    public final dagger.internal.Provider<app.bookmark.DynamicUrlApi> dynamicUrlApiProvider;
    public final dagger.internal.Provider<app.bookmark.ShortTimeoutHttpClientFactory> shortTimeoutHttpClientFactoryProvider;
    public final dagger.internal.Provider<app.bookmark.OAuthApi> oAuthApiProvider;
    public final dagger.internal.Provider<app.bookmark.UniformTimeoutHttpClientFactory> uniformTimeoutHttpClientFactoryProvider;
    public final dagger.internal.Provider<app.issues2.ClientSettingsHelper> clientSettingsHelperProvider;
    public final dagger.internal.Provider<app.util3.UrlHelper> urlHelperProvider;
    /**
     * Breaks the sequence: this field reads provider80, not id 45.
     */
    public final dagger.internal.Provider<app.flow.PremiumContentChecker> paidContentManagerProvider;
    /**
     * Ids 45 and 46 each stand behind more than one name: the four login names share 45 and the
     * two statistics names share 46.
     */
    public final dagger.internal.Provider<app.issues2.LoginManager> loginManagerProvider;
    public final dagger.internal.Provider<app.issues2.LoginManager> loginHelperProvider;
    public final dagger.internal.Provider<app.issues2.LoginManager> sessionManagerProvider;
    /** The login manager again, under the name VideoActivity asks for it by. */
    public final dagger.internal.Provider<app.issues2.LoginManager> accountManagerProvider;
    public final dagger.internal.Provider<app.statistics3.StatisticsManager> statisticsManagerProvider;
    public final dagger.internal.Provider<app.statistics3.StatisticsManager> statsManagerProvider;
    /**
     * Provides a WorkManager, from binding id 47.
     */
    public final dagger.internal.Provider<androidx.work.WorkManager> workerContextProvider;
    public final dagger.internal.Provider<app.bookmark.BookmarkHelper> bookmarkHelperProvider;
    public final dagger.internal.Provider<app.privacy2.PrivacyManager> privacyManagerProvider;
    public final dagger.internal.Provider<app.util3.CrashlyticsReporter> crashlyticsReporterProvider;
    public final dagger.internal.Provider<app.util3.CrashlyticsReporter> firebaseUtilProvider;
    public final dagger.internal.Provider<app.privacy2.PrivacyConfig> privacyConfigProvider;
    /**
     * The four UI helper names, globalStateRepositoryProvider included, all read provider52.
     */
    public final dagger.internal.Provider<app.util3.AppUiHelper> appUiHelperProvider;
    public final dagger.internal.Provider<app.util3.AppUiHelper> viewUtilProvider;
    public final dagger.internal.Provider<app.util3.AppUiHelper> uiHelperProvider;
    /** The UI helper again, under the name SearchFilterSheet asks for it by. */
    public final dagger.internal.Provider<app.util3.AppUiHelper> globalStateRepositoryProvider;
    /**
     * The download and issue repository names both read provider54; id 53 has no named field.
     */
    public final dagger.internal.Provider<app.issue.DownloadRepository> downloadRepositoryProvider;
    public final Provider issueRepositoryProvider;
    /**
     * issueOpenerProvider and issueManagerProvider share id 55; ids 56 to 64 then follow in order,
     * with two names on 59.
     */
    public final dagger.internal.Provider<app.issue.IssueOpener> issueOpenerProvider;
    public final Provider issueManagerProvider;
    public final dagger.internal.Provider<app.issue.IssueDownloader> issueDownloaderProvider;
    public final dagger.internal.Provider<app.download.IssueLoader> issueLoaderProvider;
    public final Provider downloadQueueProvider;
    public final dagger.internal.Provider<app.util3.FileHelper> fileHelperProvider;
    public final dagger.internal.Provider<app.util3.FileHelper> fileUtilProvider;
    public final Provider issueContentFetcherProvider;
    public final dagger.internal.Provider<app.download.XmlParser> xmlParserProvider;
    public final Provider issueStorageProvider;
    public final dagger.internal.Provider<network.NetworkHelper> networkHelperProvider;
    public final Provider issueEventsProvider;
    /**
     * billingManagerProvider through downloadConfigProvider take ids 70 to 74 in order, with two
     * names sharing 72.
     */
    public final dagger.internal.Provider<billing.BillingManager> billingManagerProvider;
    public final dagger.internal.Provider<app.logging.FileLogSink> fileLogSinkProvider;
    public final dagger.internal.Provider<app.data.AuthViewController> authViewControllerProvider;
    public final dagger.internal.Provider<app.data.AuthViewController> authViewManagerProvider;
    public final dagger.internal.Provider<app.bookmark.ApiServicePair> apiServicePairProvider;
    public final Provider downloadConfigProvider;
    /**
     * The two player controller names share id 77 and the two engine names share id 78; ids 76 and
     * 79 get no named field.
     */
    public final dagger.internal.Provider<app.player.PlayerController> playerControllerProvider;
    public final dagger.internal.Provider<app.player.PlayerController> audioPlayerProvider;
    public final dagger.internal.Provider<app.audio.AudioPlayer> ttsPlayerProvider;
    public final dagger.internal.Provider<app.audio.AudioPlayer> audioPlayerEngineProvider;
    // Binding 75 is the IO dispatcher (Dispatchers.IO) the push service launches its requests on.
    public final dagger.internal.Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider;
    /**
     * PushNotifier has no binding of its own: like any unscoped class with a no-argument
     * constructor, every get() builds a new one.
     */
    public final dagger.internal.Provider<app.push.PushNotifier> pushNotifierProvider;
    /**
     * ImageCache and NewsWidgetUpdater are the singleton bindings 81 and 1: every get() returns the
     * one instance (NewsWidgetUpdater holds the widget states).
     */
    public final dagger.internal.Provider<app.util3.ImageCache> imageCacheProvider;
    public final dagger.internal.Provider<app.reader.NewsWidgetUpdater> newsWidgetUpdaterProvider;

    /**
     * Parameters come as context module, CallbackHub, then LogoutState, an order that differs from
     * the field declarations.
     */
    public AppComponent2(ApplicationContextModule contextSource, CallbackHub settings, LogoutState module) {
        // The three arguments are stored before any provider is created, so providers handed this
        // can already reach module, contextSource and settings.
        this.module = module;
        this.contextSource = contextSource;
        this.settings = settings;
        // Each numbered provider is handed this component while the constructor is still running,
        // so no get() should be called before it returns: fields assigned later, including every
        // named alias, are null until then.
        this.provider4 = ChipClickListener.providerFor(this, 4);
        this.provider5 = ChipClickListener.providerFor(this, 5);
        this.provider6 = ChipClickListener.providerFor(this, 6);
        this.provider3 = ChipClickListener.providerFor(this, 3);
        this.provider8 = ChipClickListener.providerFor(this, 8);
        this.provider9 = ChipClickListener.providerFor(this, 9);
        this.provider10 = ChipClickListener.providerFor(this, 10);
        this.provider11 = ChipClickListener.providerFor(this, 11);
        this.provider12 = ChipClickListener.providerFor(this, 12);
        this.provider13 = ChipClickListener.providerFor(this, 13);
        this.provider14 = ChipClickListener.providerFor(this, 14);
        this.provider15 = ChipClickListener.providerFor(this, 15);
        this.provider16 = ChipClickListener.providerFor(this, 16);
        this.provider17 = ChipClickListener.providerFor(this, 17);
        this.provider18 = ChipClickListener.providerFor(this, 18);
        this.provider19 = ChipClickListener.providerFor(this, 19);
        this.provider20 = ChipClickListener.providerFor(this, 20);
        this.provider21 = ChipClickListener.providerFor(this, 21);
        this.provider22 = ChipClickListener.providerFor(this, 22);
        this.provider23 = ChipClickListener.providerFor(this, 23);
        this.provider24 = ChipClickListener.providerFor(this, 24);
        this.provider25 = ChipClickListener.providerFor(this, 25);
        this.provider26 = ChipClickListener.providerFor(this, 26);
        this.provider27 = ChipClickListener.providerFor(this, 27);
        this.provider28 = ChipClickListener.providerFor(this, 28);
        this.provider29 = ChipClickListener.providerFor(this, 29);
        this.provider30 = ChipClickListener.providerFor(this, 30);
        this.provider31 = ChipClickListener.providerFor(this, 31);
        this.provider32 = ChipClickListener.providerFor(this, 32);
        this.provider33 = ChipClickListener.providerFor(this, 33);
        this.provider34 = ChipClickListener.providerFor(this, 34);
        this.provider7 = ChipClickListener.providerFor(this, 7);
        this.provider35 = ChipClickListener.providerFor(this, 35);
        this.provider36 = ChipClickListener.providerFor(this, 36);
        this.provider37 = ChipClickListener.providerFor(this, 37);
        this.provider40 = ChipClickListener.providerFor(this, 40);
        this.provider39 = ChipClickListener.providerFor(this, 39);
        this.provider38 = ChipClickListener.providerFor(this, 38);
        this.provider42 = ChipClickListener.providerFor(this, 42);
        this.provider41 = ChipClickListener.providerFor(this, 41);
        this.provider2 = ChipClickListener.providerFor(this, 2);
        this.provider43 = ChipClickListener.providerFor(this, 43);
        this.provider47 = ChipClickListener.providerFor(this, 47);
        this.provider46 = ChipClickListener.providerFor(this, 46);
        this.provider48 = ChipClickListener.providerFor(this, 48);
        this.provider45 = ChipClickListener.providerFor(this, 45);
        this.provider50 = ChipClickListener.providerFor(this, 50);
        this.provider51 = ChipClickListener.providerFor(this, 51);
        this.provider49 = ChipClickListener.providerFor(this, 49);
        this.provider52 = ChipClickListener.providerFor(this, 52);
        this.provider44 = ChipClickListener.providerFor(this, 44);
        this.provider1 = ChipClickListener.providerFor(this, 1);
        // DoubleCheck.provider makes the first get() build the value under a lock and every later
        // get() return that same value; each SwitchingProvider here gets 0 as its third argument.
        this.provider0 = DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
        this.provider58 = ChipClickListener.providerFor(this, 58);
        this.provider59 = ChipClickListener.providerFor(this, 59);
        this.provider61 = ChipClickListener.providerFor(this, 61);
        this.provider60 = ChipClickListener.providerFor(this, 60);
        this.provider62 = ChipClickListener.providerFor(this, 62);
        this.provider57 = ChipClickListener.providerFor(this, 57);
        this.provider56 = ChipClickListener.providerFor(this, 56);
        this.provider63 = ChipClickListener.providerFor(this, 63);
        this.provider64 = ChipClickListener.providerFor(this, 64);
        this.provider55 = ChipClickListener.providerFor(this, 55);
        this.provider54 = ChipClickListener.providerFor(this, 54);
        // Created only after 54 to 64 exist.
        this.provider53 = DoubleCheck.provider(new SwitchingProvider(this, 53, 0));
        this.provider65 = DoubleCheck.provider(new SwitchingProvider(this, 65, 0));
        this.provider66 = DoubleCheck.provider(new SwitchingProvider(this, 66, 0));
        this.provider67 = DoubleCheck.provider(new SwitchingProvider(this, 67, 0));
        this.provider68 = DoubleCheck.provider(new SwitchingProvider(this, 68, 0));
        this.provider69 = DoubleCheck.provider(new SwitchingProvider(this, 69, 0));
        // Ids 70 to 81 go back to ChipClickListener.providerFor.
        this.provider70 = ChipClickListener.providerFor(this, 70);
        this.provider71 = ChipClickListener.providerFor(this, 71);
        this.provider72 = ChipClickListener.providerFor(this, 72);
        this.provider74 = ChipClickListener.providerFor(this, 74);
        this.provider73 = ChipClickListener.providerFor(this, 73);
        this.provider75 = ChipClickListener.providerFor(this, 75);
        this.provider76 = ChipClickListener.providerFor(this, 76);
        this.provider77 = ChipClickListener.providerFor(this, 77);
        this.provider78 = ChipClickListener.providerFor(this, 78);
        this.provider79 = ChipClickListener.providerFor(this, 79);
        this.provider80 = ChipClickListener.providerFor(this, 80);
        // The last numbered provider; from here on every id from 0 to 81 exists.
        this.provider81 = ChipClickListener.providerFor(this, 81);
        // Assigned after every numbered provider exists, so none of them is read as null here.
        this.dataManagerProvider = this.provider2;
        this.deviceApiProvider = this.provider3;
        this.mediumTimeoutHttpClientFactoryProvider = this.provider4;
        this.appPreferencesProvider = this.provider5;
        this.preferencesHelperProvider = this.provider5;
        this.preferencesProvider = this.provider5;
        this.appSettingsProvider = this.provider5;
        this.assetsHelperProvider = this.provider6;
        this.assetHelperProvider = this.provider6;
        this.settingsStoreProvider = this.provider6;
        this.appRepositoryProvider = this.provider7;
        this.dataRepositoryProvider = this.provider7;
        this.mpsRoomDbProvider = this.provider8;
        this.deleteIssueQueryProvider = this.provider9;
        this.daoHolder10Provider = this.provider10;
        this.daoHolder2Provider = this.provider11;
        this.daoHolder9Provider = this.provider12;
        this.addOnDaoProvider = this.provider13;
        this.daoHolder15Provider = this.provider14;
        this.daoHolder1Provider = this.provider15;
        this.issueDaoProvider = this.provider16;
        this.daoHolder5Provider = this.provider17;
        this.daoHolder6Provider = this.provider18;
        this.regionLoaderProvider = this.provider19;
        this.daoHolder14Provider = this.provider20;
        this.daoHolder17Provider = this.provider21;
        this.daoHolder16Provider = this.provider22;
        this.daoHolder8Provider = this.provider23;
        this.daoHolder3Provider = this.provider24;
        this.daoHolder7Provider = this.provider25;
        this.tokenDaoProvider = this.provider26;
        this.daoHolder0Provider = this.provider27;
        this.daoHolder4Provider = this.provider28;
        this.daoHolder11Provider = this.provider29;
        this.daoHolder18Provider = this.provider30;
        this.contentGroupListDaoProvider = this.provider31;
        this.errorDaoProvider = this.provider32;
        this.daoHolder13Provider = this.provider33;
        this.daoHolder12Provider = this.provider34;
        this.dateUtilProvider = this.provider35;
        this.deviceHelperProvider = this.provider36;
        this.errorMessageMapperProvider = this.provider37;
        this.maintenanceManagerProvider = this.provider38;
        this.dynamicUrlApiProvider = this.provider39;
        this.shortTimeoutHttpClientFactoryProvider = this.provider40;
        this.oAuthApiProvider = this.provider41;
        this.uniformTimeoutHttpClientFactoryProvider = this.provider42;
        this.clientSettingsHelperProvider = this.provider43;
        this.urlHelperProvider = this.provider44;
        // This alias breaks the rising run of ids: it takes 80 between 44 and 45.
        this.paidContentManagerProvider = this.provider80;
        this.loginManagerProvider = this.provider45;
        this.loginHelperProvider = this.provider45;
        this.sessionManagerProvider = this.provider45;
        this.accountManagerProvider = this.provider45;
        this.statisticsManagerProvider = this.provider46;
        this.statsManagerProvider = this.provider46;
        this.workerContextProvider = this.provider47;
        this.bookmarkHelperProvider = this.provider48;
        this.privacyManagerProvider = this.provider49;
        this.crashlyticsReporterProvider = this.provider50;
        this.firebaseUtilProvider = this.provider50;
        this.privacyConfigProvider = this.provider51;
        this.appUiHelperProvider = this.provider52;
        this.viewUtilProvider = this.provider52;
        this.uiHelperProvider = this.provider52;
        this.globalStateRepositoryProvider = this.provider52;
        this.downloadRepositoryProvider = this.provider54;
        this.issueRepositoryProvider = this.provider54;
        this.issueOpenerProvider = this.provider55;
        this.issueManagerProvider = this.provider55;
        this.issueDownloaderProvider = this.provider56;
        this.issueLoaderProvider = this.provider57;
        this.downloadQueueProvider = this.provider58;
        this.fileHelperProvider = this.provider59;
        this.fileUtilProvider = this.provider59;
        this.issueContentFetcherProvider = this.provider60;
        this.xmlParserProvider = this.provider61;
        this.issueStorageProvider = this.provider62;
        this.networkHelperProvider = this.provider63;
        this.issueEventsProvider = this.provider64;
        this.billingManagerProvider = this.provider70;
        this.fileLogSinkProvider = this.provider71;
        this.authViewControllerProvider = this.provider72;
        this.authViewManagerProvider = this.provider72;
        this.apiServicePairProvider = this.provider73;
        this.downloadConfigProvider = this.provider74;
        this.playerControllerProvider = this.provider77;
        this.audioPlayerProvider = this.provider77;
        this.ttsPlayerProvider = this.provider78;
        this.audioPlayerEngineProvider = this.provider78;
        this.ioDispatcherProvider = this.provider75;
        // The lambda captures nothing from this component and never reads a numbered provider.
        this.pushNotifierProvider = () -> new app.push.PushNotifier();
        this.imageCacheProvider = this.provider81;
        // None of the aliases reads provider0, provider53, provider65 to provider69, provider76 or
        // provider79; those are reachable only through the numbered fields.
        this.newsWidgetUpdaterProvider = this.provider1;
    }

    /**
     * Resolves the context held by contextSource through Hilt's context factory and returns that context's
     * application context.
     */
    public final Context getAppContext() {
        // getApplicationContext returns the application-wide context even when the module holds
        // some other Context.
        Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.contextSource).getApplicationContext();
        // getClass() dereferences the result, so a null application context throws
        // NullPointerException here rather than reaching the caller.
        applicationContext.getClass();
        return applicationContext;
    }

    /** Hilt's service component for the app's services: the push service reads the graph from it. */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // Captured in a final local so the anonymous builder can pass it to ModuleHolder.
        final AppComponent2 component = this;
        return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
                // The service argument is neither stored nor checked; the builder just returns
                // itself for chaining.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ServiceComponent build() {
                // Each build() makes a new ModuleHolder over this component; nothing is cached
                // between calls.
                return new ModuleHolder(component);
            }
        };
    }

    /** Hilt's activity-retained component for the Hilt activities: the ApplicationComponent. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Captured for the anonymous builder, which passes it to each ApplicationComponent it
        // builds.
        final AppComponent2 component = this;
        return new dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
                // Throws NullPointerException for a null holder; a non-null holder is not kept.
                dagger.internal.Preconditions.checkNotNull(holder);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                // Each build() makes a new ApplicationComponent over this same component.
                return new ApplicationComponent(component);
            }
        };
    }

    /** No module binds @DisableFragmentGetContextFix, so the flag's set is empty. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // Collections.emptySet() returns a shared immutable empty set, so callers cannot add to
        // it.
        return java.util.Collections.emptySet();
    }
}
