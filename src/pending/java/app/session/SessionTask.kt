/*
 * Runs one of five coroutine bodies behind a single suspend-lambda type, picked by caseId. The
 * bodies are: logging a session-start event; resolving a value and handing it to a main-thread
 * task; clearing and deactivating a list of ids before starting a sync; collecting layout-state
 * updates; and loading four contents plus one more load, then updating a screen. invoke always
 * builds a fresh instance through create, which copies the captured inputs and takes the new
 * completion, and then drives that instance with invokeSuspend. Each body is a state machine.
 * resumeLabel records the suspension point, and the input fields hold the locals that must survive
 * a suspension, so a resume re-enters the same when branch and continues from the stored label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.session

import android.content.Context
import android.util.Log
import app.components.ComponentEntry
import app.content.ContentLoader
import app.content.ContentUpdateTask
import app.core.AppInstance
import app.data.DetailData
import app.data.HeaderData
import app.dependencies.DependencyName
import app.dependencies.DependencyRegistry
import app.errors.ErrorHandler
import app.host.Host
import app.launcher.Launcher
import app.launcher.MainThreadTask
import app.layout.LayoutConfig
import app.layout.LayoutState
import app.layout.StateCollector
import app.model.Item
import app.navigation.Navigator
import app.render.LoadTask
import app.render.RenderHost
import app.render.RenderOptions
import app.settings.SessionSettings
import app.state.StateSource
import app.store.Failure
import app.store.Success
import app.sync.SyncManager
import app.sync.SyncOptions
import app.sync.SyncTarget
import app.coroutines2.d0_2
import fq.d1_2
import fq.t0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Suspend lambda shared by several call sites; [caseId] selects the body that runs.
 */
