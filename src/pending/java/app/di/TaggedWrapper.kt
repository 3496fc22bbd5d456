/*
 * Packs many unrelated behaviours into one class, each selected by an integer kind and an untyped
 * payload: consent-source maps, pointer-change tracking, measurement logging, file-layout lookups,
 * content-info building, connection-plan iteration, keyset-to-primitive assembly and image decode
 * option setup. Each constructor fixes the kind and stores or builds the payload. Most methods
 * start by casting value to the type they need, so a method works only on an instance built with
 * the matching payload and fails with a ClassCastException otherwise. Among the methods, only
 * toString, onNavigationItemSelected and onMenuPrepared branch on kind. Keysets enter through
 * readEncrypted, which yields a kind 11 instance that getPrimitive and toString read;
 * isHardwareAllowed is shared with createRequest, and findLifecycle stands on its own.
 */
package app.di

import accessibility.AccessibilityCommand
import accessibility.NodeInfo
import accessibility.NodeProviderBridge
import account.AccountInfo
import actions.DialogAction
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.s_2
import android.text.TextUtils
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.coroutines.ContentInfoHelper
import async.Tasks
import at.apa.pdfwlclient.straubing_tagblatt.R
import bitmaps.BitmapConfigs
import clicks.ClickAdapter
import collection.GrowableLongList
import collection.LongObjectMap
import com.google.android.gms.internal.measurement.e5_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.c0_2
import com.google.crypto.tink.shaded.protobuf.g_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.google.crypto.tink.shaded.protobuf.j_2
import com.google.crypto.tink.shaded.protobuf.o_2
import common.DataHolder
import compat.DialogBuilder
import compat.ToolbarActionBarHost
import connection.ConnectionFinder
import connection.ConnectionPlanner
import connection.PooledConnection
import content.ContentInfoBuilder
import content.ContentInfoWrapper
import crypto.Decrypter
import dialogs.DismissListener
import errors.Exceptions
import errors.Preconditions
import events.EventChannel
import extras.ExtraLookup
import extras.ExtraValues
import files.DirectoryProvider
import imaging.DecodeOptions
import imaging.ImageExtraKeys
import imaging.ImageLoadRequest
import input.PointerInputEvent
import keyproto.EncryptedKeysetProto
import keyproto.KeyDataProto
import keyproto.KeyMaterialType
import keyproto.KeyProto
import keyproto.KeyStatus
import keyproto.KeysetProto
import keyproto.OutputPrefixType
import keys.KeyTypeHandler
import keys.KeysetUtil
import keys.PrefixKey
import keys.Prefixes
import keys.PrimitiveEntry
import keys.PrimitiveRegistry
import keys.PrimitiveWrapperEntry
import layout.PositionCalculator
import logging.LogFactory
import logging.MessageSink
import logging.TagLogger
import logs.AppLog
import measurement.BaseComponent
import measurement.ConsentSource
import app.gi.ConsentType
import app.gi.EventLogger
import measurement.LogChannel
import measurement.LogEventTask
import measurement.MeasurementHost
import app.gi.MeasurementService
import measurement.ScopedComponent
import measurement.TrackedEvent
import measurement.ValueBox
import menu.MenuCallback
import menu.MenuModel
import navigation.NavItemSelectedHandler
import pager.PagerAccessibility
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerSnapshot
import records.DataEntry
import registry.RegistryConfig
import routes.AccessibilityShelfRoute
import routes.DashboardRoute
import routes.GridShelfRoute
import routes.LiveContentRoute
import routes.MainNavigation
import routes.MultiShelfRoute
import routes.NewsTickerRoute
import routes.PersonalRoute
import routing.NavigationOptions
import routing.Navigator
import security.SecurityChecks
import services.BackgroundService
import sizing.ScaleMode
import sizing.SizePrecision
import sizing.SizeSource
import sizing.TargetSize
import sizing.UndefinedDimension
import sizing.ViewSizeSource
import storage.FileLayout
import sync.SyncRequest
import sync.SyncScope
import targets.ViewImageTarget
import tasks.TaskResult
import java.io.CharConversionException
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The unchecked casts of value are the class's contract: callers must pair each method with an
 * instance whose constructor stored the payload that method casts to, for example a FileLayout for
 * the directory getters or a ContentInfo.Builder for the clip setters.
 */
