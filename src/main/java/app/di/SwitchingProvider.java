/*
 * Builds the application's bindings on demand: one provider object is fixed to a (group, index)
 * pair and get() turns that pair into a single object. Group 0 holds the shared services, such as
 * preferences, HTTP clients and Retrofit services, the Room database and its DAOs, and the
 * managers and helpers built on them. Every other group value holds the view models. Most cases
 * fetch their dependencies through the provider fields of the owning AppComponent2, so one request
 * can set off a chain of others. For example, a NewsWidgetUpdater request pulls in DataManager and
 * UrlHelper, and UrlHelper in turn pulls in the login, statistics and privacy managers. An unknown
 * index raises AssertionError.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.bookmark.ApiServicePair;
import app.bookmark.BookmarkHelper;
import app.bookmark.ClientHolderCallFactory;
import app.bookmark.DeviceApi;
import app.bookmark.DynamicUrlApi;
import app.bookmark.MediumTimeoutHttpClientFactory;
import app.bookmark.OAuthApi;
import app.bookmark.ShortTimeoutHttpClientFactory;
import app.bookmark.UniformTimeoutHttpClientFactory;

import app.dorlanor.DorlaNorViewModel;
import app.audio.AudioPlayer;
import app.data.AppRepository;
import app.data.AuthViewController;
import app.data.DataManager;
import app.data.MaintenanceManager;
import app.data.dao.AddOnDao;
import app.data.dao.ContentGroupListDao;
import app.data.dao.DaoHolder0;
import app.data.dao.DaoHolder1;
import app.data.dao.DaoHolder10;
import app.data.dao.DaoHolder11;
import app.data.dao.DaoHolder12;
import app.data.dao.DaoHolder13;
import app.data.dao.DaoHolder14;
import app.data.dao.DaoHolder15;
import app.data.dao.DaoHolder16;
import app.data.dao.DaoHolder17;
import app.data.dao.DaoHolder18;
import app.data.dao.DaoHolder2;
import app.data.dao.DaoHolder3;
import app.data.dao.DaoHolder4;
import app.data.dao.DaoHolder5;
import app.data.dao.DaoHolder6;
import app.data.dao.DaoHolder7;
import app.data.dao.DaoHolder8;
import app.data.dao.DaoHolder9;
import app.data.dao.DeleteIssueQuery;
import app.data.dao.ErrorDao;
import app.data.dao.IssueDao;
import app.data.dao.RegionLoader;
import app.data.dao.TokenDao;
import app.error.ErrorMessageMapper;
import app.flow.PremiumContentChecker;
import app.fenlatro.FenlaTroViewModel;
import app.issue.IssueDownloader;
import app.issue.IssueOpener;
import app.issues.StateViewModel;
import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;
import app.issues2.ClientSettingsHelper;
import app.issues2.LoginManager;
import app.logging.FileLogSink;
import app.gi.CallbackHub;
import app.gi.LogoutState;
import app.pdf2.PdfViewModel;
import app.player.PlayerController;
import app.privacy2.PrivacyConfig;
import app.privacy2.PrivacyManager;
import app.statistics3.StatisticsManager;
import app.stats.StatsIssueLogger;
import apa.statistics.StatisticsTracker;
import app.util3.AppUiHelper;
import app.util3.ImageCache;
import app.util3.CrashlyticsReporter;
import app.util3.DateUtil;
import app.util3.DeviceHelper;
import app.util3.DiagnosticsReport;
import app.util3.FileHelper;
import app.util3.UrlHelper;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb;

import billing.BillingManager;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import retrofit2.Converter;

import download.DownloadConfigStore;
import download.DownloadSettings;

import events.IssueEvents;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import okhttp3.MediaType;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.Objects;


import app.download.IssueParser;
import app.download.IssueLoader;
import app.download.DownloadTracker;
import app.download.XmlParser;

import network.NetworkHelper;

import talvazo.SubscriptionViewModel;


import printing.PrintHelper;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;


import slideshow.SlideshowViewModel;

import app.reader.NewsWidgetUpdater;


import androidx.work.WorkManager;

/**
 * Builds the component's bindings by index: group 0 creates the shared services,
 * any other group creates the view models.
 */
public final class SwitchingProvider implements Provider {
    /**
     * Picks the outer switch in get(). Zero chooses the service bindings and any other value
     * chooses the view-model bindings. It is final, so a given instance always builds from the
     * same table.
     */
    public final int group;
    /**
     * Owner of every dependency this provider reads. Each case goes through its provider fields,
     * its module and settings fields, and its contextSource, so what a case returns depends on how
     * those fields are set up.
     */
    public final AppComponent2 component;
    /**
     * Chooses the case inside the selected group. Group 0 accepts 0 to 81 and the other groups
     * accept 0 to 5. Any other value makes get() throw AssertionError carrying the index.
     */
    public final int index;

    /**
     * The parameter order is (component, index, group), which is not the order in which the fields
     * are declared. Swapping the two ints at a call site still compiles but picks another binding.
     * For example, (c, 1, 0) builds the news widget updater, while (c, 0, 1) builds the
     * subscription view model.
     */
    public SwitchingProvider(AppComponent2 delegate, int index, int group) {
        this.group = group;
        this.component = delegate;
        this.index = index;
    }

