/*
 * Bundles many small two-argument callbacks into one Function2 object: switchId selects the
 * branch, and the single captured object supplies the state that branch works on. Composable
 * branches take a CompositionLocalScope and an Int flags word, and emit UI only when the scope
 * says the group must run; otherwise they skip the group. Other branches handle privacy-consent
 * results, pointer and drag input, and search-filter taps. Further branches handle flow context
 * checks and snapshot change notifications, where pending sets are merged, scanned and turned into
 * invalidations or channel signals. Every branch casts captured, p0 and p1 to the types it
 * expects, so pairing an id with the wrong arguments fails with a ClassCastException.
 */
package app.tasks

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.article.rows.ArticleRow
import app.articleactions.ArticleActionHolder
import app.dorlanor.DefaultLocals
import app.dorlanor.TilesScreenLambda
import app.callbacks2.DispatchLambda
import app.channels.SignalChannel
import app.collection.ResultBox
import app.collectionops.CollectionOps
import app.collectionutils.CollectionsHelper
import app.colors.ColorResources
import app.composables.ComposableLambdas
import app.coroutines2.CoroutineBuilders
import app.coroutines2.CoroutineJob
import app.coroutines2.JobHandle
import app.coroutines2.JobKey
import app.coroutines2.JobState
import app.coroutines2.PendingContinuation
import app.coroutines2.RegionFilter
import app.coroutinescope.FlowNode
import app.database.DatabaseConfig
import app.di.ProvidedInstance
import app.dimens.DimensionResources
import app.diparams.DependencyParameters
import app.discope.DependencyScope
import app.errors.AppError
import app.filtering.FilterIterator
import app.filtering.FilterSequence
import app.flowinternal.ContextHolder
import app.gestures.CoroutineHolder
import app.gestures.DragTask
import app.glancecolors.LocalContextProvider
import app.glancetext.ByteArrayWriter
import app.glancetext.TextStyleSpec
import app.fenlatro.FenlaTroFragmentCompose
import app.fenlatro.FenlaTroUiState
import app.layout.Arrangements
import app.layout.RowLayouts
import app.layout.RowScopes
import app.layout.SizeModifiers
import app.lifecyclecompose.LifecycleCollectTask
import app.lifecyclecompose.LifecycleLocals
import app.logext.LogTrees
import app.logging.AppLog
import app.material.ThemeHolder
import app.material.TintedIcon
import app.model2.Region
import app.observers.ResultFlow
import app.painters.PainterResources
import app.pointer.PointerChange
import app.reader.InitialState
import app.reader.WidgetState
import app.recompose.RecomposeHolder
import app.runtime.ComposerScope
import app.runtime.ComposerUpdater
import app.runtime.CompositionLocalScope
import app.runtime.LaunchedEffectHandle
import app.runtime.Logger2
import app.runtime.NodeObserver
import app.runtime.PendingChangeObserver
import app.runtime.ProduceStateTask
import app.runtime.ResultAction
import app.runtime.ResultHolder
import app.runtime.ResultScope
import app.runtime.ResultState
import app.runtime.RunState
import app.runtime.ScopeObserver
import app.screens.StateScreens
import search.SearchFilterSheet
import search.SearchResult
import app.searchtasks.SearchTask
import app.sequences.ListSequence
import app.settings.LicenseScreen
import app.snapshots.CollectionHolder
import app.snapshots.ListenerHolder
import app.snapshots.TrackedState
import app.statistics.ReferenceInvoker
import app.strings.StringResources
import app.tasks3.SwitchTask
import app.text.TextSearch
import app.textunits.TextUnits
import app.tileitems.BookmarkItem
import app.tileitems.GroupHeader
import app.tracking.ResultSink
import app.tracking.SetWrapper
import app.ui.Alignments
import app.ui.Function2Holder
import app.ui.ModifierMaterializer
import app.ui.Modifiers
import app.uinode.ComposeNodeSetters
import app.unit.CacheEntry
import app.unit.LayoutDir
import app.unit.LongBox
import app.unit.LongBox2
import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.dorlanor.DorlaNorActivity
import at.apa.pdfwlclient.ui.main.MainActivity
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewWebView
import at.apa.pdfwlclient.ui.privacy.PrivacyActivity
import at.apa.pdfwlclient.ui.search.SearchActivity
import at.apa.pdfwlclient.ui.settings.LicenseActivity
import at.apa.pdfwlclient.ui.settings.PreferenceFragment
import at.apa.pdfwlclient.ui.splash.SplashActivity
import com.google.android.gms.internal.measurement.WidgetText
import com.google.android.gms.internal.play_billing.ColumnTagHider
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/** Runs one of several two-argument lambdas, chosen by [switchId], over the [captured] value. */
class ComposeLambdaDispatch(@JvmField val switchId: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor that discards its first argument and keeps only the branch id and the
     * captured value.
     */
    constructor(ignored: Int, switchId: Int, captured: Any?) : this(switchId, captured)

    /**
     * Returns Unit for most branches. It returns a Boolean, Int, LongBox, Pair, the captured
     * instance or null where a branch computes a value.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Ids 0 to 27 have their own branches; any other id, negative ones included, falls through
        // to the character search in the else branch.
        when (switchId) {
            // Re-renders the captured sink in the same scope with a fresh changed-flags value from
            // updateChangedFlags(1); the incoming flags are read but not forwarded.
            0 -> {
                val dispatch = captured as ActionSink
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                dispatch.render(ComposerUpdater.updateChangedFlags(1), scope)
                return Unit
            }

            1 -> {
                val host = captured as DorlaNorActivity
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                // Common composable guard: the body runs only when shouldExecute agrees, given bit
                // 0 of flags and whether the low two bits differ from 2; otherwise skipToGroupEnd
                // keeps the scope's group structure intact.
                if (scope.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // Each of the four view-model flows is collected as state in this scope, so a
                    // new emission on any of them reaches the remembered tiles lambda below.
                    val column = ComposerUpdater.collectState(host.getViewModel().columns, scope)
                    val resource = ComposerUpdater.collectState(host.getViewModel().resources, scope)
                    val toasts = ComposerUpdater.collectState(host.getViewModel().toasts, scope)
                    val searchState = ComposerUpdater.collectState(host.getViewModel().searchState, scope)
                    val viewModel = host.getViewModel()
                    // oldStateId is true or false depending on whether the tile settings match the
                    // id currently reported by the issue source.
                    val oldStateId = viewModel.tileSettings.matches(viewModel.issueSource.currentId())
                    val tiles = DefaultLocals.localPrivacyManager
                    val config = host.privacyManager
                    // The host's privacyManager is provided as the localPrivacyManager value to
                    // the remembered tiles content, so anything inside that content that reads the
                    // local sees this activity's manager.
                    ComposerUpdater.provideValues(
                        tiles.provides(config),
                        ComposableLambdas.remember(1897361324, TilesScreenLambda(oldStateId, host, searchState, toasts, resource, column), scope),
                        scope,
                        56
                    )
                } else scope.skipToGroupEnd()
                return Unit
            }

            2 -> {
                val bookmarks = captured as BookmarkItem
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                if (scope.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // The bookmark flag picks both the drawable and the tint colour, so filled
                    // icon and selected colour always change together.
                    val bookmarked = bookmarks.isBookmarked
                    val bookmarkIcon = if (bookmarked) R.drawable.ic_articlereader_menu_bookmark_filled else R.drawable.ic_articlereader_menu_bookmark
                    val bookmarkTint = if (bookmarked) R.color.article_tiles_bookmark_selected else R.color.article_tiles_bookmark_unselected
                    // Only the bookmark icon gets an explicit size from a dimension resource; the
                    // pin icon in branch 3 passes a null modifier instead.
                    val tiles = SizeModifiers.size(Modifiers.empty, DimensionResources.dimension(R.dimen.article_tiles_bookmark_icon, scope))
                    val vector = PainterResources.painter(bookmarkIcon, scope)
                    val onSharedVisible = StringResources.string(R.string.dorlanor_content_description_bookmark, scope)
                    val res = ColorResources.color(bookmarkTint, scope)
                    TintedIcon.render(vector, onSharedVisible, tiles, res, scope, 0, 0)
                } else scope.skipToGroupEnd()
                return Unit
            }

            3 -> {
                val pin = captured as GroupHeader
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                if (scope.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // The icon switches between filled and outlined with isPinned, but the tint
                    // stays the single group-header colour in both states.
                    val pinned = pin.isPinned
                    val pinIcon = if (pinned) R.drawable.ic_dorlanor_pin_filled_24 else R.drawable.ic_dorlanor_pin_outlined_24
                    val vector = PainterResources.painter(pinIcon, scope)
                    val onSharedVisible = StringResources.string(R.string.dorlanor_content_description_pin, scope)
                    val res = ColorResources.color(R.color.article_tiles_group_header, scope)
                    TintedIcon.render(vector, onSharedVisible, null, res, scope, 0, 4)
                } else scope.skipToGroupEnd()
                return Unit
            }

            // Consent callback for a web-view widget: it logs the result, then always opens
            // PrivacyActivity marked as opened from settings, whatever needsConsent says, and does
            // not store the consent string.
            4 -> {
                val view = captured as WidgetViewWebView
                val needsConsent = p0 as Boolean
                val consentString = p1 as String?
                AppLog.tree.debug("Privacy -> CMP (" + view.getWidget().name + ") -> Successfully initialized, consent needed: " + needsConsent + ", cmpConsentString: " + consentString)
                // The view's context starts the activity, so the privacy screen opens from
                // whatever context hosts the widget view.
                val context = view.getContext()
                val intent = Intent(context, PrivacyActivity::class.java)
                val extras = Bundle()
                extras.putBoolean("BUNDLE_OPENED_FROM_SETTINGS", true)
                intent.putExtras(extras)
                context.startActivity(intent)
                return Unit
            }

            5 -> {
                // Consumes the pointer change so other handlers do not react to it, then stores
                // the float in the shared FloatRef for the caller to read after the callback
                // returns.
                val holder = captured as Ref.FloatRef
                val builder = p0 as PointerChange
                val value = p1 as Float
                builder.consume()
                holder.element = value
                return Unit
            }

            6 -> {
                val holder = captured as CoroutineHolder
                val x = p0 as Float
                val y = p1 as Float
                // Starts a DragTask carrying the x and y values in the holder's coroutine scope
                // and returns true without waiting for it.
                CoroutineBuilders.launch(holder.coroutineScope(), null, null, DragTask(holder, x, y, null), 3)
                return true
            }

            // Fold step over a coroutine context: count is the running total, and the result
            // becomes Int.MIN_VALUE as soon as a non-job element differs from the element stored
            // under the same key in collectContext.
            7 -> {
                val holder = captured as ContextHolder
                var count = p0 as Int
                val element = p1 as CoroutineContext.Element
                val key = element.key
                val current = holder.collectContext[key]
                // Job elements are not compared by identity; instead the emitting job's ancestry
                // must lead to the job recorded in collectContext.
                if (key === JobKey.instance) {
                    val currentJob = current as CoroutineJob?
                    var walker = element as CoroutineJob?
                    var ancestor: CoroutineJob? = null
                    // Climb past scoped coroutines to the job that actually emits
                    while (walker != null) {
                        // The walk stops at the first job that is the collector's job or is not a
                        // FlowNode. It moves to the parent only through FlowNode jobs, and ends at
                        // null when a FlowNode has no parent handle.
                        if (walker === currentJob || walker !is FlowNode) {
                            ancestor = walker
                            break
                        }
                        val handle = JobState.parentHandleUpdater.get(walker) as JobHandle?
                        if (handle != null) {
                            walker = handle.getParent()
                            continue
                        }
                        walker = null
                    }
                    // ancestor is null or the first non-FlowNode job reached, so any mismatch with
                    // the recorded job, including one side being null, raises the exception below.
                    if (ancestor !== currentJob) {
                        val markdown = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + ancestor +
                            ", expected child of " + currentJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        throw IllegalStateException(markdown)
                    }
                    // A matching job adds one to count only when the collector has a job; with no
                    // recorded job and no ancestor, count is returned unchanged.
                    if (currentJob != null) count = count + 1
                } else count = if (element !== current) Int.MIN_VALUE else count + 1
                return count
            }

            8 -> {
                val alignment = captured as Function2Holder
                val key = p0 as LongBox2
                val direction = p1 as LayoutDir
                // Only the high 32 bits of the packed key are used as the size passed to align,
                // with 0 as the other argument.
                val combined = alignment.align(0, (key.packedValue shr 32).toInt(), direction)
                // The aligned value goes in the high 32 bits and the low half is always zero; for
                // example, if align returns 40, the packed long is 40 shl 32 = 171798691840.
                return LongBox((combined.toLong() shl 32) or (0L and 0xFFFFFFFFL))
            }

            9 -> {
                val map = captured as CollectionHolder
                val tags = p0 as Set<Any?>
                val operation = p1 as ListenerHolder
                // pendingChanges holds null, a single Set, or a List of Sets, and this loop
                // appends the new set without taking a lock.
                val notifications = map.pendingChanges as AtomicReference<Any?>
                outer@ while (true) {
                    val value = notifications.get()
                    val next: Collection<*>
                    // Empty slot: the incoming set is stored as-is. For example, null becomes
                    // tags, then the next call turns it into a two-element list [tags, newTags].
                    if (value == null) {
                        next = tags
                    } else if (value is Set<*>) {
                        next = CollectionsHelper.listOfAll(arrayOf(value, tags))
                    } else {
                        // Any other stored shape is reported as a runtime error and the branch
                        // returns null without publishing the set.
                        if (value !is List<*>) {
                            Logger2.runtimeError("Unexpected notification")
                            AppError.fail()
                            return null
                        }
                        // An existing list gets the new set appended as one more element, not
                        // merged into an earlier set.
                        next = CollectionOps.plus(value, CollectionsHelper.listOfOne(tags))
                    }
                    // A failed compareAndSet is retried with the same next value while the
                    // reference still holds value; if another thread changed it, the outer loop
                    // starts over and rebuilds next from the new value.
                    while (!notifications.compareAndSet(value, next)) {
                        if (notifications.get() !== value) continue@outer
                    }
                    // Scheduling happens only after the set is published, so the scheduled
                    // DeferredAction(28, map) can see this change once it runs.
                    if (map.shouldSchedule()) (map.scheduler as Function1<Any?, Any?>).invoke(DeferredAction(28, map))
                    return Unit
                }
            }

            10 -> {
                val visibility = captured as DatabaseConfig
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                // Renders the state screens for the captured config with a changed-flags value
                // from updateChangedFlags(7).
                StateScreens.render(visibility, scope, ComposerUpdater.updateChangedFlags(7))
                return Unit
            }

            11 -> {
                val activity = captured as SearchActivity
                val result = p0 as SearchResult
                val flags = p1 as Int
                // The search runs in the activity's lifecycleScope, so the work is tied to that
                // activity's lifecycle rather than outliving it.
                CoroutineBuilders.launch(activity.lifecycleScope, null, null, SearchTask(result, activity, null, 18), 3)
                return Unit
            }

            12 -> {
                val fragment = captured as SearchFilterSheet
                val toggled = p0 as String
                val position = p1 as Int
                AppLog.tree.debug("Search -> Filter -> onRegionClick: " + toggled + " at position " + position)
                // With no available regions the toggle is skipped entirely, but the current filter
                // regions are still logged below.
                val regions = fragment.availableRegions
                if (regions != null) {
                    // Finds the first available region that passes RegionFilter(29) and whose name
                    // equals the tapped string; candidate is null when no such region exists.
                    val iterator = FilterIterator(FilterSequence(ListSequence(1, regions), RegionFilter(29)))
                    var candidate: Any?
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null
                            break
                        }
                        candidate = iterator.next()
                    } while ((candidate as Region).name != toggled)
                    val region = candidate as Region?
                    if (region != null) {
                        var selected: Region? = null
                        // Looks up the currently selected region by name, not by identity, to
                        // decide whether this tap selects or deselects.
                        val filter = fragment.currentFilter
                        if (filter != null) {
                            for (item in filter.regions) {
                                if ((item as Region).name == toggled) {
                                    selected = item
                                    break
                                }
                            }
                        }
                        val currentFilter = fragment.currentFilter
                        // Acts as a toggle: a name already in the filter removes the matching
                        // available region, and a new name adds it; nothing changes when
                        // currentFilter is null.
                        if (selected != null) {
                            if (currentFilter != null) currentFilter.regions.remove(region)
                        } else if (currentFilter != null) {
                            currentFilter.regions.add(region)
                        }
                    }
                }
                val tree = AppLog.tree
                val currentFilter = fragment.currentFilter
                val selectedRegions = if (currentFilter != null) currentFilter.regions else null
                tree.debug(AppUtils.concat("Search -> Filter -> onRegionClick: currentFilter.regions=", selectedRegions))
                return Unit
            }

            13 -> {
                val source = captured as ProvidedInstance
                val first = p0 as DependencyScope
                val second = p1 as DependencyParameters
                // Ignores the scope and parameters and always returns the same captured instance,
                // so every request yields that one object.
                return source
            }

            14 -> {
                val webView = captured as WebView?
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                val state = scope.shouldExecute(flags and 1, flags and 3 != 2)
                if (state) {
                    // Null and non-null web views use separate replace groups, so switching
                    // between them replaces the group content rather than reusing it.
                    if (webView == null) {
                        scope.startReplaceGroup(-1556657183)
                        scope.end(false)
                    } else {
                        scope.startReplaceGroup(-1556657182)
                        // The embed factory is rebuilt only when a different WebView instance
                        // arrives; otherwise the remembered DispatchLambda(9, webView) is reused
                        // across recompositions.
                        val changed = scope.changedInstance(webView)
                        var callback = scope.rememberedValue()
                        if (changed || callback === ComposerScope.EMPTY) {
                            callback = DispatchLambda(9, webView)
                            scope.updateRememberedValue(callback)
                        }
                        AndroidViewHost.embed(callback as Function1<Any?, Any?>, SizeModifiers.fillMaxSize, null, scope, 48)
                        scope.end(false)
                    }
                } else scope.skipToGroupEnd()
                return Unit
            }

            15 -> {
                val fragment = captured as FenlaTroFragmentCompose
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                val empty = ComposerScope.EMPTY
                if (scope.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // These four keys, the ui-state flow, the lifecycle, the STARTED state and the
                    // empty context, decide when the effect below is restarted.
                    val keys = arrayOfNulls<Any>(4)
                    val uiState = fragment.getViewModel().uiState
                    val lifecycleOwner = scope.consume(LifecycleLocals.localLifecycleOwner) as LifecycleOwner
                    val state = Lifecycle.State.STARTED
                    val emptyContext = EmptyCoroutineContext
                    val argument = uiState.source
                    keys[0] = uiState
                    val initialValue = argument.getValue()
                    val stateObserver = lifecycleOwner.lifecycle
                    keys[1] = stateObserver
                    keys[2] = state
                    keys[3] = emptyContext
                    val withTracking = scope.changedInstance(stateObserver) or scope.changedInt(3) or scope.changedInstance(emptyContext) or scope.changedInstance(uiState)
                    // Each rememberedValue call reads the next remembered slot in turn, so these
                    // blocks must keep their order; reordering them would hand one block another
                    // block's stored value.
                    var tracker = scope.rememberedValue()
                    if (withTracking || tracker === empty) {
                        // The collecting task is rebuilt when the lifecycle, context or ui-state
                        // flow changes, and it collects with STARTED as its lifecycle state.
                        val trackerLambda = LifecycleCollectTask(stateObserver, state, emptyContext, uiState, null, 0)
                        scope.updateRememberedValue(trackerLambda)
                        tracker = trackerLambda
                    }
                    val trackerFn = tracker as Function2<Any?, Any?, Any?>
                    var remembered = scope.rememberedValue()
                    if (remembered === empty) {
                        // The state holder is created once, seeded with the flow's current value,
                        // so the first frame shows real data before collection starts.
                        remembered = ComposerUpdater.stateOf(initialValue)
                        scope.updateRememberedValue(remembered)
                    }
                    val holder = remembered as ResultHolder
                    val updateKeys = keys.copyOf(4)
                    val trackerChanged = scope.changedInstance(trackerFn)
                    var oldRefId = scope.rememberedValue()
                    if (trackerChanged || oldRefId === empty) {
                        // Wraps the collector and the holder into the producer that the launched
                        // effect runs; it is rebuilt only when the collector function itself
                        // changes.
                        val newRef = ProduceStateTask(trackerFn, holder, null, 2)
                        scope.updateRememberedValue(newRef)
                        oldRefId = newRef
                    }
                    val updateRef = oldRefId as Function2<Any?, Any?, Any?>
                    val signature = scope.applyCoroutineContext
                    val rememberKeys = updateKeys.copyOf(updateKeys.size)
                    var allRemembered = false
                    // Any one changed key is enough to replace the LaunchedEffectHandle, which
                    // pairs the scope's coroutine context with the current producer.
                    for (key in rememberKeys) {
                        allRemembered = allRemembered or scope.changed(key)
                    }
                    val effect = scope.rememberedValue()
                    if (allRemembered || effect === empty) {
                        scope.updateRememberedValue(LaunchedEffectHandle(signature, updateRef))
                    }
                    // Reads the holder on each recomposition, so new values written by the
                    // producer trigger a redraw of the article row.
                    val stateValue = holder.getValue() as FenlaTroUiState
                    val itemCallback = fragment.getViewModel().itemCallback
                    val dispatchCallback = fragment.getViewModel().dispatchCallback
                    val actionRef = scope.changedInstance(fragment)
                    var pm = scope.rememberedValue()
                    // The action handler is a reference to the fragment's resolveUiAction,
                    // recreated only when the fragment instance changes.
                    if (actionRef || pm === empty) {
                        val reference = ReferenceInvoker(1, fragment, FenlaTroFragmentCompose::class.java, "resolveUiAction", "resolveUiAction(Lat/apa/pdfwlclient/ui/compose/fenlatro/FenlaTroUiAction;)V", 0, 4)
                        scope.updateRememberedValue(reference)
                        pm = reference
                    }
                    ArticleRow.render(stateValue, itemCallback, dispatchCallback, pm as Function1<Any?, Any?>, scope, 0)
                } else scope.skipToGroupEnd()
                return Unit
            }

            16 -> {
                val activity = captured as LicenseActivity
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                if (scope.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // The remembered SwitchTask(3, activity) is reused until the activity instance
                    // changes, so the license screen gets a stable callback object.
                    val changed = scope.changedInstance(activity)
                    var trampoline = scope.rememberedValue()
                    if (changed || trampoline === ComposerScope.EMPTY) {
                        trampoline = SwitchTask(3, activity)
                        scope.updateRememberedValue(trampoline)
                    }
                    LicenseScreen.render(trampoline as Function0<Any?>, scope, 0)
                } else scope.skipToGroupEnd()
                return Unit
            }

            // Consent callback from settings: a non-null consent string is saved before the
            // privacy screen opens, and a null one leaves the stored value untouched.
            17 -> {
                val fragment = captured as PreferenceFragment
                val needsConsent = p0 as Boolean
                val consentString = p1 as String?
                AppLog.tree.debug("Privacy -> CMP (openedFromSettings) -> Successfully initialized, consent needed: " + needsConsent + ", cmpConsentString: " + consentString)
                if (consentString != null) {
                    val config = fragment.privacyManager
                    val store = config.appPreferences
                    AppUtils.putString(store.preferences, "PRIVACY_CMP_CONSENT_STRING", consentString)
                }
                val context = fragment.requireContext()
                val intent = Intent(context, PrivacyActivity::class.java)
                val extras = Bundle()
                extras.putBoolean("BUNDLE_OPENED_FROM_SETTINGS", true)
                intent.putExtras(extras)
                context.startActivity(intent)
                return Unit
            }

            18 -> {
                val sheet = captured as ArticleActionHolder
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                // Same shape as branch 0: re-renders the captured holder with a changed-flags
                // value from updateChangedFlags(1).
                sheet.render(ComposerUpdater.updateChangedFlags(1), scope)
                return Unit
            }

            19 -> {
                val value = captured as String
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                // Shows the captured string through ColumnTagHider with a changed-flags value from
                // updateChangedFlags(1).
                ColumnTagHider.show(value, scope, ComposerUpdater.updateChangedFlags(1))
                return Unit
            }

            20 -> {
                val activity = captured as SplashActivity
                val needsConsent = p0 as Boolean
                val consentString = p1 as String?
                val tree = AppLog.tree
                tree.debug("Privacy -> CMP -> Successfully initialized, consent needed: " + needsConsent + ", cmpConsentString: " + consentString)
                // The consent string is persisted before navigation, so the next screen can read
                // it from preferences.
                if (consentString != null) {
                    val config = activity.privacyManager
                    val store = config.appPreferences
                    AppUtils.putString(store.preferences, "PRIVACY_CMP_CONSENT_STRING", consentString)
                }
                // Needing consent opens the privacy screen as a first-run flow (not from
                // settings). Otherwise the main activity starts with NEW_TASK and CLEAR_TASK,
                // which drops any earlier activities from the task.
                if (needsConsent) {
                    LogTrees.log(tree, "Privacy -> openConsentScreen")
                    val intent = Intent(activity, PrivacyActivity::class.java)
                    val extras = Bundle()
                    extras.putBoolean("BUNDLE_OPENED_FROM_SETTINGS", false)
                    intent.putExtras(extras)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                }
                // The splash activity finishes on both paths, so Back never returns to it.
                activity.finish()
                return Unit
            }

            21 -> {
                val theme = captured as ThemeHolder
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                if (scope.shouldExecute(flags and 1, flags and 3 != 2)) {
                    val alignment = Arrangements.start
                    val horizontalSlot = Alignments.centerVertically
                    val content = theme.content
                    val modifier = Modifiers.empty
                    // Builds a row measure policy that places children from the start and centres
                    // them vertically.
                    val rowLayout = RowLayouts.measurePolicy(alignment, horizontalSlot, scope, 54)
                    val hash = scope.compoundKeyHash.hashCode()
                    val keyed = scope.currentLocalMap()
                    val aligned = ModifierMaterializer.materialize(modifier, scope)
                    val factory = ComposeNodeSetters.nodeFactory
                    scope.startReusableNode()
                    // A new layout node is created while the scope is inserting; on later passes
                    // the existing node is reused and only the changed values below are applied.
                    if (scope.inserting) scope.createNode(factory) else scope.useNode()
                    // The measure policy, local map, key hash and modifier are set in this order,
                    // with the attach update applied between the key hash and the modifier.
                    ComposerUpdater.set(rowLayout, ComposeNodeSetters.setMeasurePolicy, scope)
                    ComposerUpdater.set(keyed, ComposeNodeSetters.setLocalMap, scope)
                    ComposerUpdater.set(hash, ComposeNodeSetters.setKeyHash, scope)
                    ComposerUpdater.applyNodeUpdate(scope, ComposeNodeSetters.applyOnAttach)
                    ComposerUpdater.set(aligned, ComposeNodeSetters.setModifier, scope)
                    // The theme content renders inside the row scope, and end(true) then closes
                    // the node group opened by startReusableNode.
                    content.render(RowScopes.instance, scope, 6)
                    scope.end(true)
                } else scope.skipToGroupEnd()
                return Unit
            }

            22 -> {
                val state = captured as WidgetState
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                if (scope.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // The captured state must be an InitialState; any other WidgetState subtype
                    // fails the cast here.
                    val initialState = (state as InitialState).text
                    val dirty = LocalContextProvider(R.color.app_widget_initial_text)
                    val state2 = TextUnits.sp(16)
                    val savedState = CacheEntry(state2)
                    val stateElement = ByteArrayWriter()
                    // Renders the initial text at 16 sp in the app-widget initial-text colour.
                    WidgetText.text(initialState, null, TextStyleSpec(dirty, savedState, stateElement, 108), 0, scope, 0, 10)
                } else scope.skipToGroupEnd()
                return Unit
            }

            23 -> {
                val holder = captured as RecomposeHolder
                val flags = p0 as Int
                val argument = p1
                // The three type checks are independent, so an argument that is several of these
                // types receives each treatment in turn.
                if (argument is ResultState) {
                    // The pending result box is created lazily on first use and then kept on the
                    // holder for later calls.
                    var buffer = holder.pendingSet as ResultBox?
                    if (buffer == null) {
                        buffer = ResultBox()
                        holder.pendingSet = buffer
                    }
                    buffer.insert(argument)
                    val sink = holder.sink as ResultSink
                    sink.push(argument)
                }
                // Node observers are handed back to the holder for release.
                if (argument is NodeObserver) {
                    holder.release(argument)
                }
                if (argument is ScopeObserver) {
                    argument.forget()
                }
                return Unit
            }

            24 -> {
                val scope = p0 as CompositionLocalScope
                val flags = p1 as Int
                if (scope.shouldExecute(flags and 1, flags and 3 != 2)) {
                    throw NullPointerException()
                }
                scope.skipToGroupEnd()
                return Unit
            }

            25 -> {
                val aggregator = captured as PendingChangeObserver
                val tags = p0 as Set<Any?>
                val operation = p1 as ListenerHolder
                // The whole scan runs under the aggregator's lock, so the observed map and pending
                // signals cannot change while they are being read.
                synchronized(aggregator.lock) {
                    val tx = aggregator.observedMap
                    // ResultFlow(13, tags, aggregator) is called once for each occupied key of the
                    // observed map.
                    val clear = ResultFlow(13, tags, aggregator)
                    val keys = tx.keys
                    val bytes = tx.metadata
                    // Scanning covers metadata words 0 through size-2; with fewer than two words,
                    // nothing is scanned.
                    val last = bytes.size - 2
                    // Each metadata long covers 8 slots; a slot byte below 0x80 is occupied
                    if (last >= 0) {
                        var index = 0
                        while (true) {
                            var raw = bytes[index]
                            // The mask holds the top bit of all eight bytes. A word is skipped
                            // only when every byte has its top bit set and its lowest bit clear,
                            // so no slot in it can be occupied.
                            if (raw.inv() shl 7 and raw and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every word before last and 7 for the word at
                                // last; for example, index 3 with last 5 gives 8, and index 5
                                // gives 7.
                                val count = 8 - ((index - last).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // Each pass tests the lowest byte, then shifts the next slot's
                                    // byte into place; the key index is word index times 8 plus
                                    // the slot number.
                                    if (raw and 0xFFL < 128L) {
                                        clear.invoke(keys[(index shl 3) + slot])
                                    }
                                    raw = raw shr 8
                                }
                                // A count of 7 only happens at the last word, so the loop ends
                                // right after it.
                                if (count != 8) break
                            }
                            if (index == last) break
                            index++
                        }
                    }
                    // Every occupied signal channel gets Unit, and the set is then cleared, so
                    // each pending signal fires once per call.
                    val state = aggregator.pendingSignals
                    val stateKeys = state.elements
                    val stateBytes = state.metadata
                    val stateLast = stateBytes.size - 2
                    if (stateLast >= 0) {
                        var index = 0
                        while (true) {
                            var raw = stateBytes[index]
                            if (raw.inv() shl 7 and raw and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((index - stateLast).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if (raw and 0xFFL < 128L) {
                                        val details = stateKeys[(index shl 3) + slot] as SignalChannel
                                        details.send(Unit)
                                    }
                                    raw = raw shr 8
                                }
                                if (count != 8) break
                            }
                            if (index == stateLast) break
                            index++
                        }
                    }
                    aggregator.pendingSignals.clear()
                }
                return Unit
            }

            26 -> {
                val scope = captured as ResultScope
                val tags = p0 as Set<Any?>
                val operation = p1 as ListenerHolder
                var pending: Any? = null
                synchronized(scope.stateLock) {
                    // Invalidations are recorded only when the run state is Idle or later in
                    // RunState's ordering; otherwise the change set is dropped.
                    if ((scope.runState.getValue() as RunState).compareTo(RunState.Idle) >= 0) {
                        val invalidations = scope.snapshotInvalidations
                        // A SetWrapper is scanned slot by slot through its backing set's metadata;
                        // any other set uses plain iteration. Both paths apply the same filter.
                        if (tags is SetWrapper) {
                            val wrapped = tags.set
                            val keys = wrapped.elements
                            val bytes = wrapped.metadata
                            val last = bytes.size - 2
                            if (last >= 0) {
                                var index = 0
                                while (true) {
                                    var raw = bytes[index]
                                    if (raw.inv() shl 7 and raw and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        val count = 8 - ((index - last).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            if (raw and 0xFFL < 128L) {
                                                val element = keys[(index shl 3) + slot]
                                                // Non-tracked elements are always recorded, while
                                                // tracked states count only when isReadIn(1) is
                                                // true.
                                                if (element !is TrackedState || element.isReadIn(1)) {
                                                    invalidations.add(element)
                                                }
                                            }
                                            raw = raw shr 8
                                        }
                                        if (count != 8) break
                                    }
                                    if (index == last) break
                                    index++
                                }
                            }
                        } else {
                            for (element in tags) {
                                if (element is TrackedState && !element.isReadIn(1)) {
                                    continue
                                }
                                invalidations.add(element)
                            }
                        }
                        // Pending work is taken while the lock is held and resumed after the lock
                        // is released, so the continuation never runs while stateLock is held.
                        pending = scope.takePendingWork()
                    }
                }
                if (pending != null) {
                    (pending as PendingContinuation).resumeWith(Unit)
                }
                return Unit
            }

            27 -> {
                val update = captured as ResultAction
                val tags = p0 as Set<Any?>
                val operation = p1 as ListenerHolder
                var deferred: SignalChannel? = null
                synchronized(update.lock) {
                    val watched = update.watchedStates
                    // Without a watched set, the signal depends only on whether the changed tags
                    // share any element with the observed states.
                    if (watched == null) {
                        if (CollectionOps.containsAny(tags, update.observedStates)) {
                            deferred = update.signal
                        }
                    } else {
                        val keys = watched.elements
                        val bytes = watched.metadata
                        val last = bytes.size - 2
                        if (last >= 0) {
                            var index = 0
                            scan@ while (true) {
                                var raw = bytes[index]
                                if (raw.inv() shl 7 and raw and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    val count = 8 - ((index - last).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // The first occupied watched state found in tags selects
                                        // the signal and stops the whole scan, so the signal is
                                        // chosen at most once.
                                        if (raw and 0xFFL < 128L && tags.contains(keys[(index shl 3) + slot])) {
                                            deferred = update.signal
                                            break@scan
                                        }
                                        raw = raw shr 8
                                    }
                                    if (count != 8) break
                                }
                                if (index == last) break
                                index++
                            }
                        }
                    }
                }
                // The signal is sent outside the lock, and only when a match was found.
                deferred?.send(Unit)
                return Unit
            }

            else -> {
                // Default branch: searches the text for any of the captured characters, starting
                // at the given index and matching case exactly.
                val chars = captured as CharArray
                val sequence = p0 as CharSequence
                val start = p1 as Int
                val index = TextSearch.indexOfAny(sequence, chars, start, false)
                // A hit returns the index paired with a match length of 1; a miss returns null.
                // For example, searching "a-b" for '-' from 0 gives Pair(1, 1).
                return if (index >= 0) Pair(index, 1) else null
            }
        }
    }
}
