/*
 * Listener that runs a setup routine chosen by kind when an AndroidX activity's context becomes
 * available. Kinds 0, 1, 2, 4, 5 and the default each cast the held activity to one concrete class
 * and return at once if that activity's flag is already set. Otherwise they set the flag, reach
 * AppComponent2 through the activity's generated component cast to ActivityComponent, and copy
 * objects from its providers into the activity's fields. Kind 3 configures the activity's
 * AppCompatDelegate instead. The listener keeps only the activity and the kind, so the once-only
 * bookkeeping lives in each activity.
 */
package app.dorlanor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.ui.talvazo.TalvaZoActivity;
import at.apa.pdfwlclient.ui.dorlanor.DorlaNorActivity;
import at.apa.pdfwlclient.ui.authentification.nativeauth.NativeAuthActivity;
import at.apa.pdfwlclient.ui.compose.fenlatro.FenlaTroActivity;
import at.apa.pdfwlclient.ui.slideshow.SlideshowActivity;

import talvazo.TalvazoComponent;
import app.data.AuthViewController;
import app.data.DataManager;
import app.di.ActivityComponent;
import app.di.AppComponent2;
import app.fenlatro.FenlatroComponent;
import helpers.ActivityClientSettingsTestBinding;
import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;
import app.issues2.ClientSettingsHelper;
import app.issues2.LoginManager;
import app.login2.LoginComponent;
import app.pdf2.PdfComponent;
import app.privacy2.PrivacyManager;
import slideshow.SlideshowComponent;
import app.statistics3.StatisticsManager;
import app.util3.AppUiHelper;
import app.util3.DateUtil;
import app.util3.FileHelper;
import app.util3.UrlHelper;

/**
 * Runs once the activity's context is available: injects the activity's dependencies,
 * or (kind 3) sets up the AppCompat delegate.
 */
