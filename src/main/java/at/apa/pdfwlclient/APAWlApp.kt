/*
 * Sets up the application process when it is created. onCreate first fills the service fields from
 * the Hilt component and builds the WorkManager worker factory. It then plants the log trees,
 * starts the statistics trackers, registers the lifecycle tracker, and initialises Firebase from
 * string resources if no default app exists. It also launches a single coroutine that feeds
 * non-null app states into AppForegroundCollector. The lateinit fields are set only in
 * initDependencies, so reading them before onCreate throws UninitializedPropertyAccessException.
 */
package at.apa.pdfwlclient

import androidx.work.Configuration
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.internal.Contexts
import com.google.firebase.FirebaseApp
import at.apa.pdfwlclient.straubing_tagblatt.R
import billing.BillingManager
import checks.Checks
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import app.di.AppComponent
import app.di.AppComponent2
import app.di.LogcatTree
import kotlinx.coroutines.Dispatchers
import app.download.IssueLoader
import entrypoints.AppEntryPoint
import app.logging.FileLogSink
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import injection.ComponentSupplier
import app.event.AppStateHolder
import logging.AppLog
import com.google.common.collect.ImmutableMap
import network.NetworkHelper
import app.issues2.AppPreferences
import dagger.hilt.internal.GeneratedComponentManager
import app.statistics3.StatisticsManager
import app.util3.AppLifecycleTracker
import app.util3.CrashlyticsReporter
import com.google.android.gms.common.internal.Preconditions
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import javax.inject.Provider

/**
 * Application-Klasse der App.
 */
@Suppress("LeakingThis")
open class APAWlApp : Application(), GeneratedComponentManager<Any>, Configuration.Provider {

    companion object {
        /**
         * The result of masking applicationInfo.flags with FLAG_DEBUGGABLE is compared against
         * this value, so anything other than 0 marks a debuggable build.
         */
        const val INITIAL_FLAG = 0
    }

    /**
     * This and the other lateinit services are assigned from component providers in
     * initDependencies.
     */
    lateinit var statsManager: StatisticsManager

    lateinit var firebaseUtil: CrashlyticsReporter

    lateinit var fileLoggerTree: FileLogSink

    /**
     * PersistentComponent-Bindung für die Konfigurations-Daten.
     */
    lateinit var configPersistentComponent: AppComponent

    /**
     * Worker-Factories für den WorkManager.
     */
    private lateinit var workManagerConfig: HiltWorkerFactory

    /** WorkManager's configuration: its workers are created through [workManagerConfig]. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workManagerConfig).build()

    /**
     * Its connection is ended and its listenerRef cleared in onTerminate.
     */
    lateinit var billingManager: BillingManager

    lateinit var networkHelper: NetworkHelper

    lateinit var issueLoader: IssueLoader

    lateinit var preferencesHelper: AppPreferences

    /**
     * The work started while the app is in the foreground; cancelled when it goes to the
     * background.
     */
    var foregroundJob: Job? = null

    /**
     * Only delegates to the superclass; being final, subclasses cannot change it.
     */
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * getComponent and generatedComponent both return the component this manager holds, which is
     * built through ComponentSupplier for this app.
     */
    private val componentHolder = ApplicationComponentManager(ComponentSupplier(this))
    /**
     * Makes the component lookup and field assignments in initDependencies run only once per
     * instance.
     */
    private var dependenciesInitialized = false

    /**
     * Tree für die Log-Ausgabe im Debug- bzw. Entwicklermodus.
     */
    private val logcatTree = LogcatTree()

