/*
 * Single Provider whose get() builds one of many bindings, selected by two ints. group picks how
 * source is read: 0 as ActivityComponent, 2 as BindingHolder, any value but 0, 1 or 2 as
 * FragmentComponent; group 1 reads it only in caseId 2. caseId then picks the object. Dependencies
 * come from the numbered providers of AppComponent2, asked on each call. Nothing is cached here,
 * so reuse comes only from wrappers such as AppComponent's DoubleCheck. The RequestFactory cases
 * pass this factory itself, and RequestFactory later reads its appComponent and source.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import at.apa.pdfwlclient.util.articlereader.SynchronousJavascriptInterface;

import app.articlereader.ArticleWebViewClient;

import app.base2.FragmentComponent;

import app.livecontent.LiveContentPresenter;
import app.livecontent.OverflowMenu;

import app.error.ErrorMessageMapper;

import app.calvitra.CalviTraPresenter;
import app.calvitra.CalviTraRowAdapter;

import app.audio.playlist.AudioPlaylistInitializer;
import app.audio.playlist.AudioPodcastPlaylistPresenter;

import app.newsticker.NewsTickerItemParser;
import app.newsticker.PremiumContentTypesLoader;

import billing.BillingManager;

import androidx.fragment.app.Fragment;
import modules.AppModule;

import app.factory.MediaRequestFactory;

import app.reader.ui.BookmarksActionModeCallback;
import app.reader.ui.BookmarksAdapter;
import app.reader.ui.BookmarksRepository;

import app.base2.DialogFragmentHolder;


import app.zalnolor.ZalnoLorActionModeCallback;
import app.zalnolor.ZalnoLorPresenter;

import java.util.ArrayList;

import app.login2.PaymentProductsHandler;

import webauth.AuthWebViewClient;

import app.region.RegionsFragmentPresenter;

import search.SearchPresenter;

import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;
import app.issues2.ClientSettingsHelper;
import app.issues2.LoginManager;

import app.settings.SettingsPresenter;

import androidx.work.WorkManager;

import app.privacy2.PrivacyManager;

import app.data.dao.AddOnDao;
import app.data.dao.DaoHolder1;
import app.data.dao.DaoHolder11;
import app.data.dao.DaoHolder9;

import app.statistics3.StatisticsManager;

import pg.BindingHolder;

import app.data.DataManager;
import app.data.AppRepository;

import app.debuginfo.IssueLoader;

import app.splash.SplashPresenter;

import app.issue.DownloadRepository;
import app.issue.IssueOpener2;

import app.video.VideoLoader;

import app.flow.PremiumContentChecker;

import app.base2.BaseActivity;

import app.util3.AppUiHelper;
import app.util3.DateUtil;
import app.util3.DeviceHelper;
import app.util3.DiagnosticsReport;
import app.util3.FileHelper;
import app.util3.UrlHelper;

import app.valraro.FenlaTroPresenter;

import app.articlereader2.ArticleDrawerController;
import app.articlereader2.ArticleMenuBuilder;
import app.articlereader2.ArticleReaderPresenter;

import app.main2.BottomNavSetup;
import app.main2.DeepLinkHandler;
import app.main2.MainDrawerHelper;

import app.bookmark.BookmarkHelper;
import app.bookmark.MediumTimeoutHttpClientFactory;
import app.bookmark.ShortTimeoutHttpClientFactory;
import app.bookmark.UniformTimeoutHttpClientFactory;

import app.accessibility.AccessibilityIssuePresenter;
import app.accessibility.AccessibilityIssueUpdater;

public final class ProviderFactory implements dagger.internal.Provider {

    /**
     * group selects the branch of get() and so the expected type of source; caseId selects the
     * case within that branch.
     */
    public final int group, caseId;

    /**
     * Cast in get() according to group; a mismatched type fails with ClassCastException only when
     * get() runs, not at construction.
     */
    public final Object source;

    public final AppComponent2 appComponent;

               /**
                * caseId comes before group in the argument list, so new ProviderFactory(c, s, 3,
                * 0) is group 0, caseId 3, an ArticleMenuBuilder.
                */
               public ProviderFactory(

            AppComponent2 appComponent, Object source, int caseId, int group) {
        this.group = group;
        this.appComponent = appComponent;
        this.source = source;
        this.caseId = caseId;
    }

    @Override
    public Object get() {
        switch(group) {
            case 0: {
                    // The cast runs before the inner switch, so every case here, even those that
                    // ignore the activity, needs an ActivityComponent as source.
                    ActivityComponent activityComponent = (ActivityComponent) source;
                    AppComponent2 component = appComponent;
                    int caseNumber = caseId;
                    Object result;
                switch(caseNumber) {
                    // Needs no activity, though the cast above still requires an ActivityComponent
                    // source.
                    case 0: {
                        result = new MainDrawerHelper(
                                (DataManager) component.provider2
                                        .get(),
                                (AppPreferences) component.provider5.get(),
                                (AssetsHelper) component.provider6.get(),
                                (FileHelper) component.provider59.get(),
                                (LoginManager) component.provider45
                                        .get(),
                                (DiagnosticsReport) component.provider76
                                        .get(),
                                (DateUtil) component.provider35.get(),
                                (ClientSettingsHelper) component.provider43
                                        .get(),
                                (AppUiHelper) component.provider52.get());
                        break;
                    }
                    case 1: {
                        // The activity comes from the ActivityComponent and must be a
                        // BaseActivity.
                        result = new BottomNavSetup(
                                (BaseActivity) activityComponent.activity,
                                (AppPreferences) component.provider5.get(),
                                (AssetsHelper) component.provider6.get(),
                                (ClientSettingsHelper) component.provider43
                                        .get(),
                                (DeviceHelper) component.provider36.get());
                        break;
                    }
                    case 2: {
                        result = new IssueOpener2(
                                (BaseActivity) activityComponent.activity,
                                (DownloadRepository) component
                                        .provider54.get());
                        break;
                    }
                    case 3: {
                        result = new ArticleMenuBuilder(
                                (BaseActivity) activityComponent.activity,
                                (AppUiHelper) component.provider52.get(),
                                (AssetsHelper) component.provider6.get());
                        break;
                    }
                    case 4: {
                        result = new ArticleDrawerController(
                                (BaseActivity) activityComponent.activity,
                                (AppUiHelper) component.provider52.get(),
                                (StatisticsManager) component.provider46
                                        .get(),
                                (AppPreferences) component.provider5.get());
                        break;
                    }
                    case 5: {
                        result = new ArticleWebViewClient(
                                (BaseActivity) activityComponent.activity,
                                (AppPreferences) component.provider5.get(),
                                (StatisticsManager) component.provider46
                                        .get(),
                                (UrlHelper) component.provider44.get(),
                                (ClientSettingsHelper) component.provider43
                                        .get());
                        break;
                    }
                    case 6: {
                        // Takes no dependencies and no activity, yet the group's cast of source
                        // still applies.
                        result = new SynchronousJavascriptInterface();
                        break;
                    }
                    default: {
                        // An unknown caseId fails with an AssertionError carrying the number, for
                        // example caseId 7 in this group.
                        throw new AssertionError(caseNumber);
                    }
                }
                    return result;
            }
            // This branch does not cast source, so only caseId 2 depends on source being an
            // AppComponent.
            case 1: {
                    AppComponent2 component = appComponent;
                    int caseNumber = caseId;
                    Object result;
                switch(caseNumber) {
                    // Fifteen dependencies are fetched in argument order, each through its own
                    // provider's get().
                    case 0: {
                        result = new SplashPresenter(
                                (DataManager) component.provider2
                                        .get(),
                                (AppPreferences) component.provider5.get(),
                                (AssetsHelper) component.provider6.get(),
                                (ClientSettingsHelper) component.provider43
                                        .get(),
                                (DeviceHelper) component.provider36.get(),
                                (StatisticsManager) component.provider46
                                        .get(),
                                (FileHelper) component.provider59.get(),
                                (ErrorMessageMapper) component.provider37
                                        .get(),
                                (WorkManager) component.provider47.get(),
                                (UrlHelper) component.provider44.get(),
                                (LoginManager) component.provider45
                                        .get(),
                                (DiagnosticsReport) component.provider76
                                        .get(),
                                (MediumTimeoutHttpClientFactory) component
                                        .provider4.get(),
                                (ShortTimeoutHttpClientFactory)
                                        component.provider40.get(),
                                (UniformTimeoutHttpClientFactory)
                                        component.provider42.get());
                        break;
                    }
                    case 1: {
                        result = new VideoLoader(
                                (DataManager) component.provider2
                                        .get());
                        break;
                    }
                    case 2: {
                        // Casts source to AppComponent, so a group-1 factory for caseId 2 built
                        // with any other source throws ClassCastException here.
                        ConfigPersistentModule module = ((AppComponent) source).scopeHolder;
                        // Gets the application context from AppComponent2 rather than an activity.
                        result = new AuthWebViewClient(
                                component.getAppContext(),
                                (DataManager) component.provider2
                                        .get(),
                                (LoginManager) component.provider45
                                        .get(),
                                (StatisticsManager) component.provider46
                                        .get(),
                                (DateUtil) component.provider35.get(),
                                (UrlHelper) component.provider44.get());
                        break;
                    }
                    case 3: {
                        result = new SearchPresenter(
                                (DataManager) component.provider2
                                        .get(),
                                (DateUtil) component.provider35.get(),
                                (FileHelper) component.provider59.get(),
                                (DaoHolder9) component.provider12
                                        .get(),
                                (DaoHolder11) component.provider29
                                        .get(),
                                (StatisticsManager) component.provider46
                                        .get());
                        break;
                    }
                    case 4: {
                        // This is the app.debuginfo IssueLoader, which takes only DataManager;
                        // caseId 13 uses app.download.IssueLoader instead.
                        result = new IssueLoader(
                                (DataManager) component.provider2
                                        .get());
                        break;
                    }
                    case 5: {
                        result = new AudioPlaylistInitializer(
                                (DataManager) component.provider2
                                        .get(),
                                (DateUtil) component.provider35.get(),
                                (FileHelper) component.provider59.get());
                        break;
                    }
                    case 6: {
                        result = new AudioPodcastPlaylistPresenter(
                                (UrlHelper) component.provider44.get());
                        break;
                    }
                    case 7: {
                        result = new ArticleReaderPresenter(
                                (AppPreferences) component.provider5.get(),
                                (DataManager) component.provider2
                                        .get(),
                                (DateUtil) component.provider35.get(),
                                (FileHelper) component.provider59.get(),
                                (DaoHolder9) component.provider12
                                        .get(),
                                (DaoHolder1) component.provider15.get(),
                                (AddOnDao) component.provider13.get(),
                                (BookmarkHelper) component.provider48
                                        .get());
                        break;
                    }
                    case 8: {
                        result = new AccessibilityIssuePresenter(
                                (DataManager) component.provider2
                                        .get(),
                                (DateUtil) component.provider35.get());
                        break;
                    }
                    case 9: {
                        result = new PremiumContentTypesLoader(
                                (LoginManager) component.provider45
                                        .get(),
                                (DataManager) component.provider2
                                        .get(),
                                (AppPreferences) component.provider5.get(),
                                (UrlHelper) component.provider44.get(),
                                (ClientSettingsHelper) component.provider43
                                        .get());
                        break;
                    }
                    case 10: {
                        result = new CalviTraPresenter(
                                (DataManager) component.provider2
                                        .get(),
                                (AppPreferences) component.provider5.get());
                        break;
                    }
                    case 11: {
                        result = new AccessibilityIssueUpdater(
                                (DataManager) component.provider2
                                        .get(),
                                (DateUtil) component.provider35.get());
                        break;
                    }
                    case 12: {
                        // UrlHelper is resolved into a local first, so provider44 is asked before
                        // provider43, even though the constructor lists ClientSettingsHelper
                        // first.
                        UrlHelper urlHelper = (UrlHelper) component.provider44.get();
                        result = new LiveContentPresenter(
                                (ClientSettingsHelper) component.provider43
                                        .get(),
                                urlHelper);
                        break;
                    }
                    case 13: {
                        result = new ZalnoLorPresenter(
                                (DataManager) component.provider2
                                        .get(),
                                (app.download.IssueLoader) component.provider57
                                        .get());
                        break;
                    }
                    case 14: {
                        result = new BookmarksRepository(
                                (DataManager) component.provider2
                                        .get(),
                                (DateUtil) component.provider35.get(),
                                (AppPreferences) component.provider5.get(),
                                (BookmarkHelper) component.provider48
                                        .get());
                        break;
                    }
                    case 15: {
                        result = new FenlaTroPresenter(
                                (DataManager) component.provider2
                                        .get(),
                                (AppPreferences) component.provider5.get());
                        break;
                    }
                    case 16: {
                        result = new RegionsFragmentPresenter(
                                (StatisticsManager) component.provider46
                                        .get(),
                                (AppRepository) component.provider7
                                        .get());
                        break;
                    }
                    case 17: {
                        // the bindings are resolved before the instance is built
                        component.provider2.get();
                        component.provider5.get();
                        component.provider35.get();
                        component.provider6.get();
                        component.provider36.get();
                        component.provider59.get();
                        result = new SettingsPresenter(6);
                        break;
                    }
                    case 18: {
                        result = new PaymentProductsHandler(
                                (DataManager) component.provider2
                                        .get(),
                                (BillingManager) component.provider70
                                        .get(),
                                (DateUtil) component.provider35.get());
                        break;
                    }
                    default: {
                        throw new AssertionError(caseNumber);
                    }
                }
                    return result;
            }
            // Reads source as a BindingHolder whose adapter field holds the DialogFragmentHolder;
            // both are fetched before the inner switch, so even caseId 0 needs that source.
            case 2: {
                    Object source = this.source;
                    BindingHolder providers = (BindingHolder) source;
                    DialogFragmentHolder holder = providers.adapter;
                    int caseNumber = caseId;
                    Object result;
                switch(caseNumber) {
                    case 0: {
                        // Kind 0 makes RequestFactory read fragmentProvider from this factory's
                        // BindingHolder source, so this case must stay in group 2.
                        result = new RequestFactory(this, 0);
                        break;
                    }
                    case 1: {
                        // Returns the fragment already held by the DialogFragmentHolder; no new
                        // object is made.
                        result = (Fragment) holder.delegate;
                        break;
                    }
                    case 2: {
                        result = new IssueOpener2(
                                (Activity) ((dagger.internal.Provider) providers.provider)
                                        .get(),
                                (DownloadRepository) appComponent
                                        .provider54.get());
                        break;
                    }
                    case 3: {
                        // Returns the fragment manager of the held fragment, asked again on every
                        // get().
                        result = ((Fragment) holder.delegate)
                                .getFragmentManager();
                        break;
                    }
                    default: {
                        throw new AssertionError(caseNumber);
                    }
                }
                    return result;
            }
            // Any group other than 0, 1 and 2 lands here and treats source as TypographyStyles.
            // titleStyle is the fragment module: its host supplies the Activity and the Context;
            // buttonStyle (case 5) supplies the MediaRequestFactory. displayStyle (case 6, the
            // host fragment) is read by RequestFactory.
            default: {
                    Object source = this.source;
                    // The cast runs before the inner switch, so cases 0, 3 and 4 also need a
                    // FragmentComponent source, and so does a negative group.
                    FragmentComponent providers =
                            (FragmentComponent) source;
                    AppComponent2 component = appComponent;
                    int caseNumber = caseId;
                    Object result;
                switch(caseNumber) {
                    case 0: {
                        result = new DeepLinkHandler(
                                (DataManager) component.provider2
                                        .get());
                        break;
                    }
                    case 1: {
                        // titleStyle must be an AppModule; requireActivity throws
                        // IllegalStateException if the host fragment is not attached to an
                        // activity.
                        Object module = providers.titleStyle;
                        result = new IssueOpener2(
                                (Activity) ((AppModule) module).host
                                        .requireActivity(),
                                (DownloadRepository) component
                                        .provider54.get());
                        break;
                    }
                    case 2: {
                        // The host's own fragment manager; case 9 returns its child fragment
                        // manager instead.
                        result = ((AppModule) providers.titleStyle)
                                .host.getFragmentManager();
                        break;
                    }
                    case 3: {
                        result = new NewsTickerItemParser(
                                (AppPreferences) component.provider5.get(),
                                (UrlHelper) component.provider44.get(),
                                (PremiumContentChecker) component.provider80
                                        .get());
                        break;
                    }
                    case 4: {
                        // All five constructor dependencies are resolved before buttonStyle's
                        // provider is asked for the factory.
                        CalviTraRowAdapter adapter = new CalviTraRowAdapter(
                                (AssetsHelper) component.provider6.get(),
                                (AppUiHelper) component.provider52.get(),
                                (ClientSettingsHelper) component.provider43
                                        .get(),
                                (PrivacyManager) component.provider49
                                        .get(),
                                (UrlHelper) component.provider44.get());
                        // Assigned after construction, so the adapter's constructor runs while
                        // issueItemAdapterFactory is not yet set.
                        adapter.issueItemAdapterFactory =
                                (MediaRequestFactory)
                                        ((dagger.internal.Provider) providers
                                                .buttonStyle)
                                        .get();
                        result = adapter;
                        break;
                    }
                    case 5: {
                        // Kind 1 makes RequestFactory read displayStyle from this factory's
                        // TypographyStyles source, so it must stay in this group.
                        result = new RequestFactory(this, 1);
                        break;
                    }
                    // Returns the AppModule's host fragment as it is, without creating anything.
                    case 6: {
                        result = ((AppModule) providers.titleStyle)
                                .host;
                        break;
                    }
                    case 7: {
                        Object module = providers.titleStyle;
                        result = new OverflowMenu(
                                (Activity) ((AppModule) module).host
                                        .requireActivity(),
                                (AppUiHelper) component.provider52.get());
                        break;
                    }
                    // requireContext throws IllegalStateException if the host fragment is not
                    // attached.
                    case 8: {
                        Object module = providers.titleStyle;
                        result = new ZalnoLorActionModeCallback(
                                (Context) ((AppModule) module).host
                                        .requireContext(),
                                (AppUiHelper) component.provider52.get());
                        break;
                    }
                    case 9: {
                        result = ((AppModule) providers.titleStyle)
                                .host.getChildFragmentManager();
                        break;
                    }
                    case 10: {
                        Object module = providers.titleStyle;
                        // Built with no arguments; items is given a new empty list after result
                        // points at the same adapter, so the caller receives it with the list
                        // already set.
                        BookmarksAdapter adapter = new BookmarksAdapter();
                        result = adapter;
                        adapter.items = new ArrayList<>();
                        break;
                    }
                    case 11: {
                        Object module = providers.titleStyle;
                        result = new BookmarksActionModeCallback(
                                (Context) ((AppModule) module).host
                                        .requireContext(),
                                (AppUiHelper) component.provider52.get());
                        break;
                    }
                    default: {
                        // Unknown caseIds fail here as in the other groups, for example caseId 12.
                        throw new AssertionError(caseNumber);
                    }
                }
                    return result;
            }
        }
    }
}
