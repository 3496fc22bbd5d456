/*
 * Runs one of many unrelated coroutine bodies behind a single suspend entry point. The body is
 * chosen by an integer site id fixed at construction, and the untyped receiver is cast to whatever
 * that branch needs. Each cast is unchecked, so a receiver of the wrong type for the id throws
 * ClassCastException only when invoke runs. Branches that collect a flow suspend until that flow
 * completes or the caller is cancelled, while the others do one action and finish. No branch uses
 * the scope argument, and only some branches return a value of their own; the rest end with Unit.
 */
@file:OptIn(ExperimentalCoroutinesApi::class)

package app.coroutine2

import android.content.Context
import android.view.View
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import app.collector.CollectorHolder
import app.data.MaintenanceManager
import app.datamanager.DataManagerCoroutine
import app.dev.NotificationTestTask
import app.event.DeepLinkEvents
import app.event.EventBus
import app.event.SearchEvent
import app.dorlanor.FlowCollectorLambda
import app.fenlatro.FenlaTroFragmentCompose
import app.valraro.FenlaTroFragment
import app.holder.Holder
import app.issue.IssueDownloader
import app.util.KeysetHandleHolder
import app.logging.Logger
import app.main2.DeepLinkHandler
import app.main2.MainDrawerHelper
import app.network.NetworkHelper
import app.region.RegionsFragment
import app.result.Failure
import app.result.Success
import app.splash.SplashLoadCoroutine
import app.tasks2.AppTaskLambda
import app.sync.SuspendTask
import app.ui.ListHolder
import ui.asyncimage.FunctionReferenceAdapter
import app.ui.asyncimage.ImageHolder
import ui.asyncimage.PainterStateCollector
import app.util3.CrashlyticsReporter
import app.util3.UrlHelper
import at.apa.pdfwlclient.ui.inappwebview.InAppWebViewActivity
import at.apa.pdfwlclient.ui.main.MainActivity
import at.apa.pdfwlclient.ui.main.accessibility.AccessibilityIssueActivity
import at.apa.pdfwlclient.ui.slideshow.SlideshowActivity
import at.apa.pdfwlclient.ui.video.WebVideoActivity
import at.apa.pdfwlclient.util.dev.NotificationTestActivity
import com.google.android.gms.internal.measurement.i4_2
import search.SearchPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * Suspend block that runs one of several coroutines, selected by [siteId].
 */