    /**
     * Nothing in this method caches. Most cases construct a fresh object on each call, and a few
     * hand back an object obtained elsewhere. So any single-instance behaviour has to come from
     * whatever wraps this provider. The result is typed Object, and callers cast it to the type
     * bound at this (group, index).
     */
    @Override
    public final Object get() {
        // Read into a local once. Every case reaches its dependencies and the context source
        // through this reference.
        AppComponent2 owner = this.component;
        switch (this.group) {
            case 0: {
                // The static database factory is read on every group 0 call, although only the
                // database case and the DAO cases use it.
                MpsRoomDb.DatabaseFactory databaseFactory = MpsRoomDb.databaseFactory;
                int index = this.index;
                switch (index) {
                    case 0: {
                        // This case builds no service. It returns an IndexedHolder made from this
                        // provider and slot 0. Index 53 does the same with slot 1, and indexes 65
                        // to 69 use slots 2 to 6.
                        return new IndexedHolder(this, 0);
                    }
                    case 1: {
                        // The widget updater needs UrlHelper, and UrlHelper's own case needs the
                        // login, statistics, privacy and UI helpers. So the first request here can
                        // build a large part of the graph before this constructor runs.
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        ClientSettingsHelper clientSettings = (ClientSettingsHelper) owner.clientSettingsHelperProvider.get();
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        UrlHelper urlHelper = (UrlHelper) owner.urlHelperProvider.get();
                        // Calling getClass() on a reference is used as a null check, because a
                        // null from any provider throws NullPointerException here before the
                        // constructor runs. The module is checked too, even though the constructor
                        // never receives it. The same pattern recurs through group 0.
                        module.getClass();
                        dataManager.getClass();
                        preferences.getClass();
                        clientSettings.getClass();
                        dateUtil.getClass();
                        urlHelper.getClass();
                        return new NewsWidgetUpdater(application, dataManager, preferences, clientSettings, dateUtil, urlHelper);
                    }
                    case 2: {
                        // DataManager pulls in the repository, DateUtil and MaintenanceManager.
                        // DateUtil and MaintenanceManager each take AppRepository as well, so the
                        // repository provider is asked several times while one DataManager is
                        // built. Whether those calls share one repository is decided by that
                        // provider.
                        CallbackHub settings = owner.settings;
                        DeviceApi deviceApi = (DeviceApi) owner.deviceApiProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        AppRepository repository = (AppRepository) owner.appRepositoryProvider.get();
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        DeviceHelper deviceHelper = (DeviceHelper) owner.deviceHelperProvider.get();
                        ErrorMessageMapper errorMapper = (ErrorMessageMapper) owner.errorMessageMapperProvider.get();
                        MaintenanceManager maintenance = (MaintenanceManager) owner.maintenanceManagerProvider.get();
                        OAuthApi oAuthApi = (OAuthApi) owner.oAuthApiProvider.get();
                        deviceApi.getClass();
                        preferences.getClass();
                        repository.getClass();
                        dateUtil.getClass();
                        assets.getClass();
                        deviceHelper.getClass();
                        errorMapper.getClass();
                        maintenance.getClass();
                        oAuthApi.getClass();
                        // The argument order follows DataManager's constructor, not the fetch
                        // order above: the error mapper comes first and the preferences come last.
                        // Keep these positions in step with that signature.
                        return new DataManager(errorMapper, repository, dateUtil, deviceApi, assets, deviceHelper, maintenance, oAuthApi, preferences);
                    }
                    case 3: {
                        CallbackHub settings = owner.settings;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        MediumTimeoutHttpClientFactory clientFactory = (MediumTimeoutHttpClientFactory) owner.mediumTimeoutHttpClientFactoryProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        // This case also null-checks settings, which the Retrofit cases for
                        // DynamicUrlApi and OAuthApi do not do.
                        settings.getClass();
                        clientFactory.getClass();
                        preferences.getClass();
                        assets.getClass();
                        ClientHolderCallFactory callFactory = clientFactory.callFactory;
                        // A new OkHttpClient is built on every call, from the Application, the
                        // preferences and the assets helper. It is stored in the factory's
                        // ClientHolderCallFactory, replacing any client an earlier call had stored
                        // in that same object.
                        OkHttpClient client = MediumTimeoutHttpClientFactory.createClient(application, preferences, assets);
                        callFactory.getClass();
                        callFactory.client = client;
                        Json json = ApiJson.create();
                        Retrofit.Builder builder = new Retrofit.Builder();
                        // Retrofit rejects a base URL whose path does not end in '/'. A bare host
                        // like this one parses with the path '/', so the builder accepts it. Here
                        // the base URL is set before the call factory; the other two Retrofit
                        // cases set them in the opposite order, and Retrofit.Builder accepts
                        // either order.
                        builder.baseUrl("https://backend.example");
                        ClientHolderCallFactory builderCallFactory = clientFactory.callFactory;
                        // The same callFactory field is read a second time. If it were null,
                        // getClass() above would already have thrown, so this requireNonNull, with
                        // its message "factory == null", only restates that precondition.
                        Objects.requireNonNull(builderCallFactory, "factory == null");
                        builder.callFactory(builderCallFactory);
                        MediaType.Companion mediaTypeCompanion = MediaType.Companion;
                        // Bodies are converted with kotlinx.serialization through the Json
                        // instance from ApiJson.create(), labelled with the application/json media
                        // type. MediaType's get throws IllegalArgumentException on a malformed
                        // type string, so the literal must stay a valid media type.
                        Converter.Factory converterFactory = retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(json, mediaTypeCompanion.get("application/json"));
                        builder.addConverterFactory(converterFactory);
                        // Retrofit's create returns a proxy that implements the interface. It is
                        // held as Object, null-checked with getClass(), and only then cast to
                        // DeviceApi.
                        Object service = builder.build().create(DeviceApi.class);
                        service.getClass();
                        return (DeviceApi) service;
                    }
                    case 4: {
                        CallbackHub settings = owner.settings;
                        // Returns a fresh factory. The DeviceApi case obtains a factory through
                        // mediumTimeoutHttpClientFactoryProvider and writes a newly built client
                        // into its callFactory field.
                        return new MediumTimeoutHttpClientFactory();
                    }
                    case 5: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        // Preferences depend only on the Application, so building them never
                        // triggers another binding. Many cases below fetch them, often more than
                        // once per object.
                        return new AppPreferences(application);
                    }
                    case 6: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        // Like the preferences, the assets helper needs only the Application and
                        // has no other dependencies.
                        return new AssetsHelper(application);
                    }
                    case 7: {
                        CallbackHub settings = owner.settings;
                        // The repository takes the database plus 26 DAO-style objects, each
                        // fetched through its own provider. All 27 are null-checked below before
                        // any constructor runs, so a single null provider result stops the whole
                        // repository from being built.
                        MpsRoomDb db = (MpsRoomDb) owner.mpsRoomDbProvider.get();
                        DeleteIssueQuery deleteIssueQuery = (DeleteIssueQuery) owner.deleteIssueQueryProvider.get();
                        DaoHolder10 daoHolder10 = (DaoHolder10) owner.daoHolder10Provider.get();
                        DaoHolder2 daoHolder2 = (DaoHolder2) owner.daoHolder2Provider.get();
                        DaoHolder9 daoHolder9 = (DaoHolder9) owner.daoHolder9Provider.get();
                        AddOnDao addOnDao = (AddOnDao) owner.addOnDaoProvider.get();
                        DaoHolder15 daoHolder15 = (DaoHolder15) owner.daoHolder15Provider.get();
                        DaoHolder1 daoHolder1 = (DaoHolder1) owner.daoHolder1Provider.get();
                        IssueDao issueDao = (IssueDao) owner.issueDaoProvider.get();
                        DaoHolder5 daoHolder5 = (DaoHolder5) owner.daoHolder5Provider.get();
                        DaoHolder6 daoHolder6 = (DaoHolder6) owner.daoHolder6Provider.get();
                        RegionLoader regionLoader = (RegionLoader) owner.regionLoaderProvider.get();
                        DaoHolder14 daoHolder14 = (DaoHolder14) owner.daoHolder14Provider.get();
                        DaoHolder17 daoHolder17 = (DaoHolder17) owner.daoHolder17Provider.get();
                        DaoHolder16 daoHolder16 = (DaoHolder16) owner.daoHolder16Provider.get();
                        DaoHolder8 daoHolder8 = (DaoHolder8) owner.daoHolder8Provider.get();
                        DaoHolder3 daoHolder3 = (DaoHolder3) owner.daoHolder3Provider.get();
                        DaoHolder7 daoHolder7 = (DaoHolder7) owner.daoHolder7Provider.get();
                        TokenDao tokenDao = (TokenDao) owner.tokenDaoProvider.get();
                        DaoHolder0 daoHolder0 = (DaoHolder0) owner.daoHolder0Provider.get();
                        DaoHolder4 daoHolder4 = (DaoHolder4) owner.daoHolder4Provider.get();
                        DaoHolder11 daoHolder11 = (DaoHolder11) owner.daoHolder11Provider.get();
                        DaoHolder18 daoHolder18 = (DaoHolder18) owner.daoHolder18Provider.get();
                        ContentGroupListDao contentGroupListDao = (ContentGroupListDao) owner.contentGroupListDaoProvider.get();
                        ErrorDao errorDao = (ErrorDao) owner.errorDaoProvider.get();
                        DaoHolder13 daoHolder13 = (DaoHolder13) owner.daoHolder13Provider.get();
                        DaoHolder12 daoHolder12 = (DaoHolder12) owner.daoHolder12Provider.get();
                        db.getClass();
                        deleteIssueQuery.getClass();
                        daoHolder10.getClass();
                        daoHolder2.getClass();
                        daoHolder9.getClass();
                        addOnDao.getClass();
                        daoHolder15.getClass();
                        daoHolder1.getClass();
                        issueDao.getClass();
                        daoHolder5.getClass();
                        daoHolder6.getClass();
                        regionLoader.getClass();
                        daoHolder14.getClass();
                        daoHolder17.getClass();
                        daoHolder16.getClass();
                        daoHolder8.getClass();
                        daoHolder3.getClass();
                        daoHolder7.getClass();
                        tokenDao.getClass();
                        daoHolder0.getClass();
                        daoHolder4.getClass();
                        daoHolder11.getClass();
                        daoHolder18.getClass();
                        contentGroupListDao.getClass();
                        errorDao.getClass();
                        daoHolder13.getClass();
                        daoHolder12.getClass();
                        // The arguments follow the AppRepository constructor, not the fetch order
                        // above. Each argument's position is set by the
                        // AppRepository constructor's parameter order. Reorder them only together
                        // with that signature.
                        return new AppRepository(db, deleteIssueQuery, daoHolder11, daoHolder2, daoHolder9, addOnDao, daoHolder13, daoHolder1, issueDao, daoHolder5, daoHolder6, regionLoader, daoHolder14, daoHolder17, daoHolder16, daoHolder8, daoHolder3, daoHolder7, tokenDao, daoHolder0, daoHolder4, daoHolder15, daoHolder18, contentGroupListDao, errorDao, daoHolder12, daoHolder10);
                    }
                    case 8: {
                        CallbackHub settings = owner.settings;
                        // Returns the database object itself. The DAO cases below call getDatabase
                        // again instead of reading mpsRoomDbProvider, so whether they share this
                        // instance is decided by getDatabase.
                        return databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource));
                    }
                    case 9: {
                        CallbackHub settings = owner.settings;
                        // Cases 9 to 34 all follow one pattern. Each opens the database through
                        // the factory, takes one DAO from it, passes it through
                        // Preconditions.checkNotNullFromProvides and returns it.
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDeleteIssueQuery();
                        // checkNotNullFromProvides throws NullPointerException with Dagger's
                        // message about returning null from a non-nullable @Provides method. The
                        // DAO accessor's result is returned as is, unchanged.
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 10: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder10();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 11: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder2();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 12: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder9();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 13: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getAddOnDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 14: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder15();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 15: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder1();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 16: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getIssueDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 17: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder5();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 18: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder6();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 19: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getRegionLoader();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 20: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder14();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 21: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder17();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 22: {
                        CallbackHub settings = owner.settings;
                        // Unlike the neighbouring DAO cases, this one passes getDatabase the
                        // context from owner.getAppContext() instead of the Application taken from
                        // contextSource.
                        Object dao = databaseFactory.getDatabase(owner.getAppContext()).getDaoHolder16();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 23: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder8();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 24: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder3();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 25: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder7();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 26: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getTokenDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 27: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder0();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 28: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder4();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 29: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder11();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 30: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder18();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 31: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getContentGroupListDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 32: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getErrorDao();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 33: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder13();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 34: {
                        CallbackHub settings = owner.settings;
                        Object dao = databaseFactory.getDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource)).getDaoHolder12();
                        Preconditions.checkNotNullFromProvides(dao);
                        return dao;
                    }
                    case 35: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        // DateUtil takes the repository, and the repository's construction above
                        // uses only the database and DAOs. So this fetch does not lead back to
                        // DateUtil. DataManager, ErrorMessageMapper and XmlParser all take
                        // DateUtil in turn.
                        AppRepository repository = (AppRepository) owner.appRepositoryProvider.get();
                        preferences.getClass();
                        repository.getClass();
                        return new DateUtil(application, preferences, repository);
                    }
                    case 36: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        preferences.getClass();
                        // DeviceHelper has a no-argument constructor, and its app and prefs fields
                        // are filled in afterwards. The preferences null check therefore runs
                        // before the object exists, and the helper is returned only after both
                        // fields are set.
                        DeviceHelper deviceHelper = new DeviceHelper();
                        deviceHelper.app = application;
                        deviceHelper.prefs = preferences;
                        return deviceHelper;
                    }
                    case 37: {
                        CallbackHub settings = owner.settings;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        dateUtil.getClass();
                        // The error mapper needs DateUtil, so its first build also builds the
                        // repository chain that DateUtil depends on.
                        return new ErrorMessageMapper(application, dateUtil);
                    }
                    case 38: {
                        LogoutState module = owner.module;
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        // The maintenance manager needs a DynamicUrlApi. In this switch that type
                        // is built by the short-timeout Retrofit case, whose base URL is
                        // localhost.
                        DynamicUrlApi dynamicUrlApi = (DynamicUrlApi) owner.dynamicUrlApiProvider.get();
                        AppRepository repository = (AppRepository) owner.appRepositoryProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        preferences.getClass();
                        dynamicUrlApi.getClass();
                        repository.getClass();
                        assets.getClass();
                        return new MaintenanceManager(preferences, dynamicUrlApi, repository, assets);
                    }
                    case 39: {
                        CallbackHub settings = owner.settings;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        ShortTimeoutHttpClientFactory clientFactory = (ShortTimeoutHttpClientFactory) owner.shortTimeoutHttpClientFactoryProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        clientFactory.getClass();
                        preferences.getClass();
                        ClientHolderCallFactory callFactory = clientFactory.callFactory;
                        // This builds the same kind of service as the DeviceApi case, but from the
                        // short-timeout factory. Its client is created from the Application and
                        // the preferences only, without the assets helper.
                        OkHttpClient client = ShortTimeoutHttpClientFactory.createClient(application, preferences);
                        callFactory.getClass();
                        callFactory.client = client;
                        Json json = ApiJson.create();
                        Retrofit.Builder builder = new Retrofit.Builder();
                        ClientHolderCallFactory builderCallFactory = clientFactory.callFactory;
                        Objects.requireNonNull(builderCallFactory, "factory == null");
                        builder.callFactory(builderCallFactory);
                        // Retrofit resolves relative endpoint paths against this base URL. Any
                        // DynamicUrlApi method that has to reach a server other than localhost
                        // must therefore supply an absolute URL.
                        builder.baseUrl("http://localhost/");
                        MediaType.Companion mediaTypeCompanion = MediaType.Companion;
                        Converter.Factory converterFactory = retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(json, mediaTypeCompanion.get("application/json"));
                        builder.addConverterFactory(converterFactory);
                        Object service = builder.build().create(DynamicUrlApi.class);
                        service.getClass();
                        return (DynamicUrlApi) service;
                    }
                    case 40: {
                        CallbackHub settings = owner.settings;
                        return new ShortTimeoutHttpClientFactory();
                    }
                    case 41: {
                        CallbackHub settings = owner.settings;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        UniformTimeoutHttpClientFactory clientFactory = (UniformTimeoutHttpClientFactory) owner.uniformTimeoutHttpClientFactoryProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        clientFactory.getClass();
                        preferences.getClass();
                        ClientHolderCallFactory callFactory = clientFactory.callFactory;
                        // OAuthApi gets its own client from the uniform-timeout factory. As in the
                        // DynamicUrlApi case, this client is built without the assets helper, and
                        // the service uses the localhost base URL.
                        OkHttpClient client = UniformTimeoutHttpClientFactory.createClient(application, preferences);
                        callFactory.getClass();
                        callFactory.client = client;
                        Json json = ApiJson.create();
                        Retrofit.Builder builder = new Retrofit.Builder();
                        ClientHolderCallFactory builderCallFactory = clientFactory.callFactory;
                        Objects.requireNonNull(builderCallFactory, "factory == null");
                        builder.callFactory(builderCallFactory);
                        builder.baseUrl("http://localhost/");
                        MediaType.Companion mediaTypeCompanion = MediaType.Companion;
                        Converter.Factory converterFactory = retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(json, mediaTypeCompanion.get("application/json"));
                        builder.addConverterFactory(converterFactory);
                        Object service = builder.build().create(OAuthApi.class);
                        service.getClass();
                        // The returned proxy routes its calls through the uniform-timeout
                        // factory's ClientHolderCallFactory, which now holds the client created in
                        // this call.
                        return (OAuthApi) service;
                    }
                    case 42: {
                        CallbackHub settings = owner.settings;
                        return new UniformTimeoutHttpClientFactory();
                    }
                    case 43: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        // The client-settings helper needs only the Application, and it is fetched
                        // by the widget updater, the login flow, billing and several view models.
                        return new ClientSettingsHelper(application);
                    }
                    case 44: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        // UrlHelper depends on ten objects. LoginManager, StatisticsManager and
                        // PrivacyManager each bring further chains with them, so this is one of
                        // the heaviest bindings to build the first time. The widget updater and
                        // AuthViewController both depend on it.
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        ClientSettingsHelper clientSettings = (ClientSettingsHelper) owner.clientSettingsHelperProvider.get();
                        LoginManager loginManager = (LoginManager) owner.loginManagerProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        PrivacyManager privacyManager = (PrivacyManager) owner.privacyManagerProvider.get();
                        AppUiHelper appUiHelper = (AppUiHelper) owner.appUiHelperProvider.get();
                        dataManager.getClass();
                        preferences.getClass();
                        assets.getClass();
                        clientSettings.getClass();
                        loginManager.getClass();
                        statisticsManager.getClass();
                        dateUtil.getClass();
                        privacyManager.getClass();
                        appUiHelper.getClass();
                        return new UrlHelper(application, dataManager, preferences, assets, clientSettings, loginManager, statisticsManager, dateUtil, privacyManager, appUiHelper);
                    }
                    case 45: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        // LoginManager takes BookmarkHelper, and BookmarkHelper takes
                        // StatisticsManager. So building the login manager also requires the
                        // statistics manager and the DataManager it uses.
                        BookmarkHelper bookmarkHelper = (BookmarkHelper) owner.bookmarkHelperProvider.get();
                        dataManager.getClass();
                        statisticsManager.getClass();
                        preferences.getClass();
                        assets.getClass();
                        bookmarkHelper.getClass();
                        return new LoginManager(application, dataManager, statisticsManager, preferences, assets, bookmarkHelper);
                    }
                    case 46: {
                        // No getClass() checks run in this case. The assets helper, the
                        // preferences and WorkManager are each fetched three separate times, once
                        // for each object that receives them: the issue logger and the tracker
                        // built inline here, and the manager itself. Those objects share instances
                        // only if the providers return the same one.
                        Context context = owner.getAppContext();
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        WorkManager workerContext = (WorkManager) owner.workerContextProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        AssetsHelper loggerAssets = (AssetsHelper) owner.assetsHelperProvider.get();
                        AppPreferences loggerPreferences = (AppPreferences) owner.appPreferencesProvider.get();
                        WorkManager loggerWorkerContext = (WorkManager) owner.workerContextProvider.get();
                        StatsIssueLogger issueLogger = new StatsIssueLogger(loggerAssets, loggerPreferences, loggerWorkerContext);
                        Context trackerContext = owner.getAppContext();
                        AssetsHelper trackerAssets = (AssetsHelper) owner.assetsHelperProvider.get();
                        AppPreferences trackerPreferences = (AppPreferences) owner.appPreferencesProvider.get();
                        WorkManager trackerWorkerContext = (WorkManager) owner.workerContextProvider.get();
                        StatisticsTracker tracker = new StatisticsTracker(trackerContext, trackerAssets, trackerPreferences, trackerWorkerContext);
                        // The two helpers built inline above are passed last, after the context,
                        // data manager, date util, WorkManager and preferences, in the order the
                        // constructor expects.
                        return new StatisticsManager(context, dataManager, dateUtil, workerContext, preferences, issueLogger, tracker);
                    }
                    case 47: {
                        CallbackHub settings = owner.settings;
                        WorkManager workerContext = WorkManager.getInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource));
                        // WorkManager comes from its static getInstance, not from a constructor.
                        // A null result throws NullPointerException here.
                        workerContext.getClass();
                        return workerContext;
                    }
                    case 48: {
                        LogoutState module = owner.module;
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        dataManager.getClass();
                        preferences.getClass();
                        dateUtil.getClass();
                        statisticsManager.getClass();
                        return new BookmarkHelper(dataManager, preferences, dateUtil, statisticsManager);
                    }
                    case 49: {
                        Context context = owner.getAppContext();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        CrashlyticsReporter crashlyticsReporter = (CrashlyticsReporter) owner.crashlyticsReporterProvider.get();
                        LoginManager loginManager = (LoginManager) owner.loginManagerProvider.get();
                        Provider privacyConfigProvider = owner.privacyConfigProvider;
                        // DoubleCheck.lazy wraps the privacy-config provider without calling it.
                        // PrivacyConfig is built on the first get() of the returned Lazy, and
                        // later get() calls return that same object. So constructing
                        // PrivacyManager does not build the config.
                        DoubleCheck lazyPrivacyConfig = (DoubleCheck) DoubleCheck.lazy(privacyConfigProvider);
                        return new PrivacyManager(context, preferences, assets, statisticsManager, crashlyticsReporter, loginManager, lazyPrivacyConfig);
                    }
                    case 50: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        DeviceHelper deviceHelper = (DeviceHelper) owner.deviceHelperProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        LoginManager loginManager = (LoginManager) owner.loginManagerProvider.get();
                        dataManager.getClass();
                        deviceHelper.getClass();
                        preferences.getClass();
                        assets.getClass();
                        loginManager.getClass();
                        // The crash reporter takes the login manager, and PrivacyManager takes
                        // this reporter. So a privacy request pulls in login, bookmarks and
                        // statistics through two routes.
                        return new CrashlyticsReporter(application, dataManager, deviceHelper, preferences, assets, loginManager);
                    }
                    case 51: {
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        // PrivacyConfig is reached through the lazy wrapper in the PrivacyManager
                        // case. Its dependencies are passed without getClass() checks.
                        return new PrivacyConfig(assets, preferences);
                    }
                    case 52: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        // The UI helper needs only the Application, and it is used by UrlHelper
                        // and two view models.
                        return new AppUiHelper(application);
                    }
                    case 53: {
                        // Returns a holder with slot 1 instead of constructing a service. The same
                        // scheme is used for indexes 0 and 65 to 69.
                        return new IndexedHolder(this, 1);
                    }
                    case 54: {
                        LogoutState module = owner.module;
                        // This case builds nothing. It returns whatever issueOpenerProvider
                        // supplies, after a null check, so this binding and that provider yield
                        // the same object.
                        IssueOpener issueOpener = (IssueOpener) owner.issueOpenerProvider.get();
                        issueOpener.getClass();
                        return issueOpener;
                    }
                    case 55: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        // IssueOpener takes twelve arguments. Both IssueDownloader and the opener
                        // itself take IssueLoader, so the loader provider is asked at least twice
                        // while one opener is built.
                        IssueDownloader issueDownloader = (IssueDownloader) owner.issueDownloaderProvider.get();
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        ClientSettingsHelper clientSettings = (ClientSettingsHelper) owner.clientSettingsHelperProvider.get();
                        FileHelper fileHelper = (FileHelper) owner.fileHelperProvider.get();
                        LoginManager loginManager = (LoginManager) owner.loginManagerProvider.get();
                        BookmarkHelper bookmarkHelper = (BookmarkHelper) owner.bookmarkHelperProvider.get();
                        NetworkHelper networkHelper = (NetworkHelper) owner.networkHelperProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        IssueEvents issueEvents = (IssueEvents) owner.issueEventsProvider.get();
                        IssueLoader issueLoader = (IssueLoader) owner.issueLoaderProvider.get();
                        issueDownloader.getClass();
                        dataManager.getClass();
                        preferences.getClass();
                        clientSettings.getClass();
                        fileHelper.getClass();
                        loginManager.getClass();
                        bookmarkHelper.getClass();
                        networkHelper.getClass();
                        statisticsManager.getClass();
                        issueEvents.getClass();
                        issueLoader.getClass();
                        return new IssueOpener(application, issueDownloader, dataManager, preferences, clientSettings, fileHelper, loginManager, bookmarkHelper, networkHelper, statisticsManager, issueEvents, issueLoader);
                    }
                    case 56: {
                        LogoutState module = owner.module;
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        IssueLoader issueLoader = (IssueLoader) owner.issueLoaderProvider.get();
                        dataManager.getClass();
                        statisticsManager.getClass();
                        issueLoader.getClass();
                        // The downloader combines DataManager, statistics and IssueLoader, and the
                        // opener case fetches it through issueDownloaderProvider.
                        return new IssueDownloader(dataManager, statisticsManager, issueLoader);
                    }
                    case 57: {
                        CallbackHub settings = owner.settings;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        DownloadSettings downloadQueue = (DownloadSettings) owner.downloadQueueProvider.get();
                        LoginManager loginManager = (LoginManager) owner.loginManagerProvider.get();
                        FileHelper fileHelper = (FileHelper) owner.fileHelperProvider.get();
                        IssueParser contentFetcher = (IssueParser) owner.issueContentFetcherProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        DownloadTracker issueStorage = (DownloadTracker) owner.issueStorageProvider.get();
                        WorkManager workerContext = (WorkManager) owner.workerContextProvider.get();
                        dataManager.getClass();
                        preferences.getClass();
                        downloadQueue.getClass();
                        loginManager.getClass();
                        fileHelper.getClass();
                        contentFetcher.getClass();
                        statisticsManager.getClass();
                        issueStorage.getClass();
                        workerContext.getClass();
                        // The constructor order differs from the fetch order. The file helper and
                        // the issue parser come before the login manager, so keep these positions
                        // in step with IssueLoader's signature.
                        return new IssueLoader(application, dataManager, preferences, downloadQueue, fileHelper, contentFetcher, loginManager, statisticsManager, issueStorage, workerContext);
                    }
                    case 58: {
                        LogoutState module = owner.module;
                        // The download settings take no arguments, and IssueLoader receives them
                        // through downloadQueueProvider.
                        return new DownloadSettings();
                    }
                    case 59: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        // The file helper needs only the Application, and it is shared by the
                        // loader, the opener, diagnostics, ApiServicePair and three view models.
                        return new FileHelper(application);
                    }
                    case 60: {
                        LogoutState module = owner.module;
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        DeviceHelper deviceHelper = (DeviceHelper) owner.deviceHelperProvider.get();
                        XmlParser xmlParser = (XmlParser) owner.xmlParserProvider.get();
                        dataManager.getClass();
                        deviceHelper.getClass();
                        xmlParser.getClass();
                        // IssueParser depends on XmlParser, and XmlParser depends on DateUtil. So
                        // parsing brings in the repository chain through DateUtil.
                        return new IssueParser(dataManager, deviceHelper, xmlParser);
                    }
                    case 61: {
                        LogoutState module = owner.module;
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        dateUtil.getClass();
                        return new XmlParser(dateUtil);
                    }
                    case 62: {
                        CallbackHub settings = owner.settings;
                        // The tracker has no dependencies, and each call of this case yields a new
                        // tracker, which IssueLoader receives through issueStorageProvider.
                        return new DownloadTracker();
                    }
                    case 63: {
                        CallbackHub settings = owner.settings;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        assets.getClass();
                        // The network helper needs the Application and the assets helper, and the
                        // assets helper is null-checked first.
                        return new NetworkHelper(application, assets);
                    }
                    case 64: {
                        CallbackHub settings = owner.settings;
                        // IssueOpener receives these issue events through issueEventsProvider.
                        // Each call of this case creates a new instance.
                        return new IssueEvents();
                    }
                    case 65: {
                        // Indexes 65 to 69 each return a holder, with slots 2 to 6 in order; for
                        // example, index 67 gives slot 4.
                        return new IndexedHolder(this, 2);
                    }
                    case 66: {
                        return new IndexedHolder(this, 3);
                    }
                    case 67: {
                        return new IndexedHolder(this, 4);
                    }
                    case 68: {
                        return new IndexedHolder(this, 5);
                    }
                    case 69: {
                        return new IndexedHolder(this, 6);
                    }
                    case 70: {
                        LogoutState module = owner.module;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        ClientSettingsHelper clientSettings = (ClientSettingsHelper) owner.clientSettingsHelperProvider.get();
                        dataManager.getClass();
                        statisticsManager.getClass();
                        clientSettings.getClass();
                        // Billing uses DataManager, the statistics manager and the client
                        // settings, all three null-checked before construction.
                        return new BillingManager(application, dataManager, statisticsManager, clientSettings);
                    }
                    case 71: {
                        CallbackHub settings = owner.settings;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        preferences.getClass();
                        // The file log sink takes the Application and the preferences. Building it
                        // triggers no other binding apart from the preferences.
                        return new FileLogSink(application, preferences);
                    }
                    case 72: {
                        LogoutState module = owner.module;
                        ClientSettingsHelper clientSettings = (ClientSettingsHelper) owner.clientSettingsHelperProvider.get();
                        UrlHelper urlHelper = (UrlHelper) owner.urlHelperProvider.get();
                        AppRepository repository = (AppRepository) owner.appRepositoryProvider.get();
                        clientSettings.getClass();
                        urlHelper.getClass();
                        repository.getClass();
                        // AuthViewController needs UrlHelper, so its first build brings in the
                        // login, statistics and privacy chain that UrlHelper depends on.
                        return new AuthViewController(clientSettings, urlHelper, repository);
                    }
                    case 73: {
                        LogoutState module = owner.module;
                        FileHelper fileHelper = (FileHelper) owner.fileHelperProvider.get();
                        DownloadConfigStore downloadConfig = (DownloadConfigStore) owner.downloadConfigProvider.get();
                        fileHelper.getClass();
                        downloadConfig.getClass();
                        // The pair combines the file helper with the download config store.
                        // ImageCache and SlideshowViewModel take this pair through
                        // apiServicePairProvider.
                        return new ApiServicePair(fileHelper, downloadConfig);
                    }
                    case 74: {
                        LogoutState module = owner.module;
                        // The config store has no dependencies and is built fresh on each call of
                        // this case.
                        return new DownloadConfigStore();
                    }
                    case 75: {
                        CoroutineDispatcher applicationScope = kotlinx.coroutines.Dispatchers.getDefault();
                        Object dispatcher = Dispatchers.getIO();
                        // Every request for this binding gets the same MainDispatcher.instance
                        // object, after it passes Preconditions.checkNotNullFromProvides.
                        Preconditions.checkNotNullFromProvides(dispatcher);
                        // checkNotNullFromProvides makes a null dispatcher fail here with Dagger's
                        // @Provides null message instead of failing later wherever the dispatcher
                        // is used.
                        return dispatcher;
                    }
                    case 76: {
                        LogoutState module = owner.module;
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        FileHelper fileHelper = (FileHelper) owner.fileHelperProvider.get();
                        ClientSettingsHelper clientSettings = (ClientSettingsHelper) owner.clientSettingsHelperProvider.get();
                        LoginManager loginManager = (LoginManager) owner.loginManagerProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        dataManager.getClass();
                        dateUtil.getClass();
                        preferences.getClass();
                        fileHelper.getClass();
                        clientSettings.getClass();
                        loginManager.getClass();
                        statisticsManager.getClass();
                        // The diagnostics report draws on seven services, including login and
                        // statistics, so it can only be built once those chains can be built.
                        return new DiagnosticsReport(dataManager, dateUtil, preferences, fileHelper, clientSettings, loginManager, statisticsManager);
                    }
                    case 77: {
                        CallbackHub settings = owner.settings;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        dataManager.getClass();
                        statisticsManager.getClass();
                        // The player controller combines the Application with DataManager and
                        // statistics.
                        return new PlayerController(application, dataManager, statisticsManager);
                    }
                    case 78: {
                        CallbackHub settings = owner.settings;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(owner.contextSource);
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        DeviceHelper deviceHelper = (DeviceHelper) owner.deviceHelperProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        preferences.getClass();
                        dataManager.getClass();
                        statisticsManager.getClass();
                        deviceHelper.getClass();
                        assets.getClass();
                        // AudioPlayer takes its six arguments in the same order they are fetched,
                        // with the Application first.
                        return new AudioPlayer(application, preferences, dataManager, statisticsManager, deviceHelper, assets);
                    }
                    // PrintHelper depends only on the statistics manager, so requesting it
                    // builds that manager's whole chain if needed.
                    case 79: {
                        LogoutState module = owner.module;
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        statisticsManager.getClass();
                        return new PrintHelper(statisticsManager);
                    }
                    case 80: {
                        LogoutState module = owner.module;
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        LoginManager loginManager = (LoginManager) owner.loginManagerProvider.get();
                        preferences.getClass();
                        dataManager.getClass();
                        loginManager.getClass();
                        // The premium-content checker combines the preferences, DataManager and
                        // LoginManager, so it depends on the login and statistics chain.
                        return new PremiumContentChecker(preferences, dataManager, loginManager);
                    }
                    case 81: {
                        LogoutState module = owner.module;
                        ApiServicePair apiServicePair = (ApiServicePair) owner.apiServicePairProvider.get();
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        apiServicePair.getClass();
                        dataManager.getClass();
                        dateUtil.getClass();
                        // ImageCache takes dateUtil before dataManager, which is the reverse of
                        // the fetch order above. Keep the order in step with its constructor.
                        return new ImageCache(apiServicePair, dateUtil, dataManager);
                    }
                    default:
                        // Any group 0 index outside 0 to 81 ends here. The AssertionError message
                        // is the index, so index 82 fails with "82".
                        throw new AssertionError(index);
                }
            }
            default: {
                // In this group, view models that need a context take the context of contextSource
                // directly, not the Application lookup used in group 0.
                ApplicationContextModule contextSource = owner.contextSource;
                int index = this.index;
                // Any group other than 0 lands in this switch. For example, group 1 index 0 and
                // group 5 index 0 both build SubscriptionViewModel.
                switch (index) {
                    case 0: {
                        // The view-model cases do not use the getClass() null checks of group 0.
                        // Fetched dependencies go straight into the constructors.
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        return new SubscriptionViewModel(dataManager, statisticsManager);
                    }
                    case 1: {
                        // This view model takes eleven arguments, among them IssueLoader,
                        // UrlHelper, PrivacyManager and BookmarkHelper. So its first build can
                        // construct most of the group 0 services.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextSource);
                        FileHelper fileHelper = (FileHelper) owner.fileHelperProvider.get();
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        ClientSettingsHelper clientSettings = (ClientSettingsHelper) owner.clientSettingsHelperProvider.get();
                        IssueLoader issueLoader = (IssueLoader) owner.issueLoaderProvider.get();
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        UrlHelper urlHelper = (UrlHelper) owner.urlHelperProvider.get();
                        PrivacyManager privacyManager = (PrivacyManager) owner.privacyManagerProvider.get();
                        AppUiHelper appUiHelper = (AppUiHelper) owner.appUiHelperProvider.get();
                        BookmarkHelper bookmarkHelper = (BookmarkHelper) owner.bookmarkHelperProvider.get();
                        return new DorlaNorViewModel(context, fileHelper, dataManager, preferences, clientSettings, issueLoader, dateUtil, urlHelper, privacyManager, appUiHelper, bookmarkHelper);
                    }
                    case 2: {
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        // The simplest view model here, with DataManager as its only dependency.
                        return new StateViewModel(dataManager);
                    }
                    case 3: {
                        // The context comes from ApplicationContextModule's provideContext rather
                        // than from provideApplication, which most group 0 cases use.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextSource);
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        DateUtil dateUtil = (DateUtil) owner.dateUtilProvider.get();
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        ClientSettingsHelper clientSettings = (ClientSettingsHelper) owner.clientSettingsHelperProvider.get();
                        return new FenlaTroViewModel(context, dataManager, dateUtil, preferences, assets, clientSettings);
                    }
                    case 4: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextSource);
                        AppPreferences preferences = (AppPreferences) owner.appPreferencesProvider.get();
                        AssetsHelper assets = (AssetsHelper) owner.assetsHelperProvider.get();
                        ClientSettingsHelper clientSettings = (ClientSettingsHelper) owner.clientSettingsHelperProvider.get();
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        FileHelper fileHelper = (FileHelper) owner.fileHelperProvider.get();
                        IssueLoader issueLoader = (IssueLoader) owner.issueLoaderProvider.get();
                        CrashlyticsReporter crashlyticsReporter = (CrashlyticsReporter) owner.crashlyticsReporterProvider.get();
                        StatisticsManager statisticsManager = (StatisticsManager) owner.statisticsManagerProvider.get();
                        UrlHelper urlHelper = (UrlHelper) owner.urlHelperProvider.get();
                        DeviceHelper deviceHelper = (DeviceHelper) owner.deviceHelperProvider.get();
                        PrivacyManager privacyManager = (PrivacyManager) owner.privacyManagerProvider.get();
                        // PdfViewModel takes twelve arguments, passed in the order they are
                        // fetched, with the context first and the privacy manager last.
                        return new PdfViewModel(context, preferences, assets, clientSettings, dataManager, fileHelper, issueLoader, crashlyticsReporter, statisticsManager, urlHelper, deviceHelper, privacyManager);
                    }
                    case 5: {
                        ApiServicePair apiServicePair = (ApiServicePair) owner.apiServicePairProvider.get();
                        DataManager dataManager = (DataManager) owner.dataManagerProvider.get();
                        FileHelper fileHelper = (FileHelper) owner.fileHelperProvider.get();
                        // The slideshow view model shares ApiServicePair with ImageCache. It adds
                        // DataManager and the file helper.
                        return new SlideshowViewModel(apiServicePair, dataManager, fileHelper);
                    }
                    default:
                        // In the view-model groups, only indexes 0 to 5 are valid. Any other index
                        // throws AssertionError whose message is that index.
                        throw new AssertionError(index);
                }
            }
        }
    }
}