@Suppress("UNCHECKED_CAST")
class TaggedWrapper : EventLogger, DirectoryProvider, AccessibilityCommand, MenuCallback, ContentInfoBuilder,
    MessageSink, ConnectionFinder {

    /**
     * Set once per constructor. toString, onNavigationItemSelected and onMenuPrepared switch on
     * it; the other methods ignore it and rely on the payload's runtime type.
     */
    val kind: Int
    /**
     * Payload whose type depends on the constructor used. In the shown code it is assigned only in
     * the constructors; kind 15 leaves it null.
     */
    var value: Any? = null

    /**
     * General form used when the caller already has the payload, as readEncrypted does with kind
     * 11 and a parsed KeysetProto.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(map: EnumMap<*, *>) {
        kind = 2
        // Copying into a fresh EnumMap means later consent puts on this instance do not write
        // through to the caller's map, and the reverse holds too.
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        value = copy
        copy.putAll(map as Map<ConsentType, ConsentSource>)
    }

    /**
     * Kind 21 starts with an empty concurrent map and reads nothing from the config.
     */
    constructor(config: RegistryConfig) {
        kind = 21
        value = ConcurrentHashMap<Any, Any>()
    }

    constructor(handler: KeyTypeHandler, primitiveClass: Class<*>) {
        kind = 10
        // A handler passes if its primitive-factory map has primitiveClass as a key; Void's class
        // is always accepted, even when no such factory exists.
        if (!(handler.primitiveFactories as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            Exceptions.illegalArgument(
                "Given internalKeyMananger " + handler.toString() + " does not support primitive class " +
                    primitiveClass.name
            )
            // If Exceptions.illegalArgument returns instead of throwing, this throw still stops
            // construction, so a kind 10 instance never holds an unsupported handler.
            throw NullPointerException()
        }
        value = handler
    }

    /**
     * Kind 28 wraps a GrowableLongList. A null array gives an empty list; otherwise the values are
     * inserted at index start, the list's current size, so they end up in their original order.
     */
    constructor(values: LongArray?) {
        kind = 28
        val list: GrowableLongList
        if (values != null) {
            // The copy is taken first, so the caller's array is only read once and is not kept.
            val copy = values.copyOf()
            list = GrowableLongList(copy.size)
            val start = list.size
            // A negative size breaks the list's invariant, so construction stops before any index
            // arithmetic.
            if (start < 0) {
                Preconditions.checkFailed("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val required = copy.size + start
                val content = list.content
                // Growth is at least 1.5 times the old capacity. Example: with capacity 4 and 10
                // required slots the array grows to max(10, 6) = 10; with capacity 8 and 9
                // required it grows to max(9, 12) = 12.
                if (content.size < required) {
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val target = list.content
                val end = list.size
                // Shift the existing tail to make room for the inserted values
                if (start != end) {
                    // Elements from start up to end move right by the number of inserted values.
                    // When start equals end, the insert is an append and nothing needs to move.
                    target.copyInto(target, copy.size + start, start, end)
                }
                copy.copyInto(target, start, 0, copy.size)
                // The size grows only after the copy, so the list never reports slots that were
                // not yet written.
                list.size += copy.size
            }
        } else {
            list = GrowableLongList()
        }
        value = list
    }

    constructor(clip: ClipData, source: Int) {
        kind = 17
        // Kind 17 holds a platform ContentInfo.Builder. setClipUri, setClipFlags, setExtras and
        // build all cast value back to that builder.
        value = ContentInfoHelper.createBuilder(clip, source)
    }

    constructor(holder: ModuleHolder, factory: ModuleFactory) {
        kind = 0
        // Kind 0 keeps the holder; the factory argument is not stored.
        value = holder
    }

    /**
     * Chooses a default payload for the given kind. Kind 15 leaves value null. Any kind not
     * listed, including 2, gets an empty consent EnumMap. For example, TaggedWrapper(2).toString()
     * yields "1" followed by the UNSET code once per ConsentType.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> value = LogFactory.forClass(BackgroundService::class.java)
            12 -> value = LongObjectMap()
            15 -> {}
            19 -> value = ValueBox(19)
            // The bridge receives this instance while value is still null, because the assignment
            // only completes after the bridge is constructed.
            24 -> value = NodeProviderBridge(this)
            26 -> value = EventChannel()
            else -> value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        }
    }

    private fun ignoreMenu(menu: MenuModel) {}

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Turns one input event into a map of PointerChange objects keyed by pointer id. The previous
     * state is taken from the LongObjectMap payload (kind 12), which keeps a snapshot for every
     * pointer that is still down. Example: pointer 7 goes down at uptime 100 and gets
     * previousUptime 100 with previousDown false. Lifting it at uptime 116 gives previousUptime
     * 100 with previousDown true, and its snapshot is dropped.
     */
    fun applyItemUpdates(
        event: PointerInputEvent,
        positionCalculator: PositionCalculator
    ): h4_2 {
        val previous = value as LongObjectMap
        val list = event.pointers as List<*>
        val changes = LongObjectMap(list.size)
        val size = list.size
        for (index in 0 until size) {
            val data = list[index] as PointerEventData
            val id = data.id
            // A pointer with no snapshot is new or was up in the previous event.
            val snapshot = previous.get(id) as PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (snapshot == null) {
                // With no history, the previous values equal the current ones and previousDown is
                // false, so a first contact reads as a fresh press with zero movement.
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousUptime = snapshot.uptime
                previousDown = snapshot.down
                // Snapshots store screen coordinates and are converted with the current
                // calculator. The previous position is therefore expressed in the same local space
                // as data.position, even if the layout moved between events.
                previousPosition = positionCalculator.screenToLocal(snapshot.positionOnScreen)
            }
            changes.set(
                data.id,
                PointerChange(
                    data.id, data.uptime, data.position, data.down, data.pressure,
                    previousUptime, previousPosition, previousDown,
                    data.type, data.historical, data.scrollDelta, data.originalEventPosition, data.buttons,
                    data.metaState
                )
            )
            val down = data.down
            // Only pointers that are still down are remembered, so the map stays bounded by the
            // number of active pointers, and a later press of the same id starts with no history.
            if (down) {
                previous.set(id, PointerSnapshot(data.uptime, data.positionOnScreen, down))
            } else {
                previous.remove(id)
            }
        }
        // The result carries the changes map built here together with the original event.
        return h4_2(2, changes, event)
    }

    fun dispatchEvent(event: TrackedEvent) {
        // Needs the EventChannel payload from kind 26. The result of send is handed to
        // Tasks.consume rather than returned.
        Tasks.consume((value as EventChannel).send(event))
    }

    /**
     * Picks a logger channel from level and forwards the message. Level 1 maps to debug and 4 to
     * verbose. Levels 2 and 5 map to error and warning respectively: the monitored variant when
     * isMainThread is true, the not-monitored variant when isMethodCount is false, and the plain
     * channel otherwise. Any other level maps to info. Example: level 5, isMainThread false,
     * isMethodCount true selects logger.warning.
     */
    fun logMessage(level: Int, message: String, args: List<Any?>, isMainThread: Boolean, isMethodCount: Boolean) {
        // The payload must be a component whose owner is a MeasurementService. Every branch below
        // checks that the service's logger is initialized before reading a channel from it.
        val component: BaseComponent = value as ScopedComponent
        val channel: LogChannel = if (level != 1) {
            if (level != 2) {
                if (level != 4) {
                    if (level != 5) {
                        val logger = (component.owner as MeasurementService).logger
                        MeasurementService.checkInitialized(logger)
                        logger.info
                    } else if (isMainThread) {
                        val logger = (component.owner as MeasurementService).logger
                        MeasurementService.checkInitialized(logger)
                        logger.warningMonitored
                    } else if (!isMethodCount) {
                        val logger = (component.owner as MeasurementService).logger
                        MeasurementService.checkInitialized(logger)
                        logger.warningNotMonitored
                    } else {
                        val logger = (component.owner as MeasurementService).logger
                        MeasurementService.checkInitialized(logger)
                        logger.warning
                    }
                } else {
                    val logger = (component.owner as MeasurementService).logger
                    MeasurementService.checkInitialized(logger)
                    logger.verbose
                }
            } else if (isMainThread) {
                val logger = (component.owner as MeasurementService).logger
                MeasurementService.checkInitialized(logger)
                logger.errorMonitored
            } else if (!isMethodCount) {
                val logger = (component.owner as MeasurementService).logger
                MeasurementService.checkInitialized(logger)
                logger.errorNotMonitored
            } else {
                val logger = (component.owner as MeasurementService).logger
                MeasurementService.checkInitialized(logger)
                logger.error
            }
        } else {
            val logger = (component.owner as MeasurementService).logger
            MeasurementService.checkInitialized(logger)
            logger.debug
        }

        // Dispatch based on provided Arity
        when (args.size) {
            1 -> channel.logArg(args[0], message)
            2 -> channel.logTwoArgs(message, args[0], args[1])
            3 -> channel.logThreeArgs(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    /**
     * Maps a numeric code to a ConsentSource and stores it for the type on the consent EnumMap
     * payload (kinds 2 and the default kind). Both -20 and 0 map to API. Any unlisted code stores
     * UNSET instead of removing the entry. Example: code 30 stores INITIALIZATION.
     */
    fun setConsentFromCode(type: ConsentType, code: Int) {
        val source: ConsentSource = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (value as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    /**
     * Overwrites any earlier source for the same type.
     */
    fun putConsentStatus(type: ConsentType, source: ConsentSource) {
        (value as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    override fun logEvent(appId: String?, name: String, bundle: Bundle?) {
        // TextUtils.isEmpty treats null and "" alike, so both take the rejection path.
        val empty = TextUtils.isEmpty(appId)
        val host = value as MeasurementHost
        // Without an app id, the event is dropped. An error is logged only when the host already
        // has a service, so nothing is logged otherwise.
        if (empty) {
            val service = host.service
            if (service != null) {
                val logger = service.logger
                MeasurementService.checkInitialized(logger)
                logger.error.logArg(name, "AppId not known when logging event")
            }
            return
        }
        // Logging is asynchronous: the task is queued on the host's scheduler, so callers must not
        // expect the event to have been recorded when this returns.
        host.scheduler().post(LogEventTask(this, appId, name, bundle))
    }

    /**
     * This and the other directory getters read fields of the FileLayout payload and return
     * whatever it holds, including null.
     */
    override fun getDownloadDir(): File? {
        return (value as FileLayout).downloadDir
    }

    /**
     * Builds a new ContentInfo from the builder's current state and wraps it twice. The setters
     * can be called before build, and build can be called more than once.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(
            ValueBox(
                (value as ContentInfo.Builder).build()
            )
        )
    }

    override fun getTempDir(): File? {
        return (value as FileLayout).tempDir
    }

    /**
     * Only kind 9 reacts, with a BottomNavigationView payload. If the view's x field is null,
     * nothing happens and the result is false. Each recognised item id is logged and routed
     * through the Navigator with the handler's options. The result becomes true only on the
     * switch-app item.
     */
    override fun onNavigationItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val kind = this.kind
        var handled = false
        when (kind) {
            9 -> {
                val listener = (value as BottomNavigationView).x
                if (listener != null) {
                    val handler = listener as NavItemSelectedHandler
                    val navigator = handler.navigator as Navigator
                    val options = handler.options as NavigationOptions
                    val navigation = handler.navigation as MainNavigation
                    val preferences = navigation.preferences
                    val log = AppLog.tree
                    log.debug("Nav -> Item selected: " + item.itemId)
                    val itemId = item.itemId

                    if (itemId == R.id.navigation_dashboard) {
                        log.debug("Nav -> Item selected: Dashboard")
                        Navigator.navigate(navigator, DashboardRoute, options)
                    } else if (itemId == R.id.navigation_personal) {
                        log.debug("Nav ->  Item selected: Personal")
                        Navigator.navigate(navigator, PersonalRoute, options)
                    } else if (itemId == R.id.navigation_calvitra) {
                        log.debug("Nav ->  Item selected: CalviTra")
                        // A stored value other than the default -1 switches the target to
                        // GridShelfRoute. Before navigating, that value is passed under the key
                        // rowConfigId to the saved state of the navigator's current entry, when an
                        // entry and its state exist. Without the preference, MultiShelfRoute is
                        // used.
                        if (preferences.prefs.getInt("REPLACE_CALVITRA_WITH_FENLATRO", -1) != -1) {
                            val entry = navigator.currentEntry()
                            if (entry != null) {
                                val savedState = entry.savedState()
                                if (savedState != null) {
                                    savedState.c(preferences.prefs.getInt("REPLACE_CALVITRA_WITH_FENLATRO", -1), "rowConfigId")
                                }
                            }
                            Navigator.navigate(navigator, GridShelfRoute, options)
                        } else {
                            Navigator.navigate(navigator, MultiShelfRoute, options)
                        }
                    } else if (itemId == R.id.navigation_livecontent) {
                        log.debug("Nav ->  Item selected: LiveContent")
                        Navigator.navigate(navigator, LiveContentRoute, options)
                    } else if (itemId == R.id.navigation_newsticker) {
                        log.debug("Nav ->  Item selected: NewsTicker")
                        Navigator.navigate(navigator, NewsTickerRoute, options)
                    } else if (itemId == R.id.navigation_accessibilityshelf) {
                        log.debug("Nav ->  Item selected: AccessibilityShelf")
                        Navigator.navigate(navigator, AccessibilityShelfRoute, options)
                    } else if (itemId == R.id.navigation_switchapp) {
                        log.debug("Nav ->  Item selected: switchAppOrOpenMarket")
                        val context = navigation.context
                        val intent = context.packageManager.getLaunchIntentForPackage("")

                        // When the package manager returns a launch intent, it gets the launcher
                        // category and is started. When it returns null, a dialog shows the
                        // download message with OK and Cancel buttons. Either way the selection
                        // counts as handled.
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            context.startActivity(intent)
                            log.info("switchApp() - Opening the other app with package name: ")
                        } else {
                            log.warn("switchApp, package not found: ")
                            val action = DialogAction(28, navigation)
                            val builder = DialogBuilder(context)
                            val message = context.getString(R.string.playstore_download_app)
                            builder.params.message = message
                            builder.setPositiveButton(R.string.ok, ClickAdapter(8, action))
                            builder.setNegativeButton(R.string.cancel, DismissListener(8))
                            builder.show()
                        }
                        handled = true
                    }
                }
                return handled
            }
            else -> return false
        }
    }

    /**
     * Computes the next index from the passed view's current item but applies it to the pager held
     * by the PagerAccessibility payload. e is called only when that pager's K flag is set. The
     * method returns true in every case.
     */
    override fun onMenuDismissed(view: View): Boolean {
        val viewPager = view as ViewPager2
        val accessibility = value as PagerAccessibility
        val nextItem: Int = viewPager.currentItem + 1
        val target = accessibility.viewPager as ViewPager2
        if (target.K) {
            target.e(nextItem, true)
        }
        return true
    }

    /**
     * Keeps trying connection plans from the ConnectionPlanner payload until one succeeds, the
     * call is canceled, or no routes remain. An unready plan first tries TCP, then TLS if TCP gave
     * neither a follow-up plan nor an error. A follow-up plan goes to the front of deferredPlans,
     * so it is tried on the next pass. Example: route A fails with exception X, route B fails with
     * exception Y, and hasNext is false, so X is thrown with Y suppressed.
     */
    override fun takeNextFrame(): PooledConnection? {
        var firstException: IOException? = null
        while (!(value as ConnectionPlanner).call.canceled) {
            try {
                val plan = (value as ConnectionPlanner).plan()
                if (!plan.isReady()) {
                    var result = plan.connectTcp()
                    if (result.nextPlan == null && result.throwable == null) {
                        result = plan.connectTlsEtc()
                    }
                    val nextPlan = result.nextPlan
                    val throwable = result.throwable
                    // Rethrowing here lets an IOException reach the catch below and take part in
                    // the retry logic. Any other throwable escapes the loop.
                    if (throwable != null) {
                        throw throwable
                    }
                    if (nextPlan != null) {
                        (value as ConnectionPlanner).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                // The first failure is kept as the primary exception and later ones are attached
                // as suppressed, so no cause is lost.
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                if (!(value as ConnectionPlanner).hasNext(null)) {
                    throw firstException
                }
            }
        }
        // Reached only after cancellation. The null return applies only if ioFailure does not
        // throw.
        Exceptions.ioFailure("Canceled")
        return null
    }

    /**
     * Kind 9 ignores menu preparation. Every other kind treats value as a ToolbarActionBarHost. An
     * open overflow menu is closed through the window callback and the method stops there.
     * Otherwise the callback may veto through onPreparePanel, and the menu is reported as opened
     * only if it returns true.
     */
    override fun onMenuPrepared(menu: MenuModel) {
        when (kind) {
            9 -> {}
            else -> {
                val host = value as ToolbarActionBarHost
                val showing = host.decorToolbar.toolbar.isOverflowMenuShowing()
                val callback = host.windowCallback
                if (showing) {
                    callback.onPanelClosed(108, menu)
                    return
                }
                if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
    }

    override fun getSource(): ConnectionPlanner {
        return value as ConnectionPlanner
    }

    override fun getLogDir(): File? {
        return (value as FileLayout).logDir
    }

    /**
     * The layout's source pair holds a File first and an AccountInfo second. Both this and
     * getSnapshotFile return null when no source is set.
     */
    override fun getAccount(): AccountInfo? {
        val source = (value as FileLayout).source
        if (source != null) {
            return source.second as AccountInfo
        }
        return null
    }

    override fun setClipUri(uri: Uri?) {
        ContentInfoHelper.setLinkUri(value as ContentInfo.Builder, uri)
    }

    /**
     * Unlike the other clip setters, this one casts value to a TagLogger and only logs the text,
     * so it needs a different payload than the ContentInfo.Builder setters.
     */
    override fun setClipDescription(clipDescription: String) {
        (value as TagLogger).log(clipDescription)
    }

    override fun setClipFlags(flags: Int) {
        ContentInfoHelper.setFlags(value as ContentInfo.Builder, flags)
    }

    override fun getSnapshotFile(): File? {
        val source = (value as FileLayout).source ?: return null
        return source.first as File
    }

    override fun getCrashDir(): File? {
        return (value as FileLayout).crashDir
    }

    override fun getFilesDir(): File? {
        return (value as FileLayout).filesDir
    }

    fun onPostMessage(virtualViewId: Int, info: NodeInfo, extraDataKey: String, bundle: Bundle?) {
    }

    fun getSession(virtualViewId: Int): NodeInfo? {
        return null
    }

    fun getSessionOrNull(virtualViewId: Int): NodeInfo? {
        return null
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoHelper.setExtras(value as ContentInfo.Builder, bundle)
    }

    override fun toString(): String {
        return when (kind) {
            // The result is "1" followed by one source code per ConsentType, in enum declaration
            // order. A missing entry contributes UNSET's code, so the length depends only on the
            // number of consent types, not on how many were set.
            2 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source: ConsentSource? = (value as EnumMap<ConsentType, ConsentSource>)[type]
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                builder.toString()
            }
            // Describes the kind 11 keyset through KeysetUtil.keysetInfo instead of printing the
            // proto itself.
            11 -> KeysetUtil.keysetInfo(value as KeysetProto).toString()
            else -> super.toString()
        }
    }

    /**
     * Builds a wrapped primitive of class cls from the kind 11 keyset. The whole keyset is
     * validated before any key is turned into a primitive, so a bad key fails the call before any
     * primitive is created. The enabled keys are then grouped by output prefix into the primitive
     * set, which the registered wrapper turns into the returned object.
     */
    @Throws(GeneralSecurityException::class)
    fun getPrimitive(cls: Class<*>): Any? {
        val wrapper = PrimitiveRegistry.wrappers.get(cls) as PrimitiveWrapperEntry?
        val wrappedCls: Class<*>? = if (wrapper == null) null else wrapper.inputPrimitiveClass()
        // Without a registered wrapper there is no input primitive class to build with, so the
        // call fails before the keyset is read.
        if (wrappedCls == null) {
            throw GeneralSecurityException("No wrapper found for ".plus(cls.name))
        }
        val keyset = value as KeysetProto
        val keysetVersion = KeysetUtil.VERSION
        val primaryKeyId = keyset.primaryKeyId()
        val iterator = keyset.keyList().iterator()
        var enabledCount = 0
        var hasPrimary = false
        var allPublic = true
        val enabled = KeyStatus.ENABLED
        while (iterator.hasNext()) {
            val key = iterator.next() as KeyProto
            // Disabled keys are skipped entirely: they are not validated, counted or built.
            if (key.status() != enabled) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.keyId()))
            }
            if (key.outputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.keyId()))
            }
            if (key.status() == KeyStatus.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.keyId()))
            }
            // The primary key id may appear on at most one enabled key. A second match fails the
            // call.
            if (key.keyId() == primaryKeyId) {
                if (hasPrimary) {
                    SecurityChecks.fail("keyset contains multiple primary keys")
                    return null
                }
                hasPrimary = true
            }
            // One enabled key with non-public material is enough to make allPublic false, and then
            // a primary key becomes mandatory.
            if (key.keyData().keyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false
            }
            enabledCount++
        }
        if (enabledCount != 0) {
            // A keyset of only public keys may lack a primary; any other keyset without an enabled
            // primary is rejected.
            if (!hasPrimary && !allPublic) {
                SecurityChecks.fail("keyset doesn't contain a valid primary key")
                return null
            }
            val primitiveSet = s_2(wrappedCls)
            val inputClass = primitiveSet.w as Class<*>
            for (key in keyset.keyList() as List<KeyProto>) {
                if (key.status() == enabled) {
                    val primitive = PrimitiveRegistry.createPrimitive(key.keyData().typeUrl(), key.keyData().value(), wrappedCls)
                    val entries = primitiveSet.u as ConcurrentHashMap<Any, Any>
                    if (key.status() == enabled) {
                        val ordinal = key.outputPrefixType().ordinal
                        val prefix: ByteArray
                        // The prefix depends on the prefix-type ordinal. Ordinal 1 writes byte 1
                        // and ordinals 2 and 4 write byte 0, each followed by the big-endian key
                        // id. Ordinal 3 uses Prefixes.EMPTY, and any other ordinal fails. Example:
                        // key id 42 with ordinal 1 gives 01 00 00 00 2A.
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal == 3) {
                                    prefix = Prefixes.EMPTY
                                } else {
                                    if (ordinal != 4) {
                                        SecurityChecks.fail("unknown output prefix type")
                                        return null
                                    }
                                    prefix = ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
                                }
                            } else {
                                prefix = ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
                            }
                        } else {
                            prefix = ByteBuffer.allocate(5).put(1.toByte()).putInt(key.keyId()).array()
                        }
                        val entry = PrimitiveEntry(primitive, prefix, key.status(), key.outputPrefixType())
                        val list = ArrayList<Any?>()
                        list.add(entry)
                        val identifier = PrefixKey(entry.identifier())
                        // Entries are grouped under their prefix identifier. When a list already
                        // exists, a new immutable list holding the old entries plus this one
                        // replaces it. Two enabled keys with id 42 and ordinal 2 therefore share
                        // one list of two entries.
                        val previousList = entries.put(identifier, Collections.unmodifiableList(list)) as List<*>?
                        if (previousList != null) {
                            val merged = ArrayList<Any?>()
                            merged.addAll(previousList)
                            merged.add(entry)
                            entries.put(identifier, Collections.unmodifiableList(merged))
                        }
                        // For the primary key, the entry is assigned to v only if m finds entries
                        // under its identifier, which the put above has just ensured.
                        if (key.keyId() == keyset.primaryKeyId()) {
                            if (entry.status == enabled) {
                                if (!primitiveSet.m(entry.identifier()).isEmpty()) {
                                    primitiveSet.v = entry
                                    continue
                                }
                                Exceptions.illegalArgument(
                                    "the primary entry cannot be set to an entry which is not held by this primitive set"
                                )
                                return null
                            }
                            Exceptions.illegalArgument("the primary entry has to be ENABLED")
                            return null
                        }
                        continue
                    }
                    SecurityChecks.fail("only ENABLED key is allowed")
                    return null
                }
            }
            val wrapperForClass = PrimitiveRegistry.wrappers.get(cls) as PrimitiveWrapperEntry?
            if (wrapperForClass == null) {
                throw GeneralSecurityException("No wrapper found for ".plus(inputClass.name))
            }
            // The wrapper is looked up again and must accept exactly the input class the primitive
            // set was built with; a mismatch raises GeneralSecurityException.
            if (wrapperForClass.inputPrimitiveClass() != inputClass) {
                throw GeneralSecurityException(
                    "Wrong input primitive class, expected " + wrapperForClass.inputPrimitiveClass() + ", got " + inputClass
                )
            }
            return wrapperForClass.wrap(primitiveSet)
        }
        SecurityChecks.fail("keyset must contain at least one ENABLED key")
        return null
    }

    /**
     * Creates a new KeyDataProto from a serialized key format using the kind 10 KeyTypeHandler.
     * The format is parsed, validated, turned into a key, serialized and stored with the handler's
     * type URL and material type. A parse failure of type c0_2 anywhere inside becomes
     * GeneralSecurityException("Unexpected proto").
     */
    @Throws(GeneralSecurityException::class)
    fun createKeyData(serializedFormat: h_2): KeyDataProto {
        val handler = value as KeyTypeHandler
        try {
            val factory = handler.keyFactory()
            val format = factory.parseFormat(serializedFormat)
            factory.validateFormat(format)
            val key = factory.createKey(format) as a_2
            val builder = KeyDataProto.newBuilder()
            val typeUrl = handler.keyType()
            builder.c()
            KeyDataProto.setTypeUrl(builder.u as KeyDataProto, typeUrl)
            val serialized: g_2
            try {
                // The byte array is sized from key.a(). After key.d writes into it, output.c and
                // output.d must be equal, otherwise IllegalStateException is thrown.
                val size = key.a()
                val bytes = ByteArray(size)
                val output = j_2(size, bytes)
                key.d(output)
                if (output.c - output.d != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                serialized = g_2(bytes)
            } catch (e: IOException) {
                // An IOException while writing becomes an unchecked RuntimeException, so it does
                // not turn into GeneralSecurityException.
                throw RuntimeException(key.b("ByteString"), e)
            }
            builder.c()
            KeyDataProto.setValue(builder.u as KeyDataProto, serialized)
            val materialType = handler.keyMaterialType()
            builder.c()
            KeyDataProto.setKeyMaterialType(builder.u as KeyDataProto, materialType)
            return builder.a() as KeyDataProto
        } catch (e: c0_2) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    /**
     * Rebuilds each entry with its own id and tags and its status reduced to the numeric code,
     * then passes the list to e5_2.k. The request and scope arguments are not read.
     */
    fun toFlatDataList(
        request: SyncRequest,
        scope: SyncScope,
        list: List<DataEntry>
    ): TaskResult {
        val entries = list.map { entry ->
            val builder = entry.toBuilder()
            val id = entry.id
            builder.id = id
            builder.tags = entry.tags
            builder.statusCode = entry.status.code
            builder.build()
        }
        return e5_2.k(entries)
    }

    /**
     * Turns an image request into decode options. Scale falls back to FIT unless both dimensions
     * are defined. Precision and bitmap config are resolved from the request, and the merged
     * extras are written back only where the resolved values differ from the request's own.
     */
    fun createRequest(request: ImageLoadRequest, sizeSource: SizeSource, size: TargetSize): DecodeOptions {
        val context = request.context
        val width = size.width
        val undefined = UndefinedDimension.INSTANCE
        val scale = if (width != undefined && size.height != undefined) request.scale else ScaleMode.FIT
        val defined = request.defined
        val target = request.target
        // An explicit precision wins. Otherwise precision stays INEXACT when there is no defined
        // size source and the size comes from ORIGINAL, or when a view target is measured through
        // a ViewSizeSource on that same view. Every other case is EXACT. Example: a view target
        // sized by its own view gives INEXACT.
        var precision = defined.precision
        if (precision == null) {
            val definedSizeSource = defined.sizeSource
            precision = SizePrecision.INEXACT
            if (definedSizeSource != null || sizeSource != SizeSource.ORIGINAL) {
                if (target is ViewImageTarget && sizeSource is ViewSizeSource) {
                    val view = target.view
                    if (view == null || view !== sizeSource.view) {
                        precision = SizePrecision.EXACT
                    }
                } else {
                    precision = SizePrecision.EXACT
                }
            }
        }
        val diskCacheKey = request.diskCacheKey
        val fileSystem = request.fileSystem
        val memoryCachePolicy = request.memoryCachePolicy
        val diskCachePolicy = request.diskCachePolicy
        val networkCachePolicy = request.networkCachePolicy
        val configKey = ImageExtraKeys.BITMAP_CONFIG
        var config = ExtraLookup.getExtra(request, configKey) as Bitmap.Config?
        val rgbKey = ImageExtraKeys.ALLOW_RGB565
        val allowRgb565 = ExtraLookup.getExtra(request, rgbKey) as Boolean
        val transformationsKey = ImageExtraKeys.TRANSFORMATIONS
        val transformationConfigValid =
            (ExtraLookup.getExtra(request, transformationsKey) as List<*>).isEmpty() ||
                (ExtraLookup.getExtra(request, configKey) as Bitmap.Config?) in BitmapConfigs.VALID_TRANSFORMATION_CONFIGS
        val hardwareConfigValid = ExtraLookup.getExtra(request, configKey) as Bitmap.Config? != Bitmap.Config.HARDWARE ||
            isHardwareAllowed(request, ExtraLookup.getExtra(request, configKey) as Bitmap.Config?)
        // The requested config is replaced by ARGB_8888 when transformations exist and the config
        // is not among the valid transformation configs, or when HARDWARE is requested but
        // isHardwareAllowed rejects it.
        if (!transformationConfigValid || !hardwareConfigValid) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 stays allowed only with no transformations and a config other than ALPHA_8.
        // Example: allowRgb565 true with one transformation gives false.
        val useRgb565 = allowRgb565 &&
            (ExtraLookup.getExtra(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        val defaultExtras = request.defaults.extras.values
        val requestExtras = request.extras.values
        // Request extras override defaults with the same key, and LinkedHashMap keeps the
        // defaults' order first.
        val merged = LinkedHashMap<Any?, Any?>(defaultExtras)
        merged.putAll(requestExtras)
        val extras: MutableMap<Any?, Any?> = LinkedHashMap(merged)
        // Only a changed config is written. A null resolved config removes the key, so the lookup
        // falls back to whatever default the key carries.
        if (config != ExtraLookup.getExtra(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                extras.put(configKey, config)
            } else {
                extras.remove(configKey)
            }
        }
        if (useRgb565 != (ExtraLookup.getExtra(request, rgbKey) as Boolean)) {
            extras.put(rgbKey, useRgb565)
        }
        val newExtras = ExtraValues(e5_2.z(extras))
        return DecodeOptions(
            context, size, scale, precision, diskCacheKey,
            fileSystem, memoryCachePolicy, diskCachePolicy, networkCachePolicy,
            newExtras
        )
    }

    companion object {

        @JvmStatic
        @Throws(
            c0_2::class,
            CharConversionException::class,
            FileNotFoundException::class,
            GeneralSecurityException::class
        )
        /**
         * Reads and decrypts a serialized encrypted keyset into a kind 11 instance. An empty
         * ciphertext fails before the decrypter is called. A decrypted keyset with no keys throws
         * GeneralSecurityException, which is not caught here, while a proto parse failure reports
         * corrupted key material.
         */
        fun readEncrypted(source: DataHolder, decrypter: Decrypter): TaggedWrapper? {
            val encrypted = EncryptedKeysetProto.parseFrom(source.readBytes(), o_2.a())
            if (encrypted.encryptedKeyset().size() != 0) {
                val keyset: KeysetProto
                try {
                    keyset = KeysetProto.parseFrom(
                        decrypter.decrypt(encrypted.encryptedKeyset().l(), ByteArray(0)),
                        o_2.a()
                    )
                    if (keyset.keyCount() <= 0) {
                        throw GeneralSecurityException("empty keyset")
                    }
                } catch (e: c0_2) {
                    SecurityChecks.fail("invalid keyset, corrupted key material")
                    return null
                }
                return TaggedWrapper(11, keyset)
            }
            SecurityChecks.fail("empty keyset")
            return null
        }

        @JvmStatic
        fun findLifecycle(request: ImageLoadRequest): Lifecycle? {
            val target = request.target
            var context: Context = if (target is ViewImageTarget) target.view.context else request.context
            // Walk up the wrapper chain until a lifecycle owner is found
            while (context !is LifecycleOwner) {
                // Each ContextWrapper is unwrapped through baseContext until a LifecycleOwner
                // appears. A context that is neither ends the walk with null. Example: a wrapper
                // around a LifecycleOwner activity resolves in one step.
                if (context !is ContextWrapper) {
                    return null
                }
                context = context.baseContext
            }
            return (context as LifecycleOwner).lifecycle
        }

        @JvmStatic
        fun isHardwareAllowed(request: ImageLoadRequest, config: Bitmap.Config?): Boolean {
            if (config == Bitmap.Config.HARDWARE) {
                if (ExtraLookup.getExtra(request, ImageExtraKeys.ALLOW_HARDWARE) as Boolean) {
                    val target = request.target
                    if (target !is ViewImageTarget) {
                        return true
                    }
                    val view: View = target.view
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }
}
