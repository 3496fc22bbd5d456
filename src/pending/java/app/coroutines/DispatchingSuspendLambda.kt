/*
 * Bundles many unrelated coroutine bodies behind one suspend function type, so a single class can
 * be passed wherever a suspend (CoroutineScope) -> Any? block is expected, and the integer given
 * at construction picks the body. Each body casts the untyped receiver to the type it needs. A
 * receiver that does not fit its case id therefore fails with ClassCastException when the lambda
 * is invoked, not when it is built. Bodies reach one another only through new instances, as case
 * 12 does when it wraps case 14 for the main dispatcher. Unchecked warnings are suppressed for the
 * generic list casts in cases 9 and 14.
 */
@file:Suppress("UNCHECKED_CAST")

package app.coroutines

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.fragment.app.FragmentTransaction
import app.dorlanor.DorlaNorViewModel
import app.dorlanor.FlowCollectorLambda
import app.bitset.ApplicationFeatures
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.continuation.ItemsLoader
import app.continuation.ItemsState
import app.database.query.LocalContextCollector
import app.database.query.LocalContextProvider
import app.database.query.LocalContextSession
import app.datasource.DataSourceHolder
import app.event.AppStateEvents
import app.event.DashboardTile
import app.event.DashboardTiles
import app.event.EventBus
import app.event.IsReadable
import app.event.IssueAction
import app.event.ScreenEvent
import app.event.ScreenEvents
import app.issues.BaseActivity
import app.livecontent.LiveContentFragment
import app.livecontent.LiveContentWebViewFragment
import app.logging.AppLog
import app.login.OAuthLoginFragment
import app.login2.NativeAuthFragment
import app.login2.ScreenClickListener
import app.model.ChannelItem
import app.newsticker.NewsTickerFragment
import app.newsticker.NewsTickerItemFragment
import app.newsticker.PremiumContentTypesLoader
import app.reader.ui.BookmarksRepository
import app.sessions.SessionRunner
import app.statistics.StatisticsTracker
import app.tracking.SendStatisticsLambda
import app.util.LogHelper
import app.util3.NewsTickerParser
import app.widget.ListItemsFactory
import at.apa.pdfwlclient.APAWlApp
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.authentification.nativeauth.NativeAuthActivity
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewLatestIssuesList
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewLatestIssuesPager
import kotlin.jvm.internal.v_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

/**
 * Suspend lambda that runs the coroutine body selected by [caseId] on [receiver].
 */