class SessionTask(
    var input1: Any?,
    val input2: Any?,
    var input3: Any?,
    var input4: Any?,
    var input5: Any?,
    val input6: Any?,
    var input7: Any?,
    completion: Continuation<*>?,
    val caseId: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Suspension point reached by the running body. 0 means not yet started, and any value a
     * branch does not expect raises IllegalStateException.
     */
    var resumeLabel = 0
    /**
     * Slot outside the primary constructor's parameters. It holds the launcher for case 1, the
     * coroutine scope passed to create for cases 3 and 4, and saved locals such as the
     * installation or the id iterator while a body is suspended.
     */
    var input0: Any? = null

    /**
     * Builds the case 2 task. ids becomes input2 and the trailing arguments fill input3 through
     * input7, leaving input1 free to hold the id being processed across a suspension.
     */
    constructor(
        ids: List<*>,
        manager: SyncManager,
        item: Item,
        targetRef: Ref.ObjectRef<*>,
        fallbackTarget: SyncTarget,
        name: String,
        completion: Continuation<*>?
    ) : this(null, ids, manager, item, targetRef, fallbackTarget, name, completion, 2)

    /**
     * Builds the case 0 task with publisher in input2 and details in input6. They stay readable
     * there while input0, input1, input4, input5 and input7 are reused as saved locals.
     */
    constructor(
        publisher: SessionEventPublisher,
        details: SessionDetails,
        completion: Continuation<*>?
    ) : this(null, publisher, null, null, null, details, null, completion, 0)

    /**
     * Builds the case 1 task. The two strings later passed to repository.resolve land in input1
     * and input2, and the launcher goes into input0 because the primary constructor has no
     * parameter for it.
     */
    constructor(
        launcher: Launcher,
        first: String,
        second: String,
        host: Host,
        navigator: Navigator,
        options: SyncOptions,
        third: String,
        fourth: String,
        completion: Continuation<*>?
    ) : this(first, second, host, navigator, options, third, fourth, completion, 1) {
        input0 = launcher
    }

    /**
     * Dispatches on caseId and resumes the chosen body at resumeLabel. Each call either returns
     * COROUTINE_SUSPENDED, after which a later resume re-enters here with the awaited result, or
     * returns Unit when the body finishes.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                var publisher = input2 as SessionEventPublisher
                val label = resumeLabel
                val installation: InstallationInfo
                val appInstance: AppInstance
                val details: SessionDetails
                val settings: SessionSettings
                val dependencies: Any?
                if (label == 3) {
                    settings = input7 as SessionSettings
                    details = input5 as SessionDetails
                    appInstance = input4 as AppInstance
                    publisher = input1 as SessionEventPublisher
                    installation = input0 as InstallationInfo
                    dependencies = result.getOrThrow()
                } else {
                    val installationResult: Any?
                    if (label == 2) {
                        installationResult = result.getOrThrow()
                    } else {
                        val shouldLog: Any?
                        if (label == 1) {
                            shouldLog = result.getOrThrow()
                        } else if (label == 0) {
                            // Rethrows a failure handed in at start; a normal start from invoke
                            // passes Result.success(Unit).
                            result.getOrThrow()
                            resumeLabel = 1
                            shouldLog = SessionEventPublisher.shouldLogSession(publisher, this)
                            if (shouldLog === suspended) {
                                return suspended
                            }
                        } else {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // A false from shouldLogSession ends the body without loading installation
                        // data or logging anything.
                        if (!(shouldLog as Boolean)) {
                            return Unit
                        }
                        val installations = publisher.installations
                        resumeLabel = 2
                        installationResult = InstallationInfo.Companion.load(installations, this)
                        if (installationResult === suspended) {
                            return suspended
                        }
                    }
                    // From here on, the path is shared by a run that did not suspend and by the
                    // resume after installation loading.
                    installation = installationResult as InstallationInfo
                    appInstance = publisher.appInstance
                    details = input6 as SessionDetails
                    settings = publisher.settings
                    // Everything needed after the next suspension is saved into fields before
                    // suspending, because a resume with label 3 reads it back from them.
                    input0 = installation
                    input1 = publisher
                    input4 = appInstance
                    input5 = details
                    input7 = settings
                    resumeLabel = 3
                    dependencies = DependencyRegistry.loadDependencies(this)
                    if (dependencies === suspended) {
                        return suspended
                    }
                }
                val dependencyMap = dependencies as Map<*, *>
                val installationId = installation.id
                val installationToken = installation.token
                val sessionId = details.sessionId
                val firstSessionId = details.firstSessionId
                val sessionIndex = details.sessionIndex
                val timestamp = details.timestamp
                // If the registry map has no PERFORMANCE entry, the state is
                // COLLECTION_SDK_NOT_INSTALLED. An entry whose component reports collection
                // enabled gives COLLECTION_ENABLED, and any other entry gives COLLECTION_DISABLED.
                // The CRASHLYTICS entry below follows the same three-way rule.
                val performance = dependencyMap[DependencyName.PERFORMANCE] as ComponentEntry?
                val performanceState = if (performance == null) {
                    DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
                } else if (performance.component.isDataCollectionEnabled()) {
                    DataCollectionState.COLLECTION_ENABLED
                } else {
                    DataCollectionState.COLLECTION_DISABLED
                }
                val crashlytics = dependencyMap[DependencyName.CRASHLYTICS] as ComponentEntry?
                val crashlyticsState = if (crashlytics == null) {
                    DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
                } else if (crashlytics.component.isDataCollectionEnabled()) {
                    DataCollectionState.COLLECTION_ENABLED
                } else {
                    DataCollectionState.COLLECTION_DISABLED
                }
                val samplingRate = settings.samplingRate()
                val status = DataCollectionStatus(performanceState, crashlyticsState, samplingRate)
                val info = SessionInfo(
                    sessionId, firstSessionId, sessionIndex, timestamp, status, installationId, installationToken
                )
                val event = SessionEvent(info, SessionEvents.applicationInfo(appInstance))
                // A RuntimeException from the logger is logged and swallowed, so the coroutine
                // still completes with Unit.
                try {
                    publisher.eventLogger.log(event)
                    Log.d("FirebaseSessions", "Successfully logged Session Start event.")
                } catch (e: RuntimeException) {
                    Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
                }
                return Unit
            }
            1 -> {
                val launcher = input0 as Launcher
                val label = resumeLabel
                val fetched: Any?
                if (label == 0) {
                    result.getOrThrow()
                    val repository = launcher.repository
                    val first = input1 as String
                    val second = input2 as String
                    resumeLabel = 1
                    // First suspension: the two strings are resolved through the launcher's
                    // repository, and the resolved String is then passed into MainThreadTask.
                    fetched = repository.resolve(first, second, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    fetched = result.getOrThrow()
                } else if (label == 2) {
                    // Label 2 means the call made with the main-thread task has returned, so
                    // nothing is left to do.
                    result.getOrThrow()
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val value = fetched as String
                val task = MainThreadTask(
                    input3 as Host,
                    input4 as Navigator,
                    launcher,
                    value,
                    input5 as SyncOptions,
                    input6 as String,
                    input7 as String,
                    null
                )
                // Hands Dispatchers.Main and the task to d0_2.J. If that suspends, the resume
                // arrives with label 2 and ends the body.
                resumeLabel = 2
                if (d0_2.J(Dispatchers.Main, task, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            2 -> {
                val manager = input3 as SyncManager
                val store = manager.store
                val label = resumeLabel
                val iterator: Iterator<*>
                if (label == 0) {
                    result.getOrThrow()
                    iterator = (input2 as List<*>).iterator()
                } else if (label == 1) {
                    val id = input1 as String
                    iterator = input0 as Iterator<*>
                    result.getOrThrow()
                    input0 = iterator
                    // The id is not needed once setActive is issued, so its slot is cleared before
                    // suspending.
                    input1 = null
                    resumeLabel = 2
                    if (store.setActive(id, false, this) === suspended) {
                        return suspended
                    }
                } else if (label == 2) {
                    iterator = input0 as Iterator<*>
                    result.getOrThrow()
                } else if (label == 3) {
                    result.getOrThrow()
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Ids are handled one at a time, and each is cleared and then marked inactive. For
                // ids [a, b] the calls are clear(a), setActive(a, false), clear(b), setActive(b,
                // false). The iterator stays in input0 so a resume continues with the next id.
                while (iterator.hasNext()) {
                    val id = iterator.next() as String
                    input0 = iterator
                    input1 = id
                    resumeLabel = 1
                    if (store.clear(id, this) === suspended) {
                        return suspended
                    }
                    input0 = iterator
                    input1 = null
                    resumeLabel = 2
                    if (store.setActive(id, false, this) === suspended) {
                        return suspended
                    }
                }
                val item = input4 as Item
                // The ref's element is read only after every id is processed, and when it is null
                // the fallback target given at construction is used instead.
                val target = (input5 as Ref.ObjectRef<*>).element as SyncTarget?
                val resolvedTarget = target ?: input6 as SyncTarget
                val name = input7 as String
                // Saved loop state is dropped before the final suspension on manager.start, whose
                // resume with label 3 ends the body.
                input0 = null
                input1 = null
                resumeLabel = 3
                if (manager.start(item, resolvedTarget, name, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            3 -> {
                val label = resumeLabel
                if (label == 0) {
                    result.getOrThrow()
                    val scope = input0 as CoroutineScope
                    // The w_2 instance gets source.current in its field t before collection
                    // starts, and that same instance is passed to the collector.
                    val ref = w_2()
                    val source = input1 as StateSource
                    ref.t = source.current
                    val updates = source.updates
                    val collector = StateCollector(
                        input2 as RenderHost,
                        source,
                        ref,
                        input3 as d1_2,
                        input4 as Context,
                        input5 as RenderOptions,
                        input6 as LayoutConfig,
                        input7 as LayoutState,
                        scope,
                        null
                    )
                    resumeLabel = 1
                    // The source's updates and the collector are handed to t0_2.g, and a resume
                    // with label 1 ends the body.
                    if (t0_2.g(updates, collector, this) === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val label = resumeLabel
                val awaited: Any?
                if (label == 0) {
                    result.getOrThrow()
                    val scope = input0 as CoroutineScope
                    // Five jobs are started through d0_2.f on the captured scope: one LoadTask per
                    // content loader, plus one for onLoaded. They are listed in a fixed order that
                    // the result list is later read by.
                    val first = d0_2.f(scope, null, LoadTask(input3 as ContentLoader, null, 22), 3)
                    val second = d0_2.f(scope, null, LoadTask(input4 as ContentLoader, null, 23), 3)
                    val third = d0_2.f(scope, null, LoadTask(input5 as ContentLoader, null, 24), 3)
                    val fourth = d0_2.f(scope, null, LoadTask(input6 as ContentLoader, null, 25), 3)
                    val onLoaded = input7 as Function1<*, *>
                    val jobs = listOf(first, second, third, fourth, d0_2.f(scope, null, LoadTask(onLoaded, null, 26), 3))
                    // The scope is not needed after the jobs start, so input0 is cleared before
                    // awaiting them all through d0_2.g.
                    input0 = null
                    resumeLabel = 1
                    awaited = d0_2.g(jobs, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                } else if (label == 1) {
                    awaited = result.getOrThrow()
                } else if (label == 2 || label == 3) {
                    result.getOrThrow()
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val results = awaited as List<*>
                // If any result is a Failure, only the first one's error goes to the error
                // handler, and no screen update runs. For results [Success, Failure(e1), Success,
                // Failure(e2), Success], the handler receives e1.
                if (results.any { it is Failure }) {
                    val failure = results.firstOrNull { it is Failure } as? Failure
                    val errorHandler = input1 as ErrorHandler
                    val error = failure?.error
                    input0 = null
                    resumeLabel = 2
                    if (errorHandler.invoke(error, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                // With no failure, results are read by position in job order: header, details, the
                // first item list, the second item list, then the extra items from the onLoaded
                // job.
                val header = (results[0] as Success).value
                val details = (results[1] as Success).value
                val firstItems = (results[2] as Success).value
                val secondItems = (results[3] as Success).value
                // The fifth result is optional and may have failed to load.
                val extraItems = (results[4] as? Success)?.value
                val updateTask = input2 as ContentUpdateTask
                input0 = null
                resumeLabel = 3
                // A new ContentUpdateTask is built for the same screen with this coroutine as its
                // continuation, filled with the loaded data and started directly. If it suspends,
                // this body resumes at label 3.
                val task = ContentUpdateTask(updateTask.screen, this)
                task.header = header as HeaderData
                task.details = details as DetailData
                task.firstItems = firstItems as List<*>
                task.secondItems = secondItems as List<*>
                task.extraItems = extraItems as List<*>?
                if (task.invokeSuspend(Result.success(Unit)) === suspended) {
                    return suspended
                }
                return Unit
            }
        }
    }

    /**
     * Makes a fresh instance for the same caseId with the captured inputs and the given
     * completion. Cases 3 and 4 store value, the coroutine scope, in input0. Case 1 puts the
     * launcher there instead, and cases 0 and 2 leave it null.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseId) {
            0 -> return SessionTask(input2 as SessionEventPublisher, input6 as SessionDetails, completion)
            1 -> return SessionTask(
                input0 as Launcher,
                input1 as String,
                input2 as String,
                input3 as Host,
                input4 as Navigator,
                input5 as SyncOptions,
                input6 as String,
                input7 as String,
                completion
            )
            2 -> return SessionTask(
                input2 as List<*>,
                input3 as SyncManager,
                input4 as Item,
                input5 as Ref.ObjectRef<*>,
                input6 as SyncTarget,
                input7 as String,
                completion
            )
            3 -> {
                val c = SessionTask(
                    input1 as StateSource,
                    input2 as RenderHost,
                    input3 as d1_2,
                    input4 as Context,
                    input5 as RenderOptions,
                    input6 as LayoutConfig,
                    input7 as LayoutState,
                    completion,
                    3
                )
                // The scope is read back at label 0 and passed into the StateCollector.
                c.input0 = value
                return c
            }
            else -> {
                val c = SessionTask(
                    input1 as ErrorHandler,
                    input2 as ContentUpdateTask,
                    input3 as ContentLoader,
                    input4 as ContentLoader,
                    input5 as ContentLoader,
                    input6 as ContentLoader,
                    input7 as Function1<*, *>,
                    completion,
                    4
                )
                // The scope is read back at label 0 to start the five load jobs.
                c.input0 = value
                return c
            }
        }
    }

    /**
     * Entry point when the lambda is called with a scope and a continuation. Every branch builds a
     * new instance through create and starts it with Result.success(Unit), so invoke never
     * advances this instance's own resumeLabel.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val caseId = this.caseId
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return when (caseId) {
            0 -> (create(scope, completion) as SessionTask).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, completion) as SessionTask).invokeSuspend(Result.success(Unit))
            2 -> (create(scope, completion) as SessionTask).invokeSuspend(Result.success(Unit))
            3 -> (create(scope, completion) as SessionTask).invokeSuspend(Result.success(Unit))
            else -> (create(scope, completion) as SessionTask).invokeSuspend(Result.success(Unit))
        }
    }
}