    fun initDependencies() {
        // On a repeat call, only super.onCreate() runs and the fields keep their first values.
        if (dependenciesInitialized) {
            super.onCreate()
            return
        }
        dependenciesInitialized = true

        // The component must be an AppComponent2, or this cast throws ClassCastException.
        val component = componentHolder.generatedComponent() as AppComponent2
        Checks.checkNonNegative(7, "expectedSize")
        // The seven keys are fully qualified worker class names, which HiltWorkerFactory matches
        // against the class name WorkManager asks it to create.
        val workerCreators = ImmutableMap.builderWithExpectedSize<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(7)
        workerCreators.put("at.apa.pdfwlclient.ui.appwidget.AppWidgetWorker", component.appWidgetWorkerCreator)
        workerCreators.put("at.apa.pdfwlclient.data.workmanager.BackgroundPushWorker", component.backgroundPushWorkerCreator)
        workerCreators.put("at.apa.pdfwlclient.data.workmanager.DeleteIssuesWorker", component.deleteIssuesWorkerCreator)
        workerCreators.put("at.apa.pdfwlclient.data.workmanager.IssueDownloadWorker", component.issueDownloadWorkerCreator)
        workerCreators.put("at.apa.pdfwlclient.data.workmanager.PostDsgvoPermissionWorker", component.postDsgvoWorkerCreator)
        workerCreators.put("at.apa.pdfwlclient.data.workmanager.StartAutomaticDeletionWorker", component.startDeleteIssuesWorkerCreator)
        workerCreators.put("at.apa.pdfwlclient.data.workmanager.StatsEventWorker", component.statsEventWorkerCreator)
        // workManagerConfiguration reads this field, so WorkManager must not request its
        // configuration before this line runs.
        workManagerConfig = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerCreators.build())
        billingManager = component.billingManagerProvider.get()
        networkHelper = component.networkHelperProvider.get()
        issueLoader = component.issueLoaderProvider.get()
        preferencesHelper = component.appPreferencesProvider.get()
        statsManager = component.statisticsManagerProvider.get()
        val fileHelper = component.fileHelperProvider.get()
        firebaseUtil = component.crashlyticsReporterProvider.get()
        val repositoryInternal = component.appRepositoryProvider.get()
        fileLoggerTree = component.fileLogSinkProvider.get()
        super.onCreate()
    }

    /**
     * Liefert die Komponente aus dem [componentHolder].
     */
    fun getComponent(): Any = componentHolder.generatedComponent()

    /**
     * The application component, as Hilt's entry points look it up.
     */
    final override fun generatedComponent(): Any = componentHolder.generatedComponent()

    /**
     * OnCreate Lifecycle von der Application wird ausgelöst.
     *
     */
    final override fun onCreate() {

        // Must run first, because fileLoggerTree, statsManager and firebaseUtil below are all set
        // inside it.
        initDependencies()

        /*
         * Logging im Debug-Build oder im Entwicklermodus aktivieren.
         */
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != INITIAL_FLAG || getSharedPreferences("${packageName}.shared_prefs",
                MODE_PRIVATE
            ).getBoolean("DEVELOPER MODE", false)
        ) {
            // A debuggable build gives a non-zero masked value, so logcat output is on even with
            // developer mode off. Otherwise the "DEVELOPER MODE" flag decides, and it counts as
            // false when the flag is absent.
            Log.d("APAWlApp", "APAWlApp preDependencyInitialization -> enableLoggingMode")
            AppLog.plant(logcatTree)
        }

        // The entry point is cast to AppComponent2 and wrapped in an AppComponent, which becomes
        // configPersistentComponent.
        val entryPoint = dagger.hilt.EntryPoints.get(
            Contexts.getApplication(applicationContext),
            AppEntryPoint::class.java
        ) as AppComponent2
        configPersistentComponent = AppComponent(entryPoint)

        // The file sink is planted in every build, unlike the logcat tree above.
        AppLog.plant(fileLoggerTree)

        statsManager.initTrackers()

        // The tracker gets activity callbacks and is given this app in its apps list; trackingMode
        // is set to 1.
        registerActivityLifecycleCallbacks(AppLifecycleTracker)
        AppLifecycleTracker.apply {
            apps += listOf(this@APAWlApp)
            trackingMode = 1
        }

        /**
         * Firebase mit den Werten aus den Ressourcen initialisieren, sofern noch keine Default-App existiert.
         */
        firebaseUtil.apply {
            val packName = application.packageName
            try {
                val projectId = application.getString(R.string.project_id)
                val googleAppId = application.getString(R.string.google_app_id)
                val gcmSenderId = application.getString(R.string.gcm_defaultSenderId)
                val googleApiKey = application.getString(R.string.google_api_key)

                Log.d(
                    "Firebase",
                    "Firebase -> init for $packName with projectId $projectId, googleAppId $googleAppId, gcmSenderId $gcmSenderId"
                )

                // checkNotEmpty throws IllegalArgumentException on a null or empty value. The
                // catch below handles it, so Firebase stays uninitialised while
                // updateCrashlyticsCollection still runs.
                Preconditions.checkNotEmpty(googleAppId, "ApplicationId must be set.")
                Preconditions.checkNotEmpty(googleApiKey, "ApiKey must be set.")
                val options = FirebaseOptions.Builder().setApplicationId(googleAppId).setApiKey(googleApiKey).setGcmSenderId(gcmSenderId).setProjectId(projectId).build()

                // "[DEFAULT]" is Firebase's default app name, and initializeApp without a name
                // creates that app. Calling it again once the app exists would throw, so the check
                // guards against that.
                var defaultAppExists = false
                for (app in FirebaseApp.getApps(application)) {
                    app.options
                    if (app.name == "[DEFAULT]") {
                        defaultAppExists = true
                    }
                }

                if (!defaultAppExists) {
                    FirebaseApp.initializeApp(application, options)
                }

            } catch (e: IllegalArgumentException) {
                Log.e(
                    "Firebase",
                    "Firebase -> (Push, Analytics) not set in branding-flavors.gradle: $e"
                )
            }
            // Runs after the try/catch, whether or not Firebase initialisation succeeded.
            updateCrashlyticsCollection()
        }

        // The null check ensures only one collector coroutine is launched per instance. Its scope
        // is on Dispatchers.IO and nothing here cancels it.
        if (initJob == null) {
            val defaultDispatcher = Dispatchers.Default
            // filterNotNull skips null states, so AppForegroundCollector only receives set values.
            initJob = CoroutineScope(Dispatchers.IO).launch(
                block = { AppStateHolder.state.filterNotNull().collect(AppForegroundCollector(this@APAWlApp)) }
            )
        }
    }

    /**
     * Starts as null and is assigned by the first onCreate.
     */
    private var initJob: Job? = null

    /**
     * Gibt die Billing-Ressourcen frei.
     *
     */
    final override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, so this billing cleanup does not
        // run on real devices.
        super.onTerminate()
        billingManager.endConnection()
        // Clearing the listener means the billing manager keeps no reference to it after
        // termination.
        billingManager.listenerRef = null
    }
}