class DispatchingSuspendLambda(
    private val receiver: Any?,
    private val caseId: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * The when is a statement, so only branches written with return hand back a value: cases 5,
     * 14, 18, 25 and the fallback. Every other branch runs for its effect and ends at the final
     * return Unit. Any caseId outside 0 to 28, negative ones included, reaches the fallback and is
     * treated as a list items factory.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseId) {
            0 -> (receiver as KeyProvider).load()
            // Collecting a shared flow never completes
            1 -> EventBus.events.collect(androidx.lifecycle.i_2(1, receiver as DorlaNorViewModel))
            2 -> (receiver as WidgetViewLatestIssuesList).fetchDashboardWidgetConfig()
            3 -> (receiver as WidgetViewLatestIssuesPager).fetchDashboardWidgetConfig()
            // coroutineScope suspends until the statistics block and every child coroutine it
            // launches have finished, so this case cannot complete early; its result is discarded.
            4 -> coroutineScope(SendStatisticsLambda((receiver as StatisticsTracker).statisticsService, null))
            5 -> return (receiver as DataSourceHolder).dataSource.fetch()
            // emit may suspend when the target flow cannot take the event at once, so this case
            // and the next may not finish immediately.
            6 -> ScreenEvents.flow.emit(receiver as ScreenEvent)
            7 -> EventBus.actions.emit(receiver as IssueAction)
            8 -> {
                val event = receiver as DashboardTile
                AppLog.instance.verbose("ReloadWidgetEvent -> send single event: $event")
                DashboardTiles.events.emit(event)
            }
            9 -> {
                val events = receiver as List<DashboardTile>
                AppLog.instance.verbose("ReloadWidgetEvent -> send multiple events: $events")
                // asFlow emits the tiles one at a time in list order, each through the target
                // flow's emit; an empty list emits nothing, and only the log line remains.
                DashboardTiles.events.emitAll(events.asFlow())
            }
            10 -> (receiver as LiveContentFragment).liveContentPresenter.loadLiveContent()
            11 -> with(receiver as LiveContentWebViewFragment) {
                // The pending URL is read once into a local, so the null check and the load see
                // the same value; when nothing is pending, the case does nothing.
                val url = pendingUrl
                if (url != null) {
                    loadChannelUrl(url)
                }
            }
            // Loads the news ticker (case 14) on the main dispatcher
            12 -> withContext(
                Dispatchers.Main,
                DispatchingSuspendLambda((receiver as NewsTickerFragment).newsTickerPresenter, 14)
            )
            13 -> with(receiver as NewsTickerItemFragment) {
                // The item at the fragment's position is cast to a nullable ChannelItem, so a null
                // entry reaches the presenter as null instead of failing the cast.
                presenter.presentItem(viewModel.items[position] as ChannelItem?)
            }
            14 -> with(receiver as PremiumContentTypesLoader) {
                LogHelper.log(AppLog.instance, "NewsTicker -> loadContentTypesAndParseNewsTicker()")
                // The view is fetched anew through getMvpView for every UI call, and each of those
                // calls is skipped when it returns null.
                checkViewAttached()
                (getMvpView() as NewsTickerFragment?)?.showLoading()
                // Parsing runs only when loading the content types succeeded, and it runs on the
                // IO dispatcher. A failure is rewrapped as a new ErrorResult carrying the same
                // error, so both paths feed one result into the checks below.
                val newsTickerResult = when (val contentTypesResult = loadContentTypes()) {
                    is SuccessResult<*> -> withContext(
                        Dispatchers.IO,
                        NewsTickerParser(newsTickerRepository, settingsHelper.settings.newsTickerUrl, null, 0)
                    )
                    is ErrorResult -> ErrorResult(contentTypesResult.error)
                }
                if (newsTickerResult is SuccessResult<*>) {
                    val channelItems = newsTickerResult.data as List<ChannelItem>
                    AppLog.instance.debug("NewsTicker -> loadContentTypesAndParseNewsTicker successful, No. of channels: ${channelItems.size}")
                    val currentTimeMillis = System.currentTimeMillis()
                    val editor = preferencesHelper.sharedPreferences.edit()
                    // The fetch time is stored in epoch milliseconds under a fixed preferences
                    // key, and apply writes it to disk asynchronously. Only a successful parse
                    // updates it, so a failure leaves the previous timestamp in place.
                    editor.putLong("LAST_NEWSTICKER_FETCH_TIMESTAMP", currentTimeMillis)
                    editor.apply()
                    (getMvpView() as NewsTickerFragment?)?.showChannels(channelItems)
                    (getMvpView() as NewsTickerFragment?)?.hideLoading()
                }
                if (newsTickerResult is ErrorResult) {
                    // On failure only the error's message is logged and the loading indicator is
                    // hidden; no channels are passed to the view.
                    AppLog.instance.error("NewsTicker -> loadContentTypesAndParseNewsTicker: error ${newsTickerResult.error.message}")
                    (getMvpView() as NewsTickerFragment?)?.hideLoading()
                }
                // The same result object is returned as this case's value; case 12, which runs
                // this body through withContext, discards it.
                return newsTickerResult
            }
            15 -> {
                // The three values are created anew on each invocation. They are passed, with the
                // provider itself as the last argument, to the collector that receives every event
                // from the provider's event source.
                val networkResult = v_2()
                val updatedState = v_2()
                val exception = v_2()
                with(receiver as LocalContextProvider) {
                    eventSource.events.collect(
                        LocalContextCollector(0, networkResult, updatedState, exception, this)
                    )
                }
            }
            16 -> SessionRunner.start(receiver as LocalContextSession, null)
            // collect with no action drains the flow for its side effects, discarding every value,
            // and suspends until the flow completes or fails.
            17 -> (receiver as Flow<*>).collect()
            // coroutineScope waits for all children launched inside it, and its result is returned
            // as this case's value.
            18 -> return coroutineScope(
                androidx.lifecycle.j_2((receiver as ApplicationFeatures).channel, null, 21)
            )
            19 -> with(receiver as APAWlApp) {
                // Suspends while the application state flow is collected; the case ends only if
                // that flow completes, fails or the coroutine is cancelled.
                AppStateEvents.state.collect(fq.l0_2(androidx.lifecycle.i_2(2, this), 0))
            }
            20 -> with(receiver as BookmarksRepository) {
                val eventBus = EventBus.events
                val collector = androidx.lifecycle.i_2(3, this)
                val isReadable = IsReadable::class
                // The IsReadable class is handed to the wrapping collector alongside the inner
                // collector. As in case 19, this case stays suspended until the event flow
                // completes or the coroutine is cancelled.
                eventBus.collect(FlowCollectorLambda(2, collector, isReadable))
            }
            21 -> (receiver as ItemsLoader).delegate.refresh()
            22 -> (receiver as ItemsState).update()
            23 -> {
                val node = receiver as SuspendingPointerInputModifierNodeImpl
                val handler: PointerInputEventHandler = node.pointerInputEventHandler
                with(handler) {
                    // with puts the handler in scope as implicit receiver, which lets the invoke
                    // extension declared on the handler's type be called on the node, which serves
                    // as the pointer input scope.
                    node.invoke()
                }
            }
            24 -> (receiver as OAuthLoginFragment).loadLoginData()
            // await suspends until the deferred completes and returns its value, or rethrows the
            // exception it was completed with; cancelling this coroutine cancels the wait but not
            // the deferred.
            25 -> return (receiver as CompletableDeferred<*>).await()
            26 -> with(receiver as NativeAuthActivity) {
                // A null configuration from refreshAll counts as native auth disabled, because
                // only an explicit true passes the comparison.
                val settingsResult = dataManager.configRepository.refreshAll()?.nativeAuthEnabled == true

                if (settingsResult) {
                    // Each string extra is null when the intent lacks it and is copied into the
                    // fragment's bundle as such under the same key; the two flags default to false
                    // when absent.
                    val issueId = intent.getStringExtra("BUNDLE_ISSUE_ID")
                    val mutationName = intent.getStringExtra("BUNDLE_MUTATIONNAME")
                    val mutationShortcut = intent.getStringExtra("BUNDLE_MUTATION_SHORTCUT")
                    val issueDate = intent.getStringExtra("BUNDLE_ISSUEDATE")
                    val newsitemId = intent.getStringExtra("BUNDLE_NEWSITEM_ID")
                    val issueThumbnail = intent.getStringExtra("BUNDLE_ISSUETHUMBNAIL")
                    val resultCode = intent.getStringExtra("BUNDLE_ABO_RESULTCODE")
                    val customerErrorMessage = intent.getStringExtra("BUNDLE_ABO_CUSTOMERERRORMESSAGE")
                    val customerErrorCode = intent.getStringExtra("BUNDLE_ABO_CUSTOMERERRORCODE")
                    val onlyShowSubscriptions = intent.getBooleanExtra("BUNDLE_ONLYSHOWSUBSCRIPTIONS", false)
                    val appAuthEnabled = intent.getBooleanExtra("BUNDLE_APPAUTHENABLED", false)

                    // open the NativeAuthFragment
                    val nativeAuthFragment = NativeAuthFragment()
                    val nativeAuthFragmentBundle = Bundle()
                    nativeAuthFragmentBundle.putString("BUNDLE_ISSUE_ID", issueId)
                    nativeAuthFragmentBundle.putString("BUNDLE_MUTATIONNAME", mutationName)
                    nativeAuthFragmentBundle.putString("BUNDLE_MUTATION_SHORTCUT", mutationShortcut)
                    nativeAuthFragmentBundle.putString("BUNDLE_ISSUEDATE", issueDate)
                    nativeAuthFragmentBundle.putString("BUNDLE_NEWSITEM_ID", newsitemId)
                    nativeAuthFragmentBundle.putString("BUNDLE_ISSUETHUMBNAIL", issueThumbnail)
                    nativeAuthFragmentBundle.putString("BUNDLE_ABO_RESULTCODE", resultCode)
                    nativeAuthFragmentBundle.putString("BUNDLE_ABO_CUSTOMERERRORMESSAGE", customerErrorMessage)
                    nativeAuthFragmentBundle.putString("BUNDLE_ABO_CUSTOMERERRORCODE", customerErrorCode)
                    nativeAuthFragmentBundle.putBoolean("BUNDLE_ONLYSHOWSUBSCRIPTIONS", onlyShowSubscriptions)
                    nativeAuthFragmentBundle.putBoolean("BUNDLE_APPAUTHENABLED", appAuthEnabled)
                    nativeAuthFragment.arguments = nativeAuthFragmentBundle
                    // commitAllowingStateLoss lets the replacement go through even after the
                    // activity has saved its state, with the risk that the change is lost if that
                    // state is later restored. The fragment is tagged so it can be looked up by
                    // that tag.
                    supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.contentContainer, nativeAuthFragment, "NativeAuthFragment").commitAllowingStateLoss()
                } else {
                    // Without native auth, fall back to app auth or login if the client settings allow it
                    if (clientSettingsHelper.clientSettings.loginAvailable) {
                        // The app-auth flag alone picks between the two fallback screens; when the
                        // extra is missing, the login fragment is shown.
                        val appAuthEnabled = intent.getBooleanExtra("BUNDLE_APPAUTHENABLED", false)
                        if (appAuthEnabled) {
                            showAppAuthFragment()
                        } else {
                            showLoginFragment()
                        }
                    } else {
                        // With neither native auth nor login available, the activity logs a
                        // warning, finishes and shows the same message as a long toast built from
                        // the finishing activity.
                        val message = "Trying to open nativeAuth when payment & login are not available: branding gone wrong"
                        AppLog.instance.warn("NativeAuthFragment -> $message")
                        finish()
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                    }
                }
            }
            27 -> with(receiver as NativeAuthFragment) {
                // The presenter loads content from the fragment's own fields first, and only then
                // does the configuration refresh decide the title's state.
                nativeAuthPresenter.loadContent(
                    onlyShowSubscriptions,
                    issueId,
                    mutationName,
                    mutationShortcut,
                    issueDate,
                    issueThumbnail
                )
                // Only an explicit true makes the title visible and attaches its click listener;
                // false or a null configuration hides it with GONE, so it takes no layout space.
                if (dataManager.configRepository.refreshAll()?.createAccountEnabled == true) {
                    (binding.titleStyle as TextView).visibility = View.VISIBLE
                    (binding.titleStyle as TextView).setOnClickListener(ScreenClickListener(this, 6))
                } else {
                    (binding.titleStyle as TextView).visibility = View.GONE
                }
            }
            // Collecting a shared flow never completes
            28 -> with(receiver as BaseActivity) {
                viewModel.events.collect(androidx.lifecycle.i_2(5, this))
            }
            else -> {
                val factory = receiver as ListItemsFactory
                // Starting the session is wrapped so that the caught exception type is logged
                // under the widget service tag instead of being thrown; other exception types
                // still propagate.
                return try {
                    factory.startSession()
                    Unit
                } catch (e: eq.o_2) {
                    Log.e("GlanceRemoteViewService", "Error when trying to start session for list items", e)
                }
            }
        }
        // Every case without its own return ends here with Unit as its result. Cases whose
        // collection never completes reach this only if their flow ends; cancellation throws
        // instead of returning.
        return Unit
    }
}