public final class ActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * Selects the branch below; 0 to 5 each have a case, and any other value falls to the
     * TalvaZoActivity branch.
     */
    public final int kind;
    /**
     * The activity this listener acts on. Every branch except kind 3 downcasts it to one specific
     * subclass, so a kind that does not match the activity's class throws ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity injector;

    /**
     * Arguments come as activity then kind, the reverse of the field order. Nothing checks that
     * the kind fits the activity's class.
     */
    public ActivityInjector(androidx.appcompat.app.AppCompatActivity injector, int kind) {
        this.kind = kind;
        this.injector = injector;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each case ends with return, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                DorlaNorActivity dorlaNorActivity = (DorlaNorActivity) this.injector;
                // A second call on the same activity finds the flag set and returns without
                // touching any field.
                if (!dorlaNorActivity.injected) {
                    // The flag is set before any provider is read. If a get() throws, the flag
                    // stays true and a later call will not retry.
                    dorlaNorActivity.injected = true;
                    // Both casts are checked at run time, so the generated component must be both
                    // a DorlaNorComponent and an ActivityComponent. Its appComponent supplies
                    // every provider used below.
                    AppComponent2 appComponent = ((ActivityComponent) (DorlaNorComponent) dorlaNorActivity.generatedComponent()).appComponent;
                    // Each get() result is cast to the field's type, so a provider that returns
                    // another type throws ClassCastException here.
                    dorlaNorActivity.dateUtil = (DateUtil) appComponent.dateUtilProvider.get();
                    dorlaNorActivity.loginHelper = (LoginManager) appComponent.loginManagerProvider.get();
                    dorlaNorActivity.authViewManager = (AuthViewController) appComponent.authViewControllerProvider.get();
                    dorlaNorActivity.viewUtil = (AppUiHelper) appComponent.appUiHelperProvider.get();
                    dorlaNorActivity.statsManager = (StatisticsManager) appComponent.statisticsManagerProvider.get();
                    dorlaNorActivity.helper = (UrlHelper) appComponent.urlHelperProvider.get();
                    dorlaNorActivity.binding = (PrivacyManager) appComponent.privacyManagerProvider.get();
                    return;
                }
                return;
            }
            case 1: {
                NativeAuthActivity nativeAuthActivity = (NativeAuthActivity) this.injector;
                // NativeAuthActivity and TalvaZoActivity use isInjected as the once-only flag. The
                // other activities use injected.
                if (!nativeAuthActivity.isInjected) {
                    nativeAuthActivity.isInjected = true;
                    // This follows the same path as kind 0, split into steps through
                    // LoginComponent and ActivityComponent. This activity also receives
                    // clientSettingsHelper and a DataManager.
                    LoginComponent loginComponent = (LoginComponent) nativeAuthActivity.generatedComponent();
                    ActivityComponent activityComponent = (ActivityComponent) loginComponent;
                    AppComponent2 appComponent = activityComponent.appComponent;
                    nativeAuthActivity.dateUtil = (DateUtil) appComponent.dateUtilProvider.get();
                    nativeAuthActivity.loginHelper = (LoginManager) appComponent.loginManagerProvider.get();
                    nativeAuthActivity.authViewManager = (AuthViewController) appComponent.authViewControllerProvider.get();
                    nativeAuthActivity.viewUtil = (AppUiHelper) appComponent.appUiHelperProvider.get();
                    appComponent.assetsHelperProvider.get();
                    nativeAuthActivity.clientSettingsHelper = (ClientSettingsHelper) appComponent.clientSettingsHelperProvider.get();
                    nativeAuthActivity.appConfig = (DataManager) appComponent.dataManagerProvider.get();
                    nativeAuthActivity.statsManager = (StatisticsManager) appComponent.statisticsManagerProvider.get();
                    return;
                }
                return;
            }
            case 2: {
                PdfActivity pdfActivity = (PdfActivity) this.injector;
                // For PdfActivity the once-only flag is its injected property. It is set true
                // here, before any dependency is fetched.
                if (!pdfActivity.getInjected()) {
                    pdfActivity.setInjected(true);
                    // The component comes from the getGeneratedComponent() accessor rather than
                    // generatedComponent(), and it must be both a PdfComponent and an
                    // ActivityComponent.
                    ActivityComponent activityComponent = (ActivityComponent) (PdfComponent) pdfActivity.getGeneratedComponent();
                    AppComponent2 appComponent = activityComponent.appComponent;
                    pdfActivity.dateUtil = (DateUtil) appComponent.dateUtilProvider.get();
                    pdfActivity.loginHelper = (LoginManager) appComponent.loginManagerProvider.get();
                    pdfActivity.authViewManager = (AuthViewController) appComponent.authViewControllerProvider.get();
                    pdfActivity.viewUtil = (AppUiHelper) appComponent.appUiHelperProvider.get();
                    pdfActivity.preferencesHelper = (AppPreferences) appComponent.appPreferencesProvider.get();
                    pdfActivity.clientSettingsHelper = (ClientSettingsHelper) appComponent.clientSettingsHelperProvider.get();
                    pdfActivity.settingsStore = (AssetsHelper) appComponent.assetsHelperProvider.get();
                    pdfActivity.navigationState = (DataManager) appComponent.dataManagerProvider.get();
                    pdfActivity.pdfDocumentHelper = (FileHelper) appComponent.fileHelperProvider.get();
                    pdfActivity.readerSettings = (UrlHelper) appComponent.urlHelperProvider.get();
                    pdfActivity.statsManager = (StatisticsManager) appComponent.statisticsManagerProvider.get();
                    pdfActivity.pageTracker = (PrivacyManager) appComponent.privacyManagerProvider.get();
                    // Besides the provider fields, PdfActivity gets an articleHelper built by hand
                    // from the activity held by the component, not from the injector field.
                    Activity activity = activityComponent.activity;
                    // getClass() on a null reference throws NullPointerException. This call and
                    // the similar ones below therefore stop injection when the activity or a
                    // fetched helper is null.
                    activity.getClass();
                    AppUiHelper appUiHelper = (AppUiHelper) appComponent.appUiHelperProvider.get();
                    // This is a fresh get() on the same provider. Whether it returns the object
                    // already stored in settingsStore depends on that provider.
                    AssetsHelper assetsHelper = (AssetsHelper) appComponent.assetsHelperProvider.get();
                    appUiHelper.getClass();
                    assetsHelper.getClass();
                    activity.getClass();
                    // The binding holds the component's activity and this AssetsHelper, and it is
                    // stored only in articleHelper.
                    ActivityClientSettingsTestBinding activityClientSettingsTestBinding = new ActivityClientSettingsTestBinding();
                    activityClientSettingsTestBinding.activity = activity;
                    activityClientSettingsTestBinding.assetsHelper = assetsHelper;
                    pdfActivity.articleHelper = activityClientSettingsTestBinding;
                    return;
                }
                return;
            }
            case 3: {
                // Kind 3 works on any androidx.appcompat.app.AppCompatActivity and keeps no flag, so it repeats the whole sequence on
                // every call.
                androidx.appcompat.app.AppCompatActivity activity = this.injector;
                // The delegate is fetched from the activity on each call rather than cached.
                androidx.appcompat.app.AppCompatDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                // consumeRestoredStateForKey returns null when nothing was saved under the key or
                // the state was already consumed. On a fresh start or a repeat call,
                // delegate.onCreate therefore receives null.
                Bundle savedState = activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(savedState);
                return;
            }
            case 4: {
                FenlaTroActivity fenlaTroActivity = (FenlaTroActivity) this.injector;
                // Kind 4 fills only the four fields that every injecting branch sets: dateUtil,
                // loginHelper, authViewManager and viewUtil.
                if (!fenlaTroActivity.injected) {
                    fenlaTroActivity.injected = true;
                    AppComponent2 appComponent = ((ActivityComponent) ((FenlatroComponent) fenlaTroActivity.generatedComponent())).appComponent;
                    fenlaTroActivity.dateUtil = (DateUtil) appComponent.dateUtilProvider.get();
                    fenlaTroActivity.loginHelper = (LoginManager) appComponent.loginManagerProvider.get();
                    fenlaTroActivity.authViewManager = (AuthViewController) appComponent.authViewControllerProvider.get();
                    fenlaTroActivity.viewUtil = (AppUiHelper) appComponent.appUiHelperProvider.get();
                    return;
                }
                return;
            }
            case 5: {
                SlideshowActivity slideshowActivity = (SlideshowActivity) this.injector;
                // SlideshowActivity also receives fileHelper and statsManager beyond the four
                // common fields.
                if (!slideshowActivity.injected) {
                    slideshowActivity.injected = true;
                    AppComponent2 appComponent = ((ActivityComponent) ((SlideshowComponent) slideshowActivity.generatedComponent())).appComponent;
                    slideshowActivity.dateUtil = (DateUtil) appComponent.dateUtilProvider.get();
                    slideshowActivity.loginHelper = (LoginManager) appComponent.loginManagerProvider.get();
                    slideshowActivity.authViewManager = (AuthViewController) appComponent.authViewControllerProvider.get();
                    slideshowActivity.viewUtil = (AppUiHelper) appComponent.appUiHelperProvider.get();
                    appComponent.assetsHelperProvider.get();
                    appComponent.appPreferencesProvider.get();
                    slideshowActivity.fileHelper = (FileHelper) appComponent.fileHelperProvider.get();
                    slideshowActivity.statsManager = (StatisticsManager) appComponent.statisticsManagerProvider.get();
                    return;
                }
                return;
            }
            default: {
                TalvaZoActivity talvaZoActivity = (TalvaZoActivity) this.injector;
                if (!talvaZoActivity.isInjected) {
                    talvaZoActivity.isInjected = true;
                    // The component must be both a TalvazoComponent and an ActivityComponent. As
                    // with kind 4, only the four common fields are filled.
                    AppComponent2 appComponent = ((ActivityComponent) ((TalvazoComponent) talvaZoActivity.generatedComponent())).appComponent;
                    talvaZoActivity.dateUtil = (DateUtil) appComponent.dateUtilProvider.get();
                    talvaZoActivity.loginHelper = (LoginManager) appComponent.loginManagerProvider.get();
                    talvaZoActivity.authViewManager = (AuthViewController) appComponent.authViewControllerProvider.get();
                    talvaZoActivity.viewUtil = (AppUiHelper) appComponent.appUiHelperProvider.get();
                    return;
                }
                return;
            }
        }
    }
}
