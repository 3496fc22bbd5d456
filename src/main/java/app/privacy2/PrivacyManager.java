/*
 * Works out which analytics and ad vendors count as disabled, prepares the stored consent flags
 * before the privacy screen, and applies the ads choice to web views. Each vendor's consent is a
 * boolean in the shared preferences held by AppPreferences, and getDisabledVendorIds and
 * setupWebView read those flags. initializeCmp must run before state is read, because it is the
 * only place that sets state. It also writes false for each missing flag and tells its callback
 * whether the native privacy screen should be shown.
 */
package app.privacy2;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.WebView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;
import app.issues2.LoginManager;
import app.statistics3.StatisticsManager;
import app.util3.AppUtils;
import app.util3.CrashlyticsReporter;

import consent.sdk.VendorId;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import timber.log.Timber.Forest;
import timber.log.Timber;

import util.Messages;


import dagger.internal.DoubleCheck;

public final class PrivacyManager {
    /**
     * Null until initializeCmp runs; each call replaces it with whatever stateProvider returns.
     */
    public PrivacyConfig state;
    public final Context app;
    public final /* app.issues2.AppPreferences */ AppPreferences prefs;
    public final AssetsHelper settings;
    public final /* app.statistics3.StatisticsManager */ StatisticsManager vendorConsent;
    public final CrashlyticsReporter tracker;
    public final LoginManager config;
    /**
     * initializeCmp casts what get() returns to PrivacyConfig. Dagger's DoubleCheck returns the
     * same instance on every get, so repeated calls reuse one config.
     */
    public final DoubleCheck stateProvider;

    public PrivacyManager(
            Context app,
            /* app.issues2.AppPreferences */ AppPreferences prefs,
            AssetsHelper settings,
            /* app.statistics3.StatisticsManager */ StatisticsManager vendorConsent,
            CrashlyticsReporter tracker,
            LoginManager config,
            DoubleCheck stateProvider
    ) {
        this.app = app;
        this.prefs = prefs;
        this.settings = settings;
        this.vendorConsent = vendorConsent;
        this.tracker = tracker;
        this.config = config;
        this.stateProvider = stateProvider;
    }

    /** The statistics manager the consent state is reported to. */
    public final StatisticsManager getStatisticsManager() {
        return this.vendorConsent;
    }

    /** The preferences the consent choices are stored in. */
    public final AppPreferences getPreferencesHelper() {
        return this.prefs;
    }

    /** The Crashlytics reporter that follows the Crashlytics consent. */
    public final CrashlyticsReporter getCrashlyticsManager() {
        return this.tracker;
    }

    /** The login manager whose user the consent state is reported for. */
    public final LoginManager getLoginManager() {
        return this.config;
    }