class SiteSuspendLambda(
    private val siteId: Int,
    private val receiver: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Fixing the id at 8 makes invoke run the given block and return its result unchanged.
     */
    constructor(block: suspend () -> Any?) : this(8, block)

    /**
     * Branches 8 and 26 cast to a generic suspend function type, which cannot be verified at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any id outside 0 to 26, for example 27 or -1, falls to the else branch and treats the
        // receiver as an AccessibilityIssueActivity.
        when (siteId) {
            0 -> {
                val context = receiver as Context
                val registry = WidgetRegistry(context)
                // Only providers whose package matches this app's package are kept.
                val widgetPackage = context.packageName
                // Class names of the widget providers that belong to this app
                val classes = registry.appWidgetManager.installedProviders
                    .filter { it.provider.packageName == widgetPackage }
                    .map { it.provider.className }
                    .toSet()
                // The stored value is replaced with one built from the set, which is deduplicated
                // by toSet and is empty when no matching providers are installed.
                registry.dataStore.updateData(ProviderSetUpdate(classes, null, 0))
            }
            1 -> {
                val presenter = (receiver as RegionsFragment).presenter
                presenter.load()
            }
            2 -> {
                val holder = receiver as KeysetHandleHolder
                // This suspends until the animation to 0 ends or is interrupted, using a spring
                // with stiffness 400 and a visibility threshold of 0.5.
                holder.animationState.animateTo(
                    0f,
                    spring(stiffness = 400f, visibilityThreshold = 0.5f),
                    sequentialAnimation = true
                )
            }
            3 -> {
                val bus = EventBus.events
                val searchPresenter = receiver as SearchPresenter
                // Only SearchEvent instances reach the collector, and the collection lasts as long
                // as the bus flow keeps running.
                bus.filterIsInstance(SearchEvent::class)
                    .collect(androidx.lifecycle.i_2(7, searchPresenter))
            }
            4 -> {
                val listHolder = receiver as ListHolder
                val data = listHolder.repository.data
                // This suspends until the first emission. If the flow completes without emitting,
                // or its first value is null, the branch returns an empty map.
                val value = data.firstOrNull()
                return value?.asMap() ?: emptyMap()
            }
            5 -> {
                val fenlaTroFragmentCompose = receiver as FenlaTroFragmentCompose
                val flow = fenlaTroFragmentCompose.viewModel2.events
                flow.collect(androidx.lifecycle.i_2(8, fenlaTroFragmentCompose))
            }
            6 -> {
                val holder = receiver as Holder
                // A fresh CollectorHolder is made on each invocation, so no collector state
                // carries over from earlier runs.
                val collector = CollectorHolder()
                val flow = holder.source.flow
                val lambda = FlowCollectorLambda(4, collector, holder)
                flow.collect(lambda)
            }
            7 -> {
                val slideshowActivity = receiver as SlideshowActivity
                val flow = slideshowActivity.viewModel.events
                flow.collect(androidx.lifecycle.i_2(10, slideshowActivity))
            }
            8 -> {
                val block = receiver as suspend () -> Any?
                return block.invoke()
            }
            9 -> {
                val maintenanceManager = receiver as MaintenanceManager
                // The flow builder is cold, so the AppTaskLambda block starts only when collect
                // begins, and it runs again on every invocation.
                val flow = flow(AppTaskLambda(maintenanceManager, null, 7))
                flow.collect(androidx.lifecycle.i_2(11, maintenanceManager))
            }
            10 -> {
                val bus = EventBus.events
                val issueDownloader = receiver as IssueDownloader
                bus.collect(androidx.lifecycle.i_2(12, issueDownloader))
            }
            11 -> {
                // The controls are hidden after five seconds. If the caller is cancelled during
                // the delay, their visibility is left unchanged. INVISIBLE keeps their layout
                // space, unlike GONE.
                delay(5000L)
                val webVideoActivity = receiver as WebVideoActivity
                webVideoActivity.binding.controls.visibility = View.INVISIBLE
            }
            12 -> {
                val block = receiver as a0.c_2
                // The call's return value is discarded, so this branch returns Unit.
                block.invoke()
            }
            13 -> {
                val crashlyticsReporter = receiver as CrashlyticsReporter
                crashlyticsReporter.report()
            }
            14 -> {
                val urlHelper = receiver as UrlHelper
                val loginManager = urlHelper.loginManager
                loginManager.refresh()
            }
            15 -> {
                val fenlaTroFragment = receiver as FenlaTroFragment
                val presenter = fenlaTroFragment.fenlaTroPresenter
                // The target is read from the host activity at the moment this branch runs, not
                // when the lambda was built.
                val target = fenlaTroFragment.requireHostActivity().currentTarget()
                presenter.load(target)
            }
            16 -> {
                // After ten seconds, NotificationTestTask runs on the main dispatcher. withContext
                // suspends until it finishes, and its result is dropped.
                delay(10000L)
                withContext(
                    Dispatchers.Main,
                    NotificationTestTask(receiver as NotificationTestActivity, null, 7)
                )
            }
            17 -> {
                val imageHolder = receiver as ImageHolder
                // transformLatest cancels the work for the previous value whenever sourceFlow
                // emits again.
                val mapped = imageHolder.sourceFlow
                    .transformLatest(PainterStateCollector(null, imageHolder, 1))
                val taskLambda = SuspendTask(imageHolder, null, 14)
                // flatMapLatest likewise cancels the inner flow of the previous mapped value, so
                // only the newest source value drives what reaches the collector.
                val merged = mapped.flatMapLatest(taskLambda)
                val functionRef = FunctionReferenceAdapter(1, imageHolder)
                merged.collect(functionRef)
            }
            18 -> {
                val inAppWebViewActivity = receiver as InAppWebViewActivity
                val dataManager = inAppWebViewActivity.dataManager
                val loginManager = inAppWebViewActivity.loginManager
                // The result is checked only against Success and Failure. Any other result loads
                // nothing.
                val result1 = i4_2.p(DataManagerCoroutine(dataManager, loginManager, null, 4))
                if (result1 is Success) {
                    // On Success, the token is read again from preferences. A token "abc" produces
                    // the header Authorization: Bearer abc, while an empty token loads the URL
                    // without any header.
                    if (inAppWebViewActivity.preferencesHelper.accessToken.isNotEmpty()) {
                        val webView = inAppWebViewActivity.binding.webView
                        val url = inAppWebViewActivity.url
                        val accessToken = inAppWebViewActivity.preferencesHelper.accessToken
                        webView.loadUrl(url, mapOf("Authorization" to "Bearer " + accessToken))
                    } else {
                        Logger.root.log(
                            "InAppWebViewActivity -> load url without accessToken: " + inAppWebViewActivity.url
                        )
                        inAppWebViewActivity.binding.webView.loadUrl(inAppWebViewActivity.url)
                    }
                }
                // This is a separate check rather than an else. It is reached only when the result
                // is not Success, so the URL is loaded at most once.
                if (result1 is Failure) {
                    Logger.root.log(
                        "InAppWebViewActivity -> error while refreshing accessToken, load url without accessToken: " +
                            inAppWebViewActivity.url
                    )
                    inAppWebViewActivity.binding.webView.loadUrl(inAppWebViewActivity.url)
                }
            }
            19 -> {
                val networkHelper = receiver as NetworkHelper
                networkHelper.update(false, false)
            }
            20 -> {
                val bus = DeepLinkEvents.events
                val deepLinkHandler = receiver as DeepLinkHandler
                bus.collect(androidx.lifecycle.i_2(17, deepLinkHandler))
            }
            21 -> {
                val mainDrawerHelper = receiver as MainDrawerHelper
                // A null host activity opens nothing. A non-null host that is not a MainActivity
                // makes the cast throw.
                val mainActivity = mainDrawerHelper.hostActivity() as MainActivity?
                if (mainActivity != null) {
                    mainDrawerHelper.navigator.open(mainActivity)
                }
            }
            // All four ids share this body and return whatever the SplashLoadCoroutine produces.
            22, 23, 24, 25 -> {
                val splashLoadCoroutine = receiver as SplashLoadCoroutine
                return splashLoadCoroutine.invoke()
            }
            26 -> {
                val block = receiver as (suspend () -> Any?)?
                if (block == null) return null
                return block.invoke()
            }
            else -> {
                // This fallback loads the issue identified by the activity's current issueId.
                val accessibilityIssueActivity = receiver as AccessibilityIssueActivity
                val presenter = accessibilityIssueActivity.accessibilityIssuePresenter
                val issueId = accessibilityIssueActivity.issueId
                presenter.loadIssue(issueId)
            }
        }
        // Branches without their own return reach this line, so their callers always receive Unit.
        return Unit
    }
}