    /**
     * Builds a map from VendorId to the id string in resources, keeps only the non-empty ids,
     * reads each vendor's consent flag, and collects the id whenever that flag is false. The
     * result keeps the order of the pairs below.
     */
    public final List<String> getDisabledVendorIds() {
        // Only these ten vendors are checked; ScoreMedia and StroeerMedia have switch branches
        // below but no pair here, so those branches are not reached from this list.
        Pair[] sources = new Pair[]{
                new Pair(
                        VendorId.Crashlytics,
                        this.app.getResources().getString(R.string.crashlytics_vendor_id)
                ),
                new Pair(
                        VendorId.Cxense,
                        this.app.getResources().getString(R.string.cxense_vendor_id)
                ),
                new Pair(
                        VendorId.Econda,
                        this.app.getResources().getString(R.string.econda_vendor_id)
                ),
                new Pair(
                        VendorId.Firebase,
                        this.app.getResources().getString(R.string.firebase_analytics_vendor_id)
                ),
                new Pair(
                        VendorId.GoogleAds,
                        this.app.getResources().getString(R.string.google_ads_vendor_id)
                ),
                new Pair(
                        VendorId.MpsAnalytics,
                        this.app.getResources().getString(R.string.mps_analytics_vendor_id)
                ),
                new Pair(
                        VendorId.Oewa,
                        this.app.getResources().getString(R.string.oewa_vendor_id)
                ),
                new Pair(
                        VendorId.Ivw,
                        this.app.getResources().getString(R.string.ivw_vendor_id)
                ),
                new Pair(
                        VendorId.PianoAnalytics,
                        this.app.getResources().getString(R.string.piano_analytics_vendor_id)
                ),
                new Pair(
                        VendorId.Weekli,
                        this.app.getResources().getString(R.string.weekli_vendor_id)
                )
        };
        // Kotlin's mapOf keeps insertion order, so the logged map and the result follow the array
        // order.
        Map map = kotlin.collections.MapsKt.mapOf(sources);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String vendorId = (String) entry.getValue();
            // An empty resource string marks a vendor with no id in this build. It is skipped, so
            // it never appears in the result, whatever its flag says.
            if (vendorId.length() > 0) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList arrayList = new ArrayList();
        for (Object configuredEntry : linkedHashMap.entrySet()) {
            Map.Entry vendorEntry = (Map.Entry) configuredEntry;
            VendorId key = (VendorId) vendorEntry.getKey();
            String configuredVendorId = (String) vendorEntry.getValue();
            boolean isEnabled;
            switch (key) {
                case Crashlytics:
                    isEnabled = this.prefs.isCrashlyticsLoggingEnabled();
                    break;
                case Cxense:
                    /* app.issues2.AppPreferences */ AppPreferences cxensePrefs = this.prefs;
                    // A flag that was never written reads as false, so a vendor with no stored
                    // choice counts as disabled.
                    isEnabled = cxensePrefs.prefs.getBoolean(
                            "SETTINGS_STATISTICS_CXENSE_LOGGING_ENABLED", false
                    );
                    break;
                case Econda:
                    /* app.issues2.AppPreferences */ AppPreferences econdaPrefs = this.prefs;
                    isEnabled = econdaPrefs.prefs.getBoolean(
                            "SETTINGS_STATISTICS_ECONDA_LOGGING_ENABLED", false
                    );
                    break;
                case Firebase:
                    /* app.issues2.AppPreferences */ AppPreferences firebasePrefs = this.prefs;
                    isEnabled = firebasePrefs.prefs.getBoolean(
                            "SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", false
                    );
                    break;
                case GoogleAds:
                    /* app.issues2.AppPreferences */ AppPreferences googleAdsPrefs = this.prefs;
                    isEnabled = googleAdsPrefs.prefs.getBoolean("SETTINGS_GOOGLE_ADS_ALLOWED", false);
                    break;
                case MpsAnalytics:
                    isEnabled = this.prefs.isMpsAnalyticsLoggingEnabled();
                    break;
                case Oewa:
                    /* app.issues2.AppPreferences */ AppPreferences oewaPrefs = this.prefs;
                    isEnabled = oewaPrefs.prefs.getBoolean(
                            "SETTINGS_STATISTICS_OEWA_LOGGING_ENABLED", false
                    );
                    break;
                case Ivw:
                    /* app.issues2.AppPreferences */ AppPreferences ivwPrefs = this.prefs;
                    isEnabled = ivwPrefs.prefs.getBoolean("SETTINGS_STATISTICS_IVW_LOGGING_ENABLED", false);
                    break;
                case PianoAnalytics:
                    /* app.issues2.AppPreferences */ AppPreferences pianoPrefs = this.prefs;
                    isEnabled = pianoPrefs.prefs.getBoolean(
                            "SETTINGS_STATISTICS_PIANO_ANALYTICS_LOGGING_ENABLED", false
                    );
                    break;
                case Weekli:
                    /* app.issues2.AppPreferences */ AppPreferences weekliPrefs = this.prefs;
                    isEnabled = weekliPrefs.prefs.getBoolean("SETTINGS_WEEKLI_WIDGET_ALLOWED", false);
                    break;
                case ScoreMedia:
                    /* app.issues2.AppPreferences */ AppPreferences scoreMediaPrefs = this.prefs;
                    isEnabled = scoreMediaPrefs.prefs.getBoolean("SETTINGS_SCORE_MEDIA_ALLOWED", false);
                    break;
                case StroeerMedia:
                    /* app.issues2.AppPreferences */ AppPreferences stroeerMediaPrefs = this.prefs;
                    isEnabled = stroeerMediaPrefs.prefs.getBoolean("SETTINGS_STROEER_MEDIA_ALLOWED", false);
                    break;
                // Reached only by a VendorId without a branch here. It throws rather than treating
                // that vendor as either enabled or disabled.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // Example: if only Crashlytics and Ivw have ids, Crashlytics logging is enabled and
            // the Ivw flag was never stored, the result holds just the Ivw id.
            if (!isEnabled) {
                arrayList.add(configuredVendorId);
            }
        }
        AppUtils.logDebug(
                Timber.Forest,
                "PrivacyManager -> getDisabledVendorIds -> configuredVendors: " +
                        linkedHashMap +
                        ", disabledVendorIDs: " +
                        arrayList
        );
        return CollectionsKt.toList(arrayList);
    }

    /**
     * Sets state from the provider, writes false for each of three consent flags that has never
     * been stored, and passes onResult whether the native privacy screen should be shown. The
     * boolean is the first argument and the second is null.
     */
    public final void initializeCmp(Context context, Function2 onResult, Function1 onError) {
        Forest logger = Timber.Forest;
        logger.d("PrivacyManager -> CMP -> initialize");
        Object config = this.stateProvider.get();
        this.state = (PrivacyConfig) config;
        PrivacyConfig customConfig = this.state;
        /* android.content.SharedPreferences */ SharedPreferences prefsObj = customConfig.prefs.prefs;
        boolean currentFirebaseLogging = prefsObj.contains(
                "SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED"
        );
        // Showing the screen is the default; it is turned off below only when the dialog was
        // already shown and no flag was missing.
        boolean shouldShowNativePrivacyScreen = true;
        boolean defaultsWritten;
        // defaultsWritten records whether any of the three flags had to be created; each later
        // check can only switch it to true.
        if (!currentFirebaseLogging) {
            Messages.putBoolean(
                    prefsObj,
                    "SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED",
                    false
            );
            defaultsWritten = true;
        } else {
            defaultsWritten = false;
        }
        if (!prefsObj.contains("SETTINGS_MPS_ANALYTICS_LOGGING_ENABELD")) {
            Messages.putBoolean(prefsObj, "SETTINGS_MPS_ANALYTICS_LOGGING_ENABELD", false);
            defaultsWritten = true;
        }
        if (!prefsObj.contains("SETTINGS_CRASHLYTICS_LOGGING_ENABELD")) {
            Messages.putBoolean(prefsObj, "SETTINGS_CRASHLYTICS_LOGGING_ENABELD", false);
            defaultsWritten = true;
        }
        // Once the dialog has been shown, it is only shown again when a default had to be written
        if (customConfig.prefs.isPrivacyDialogShown()) {
            // Example: on first launch no flags exist, so defaults are written and the screen
            // shows. On a later launch with all three flags present and the dialog marked shown,
            // the result is false. If a flag has been removed since, it is written again and the
            // screen shows again.
            shouldShowNativePrivacyScreen = defaultsWritten;
        }
        AppUtils.logDebug(
                logger,
                "Privacy -> " +
                        customConfig.source.name() +
                        " -> shouldNativePrivacyScreenBeShown: " +
                        shouldShowNativePrivacyScreen
        );
        // The result is delivered synchronously, before this method returns.
        onResult.invoke(shouldShowNativePrivacyScreen, null);
    }

    /**
     * Applies the user's privacy choice to a web view before its page loads: the web view accepts
     * third-party cookies (the ones ad and tracking content sets from other sites) only when the
     * user allowed Google Ads on the privacy screen; a missing choice counts as not allowed.
     */
    public final void setupWebView(WebView webView) {
        boolean adsAllowed = this.prefs.prefs.getBoolean("SETTINGS_GOOGLE_ADS_ALLOWED", false);
        // The flag is read again on each call and applied to this one web view only, so every new
        // WebView needs its own call before loading, and a changed choice applies from the next
        // call.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, adsAllowed);
        AppUtils.logDebug(Timber.Forest, "PrivacyManager -> setupWebView -> acceptThirdPartyCookies: " + adsAllowed);
    }

    /** The same privacy set-up as {@link #setupWebView}, under the name the live content screen uses. */
    public final void applyToWebView(WebView webView) {
        setupWebView(webView);
    }
}
