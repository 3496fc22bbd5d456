package logging

import android.util.Log
import timber.log.Timber

/**
 * The logging calls of [AppLog], the type of its logger fields. Every call goes to the trees
 * planted in Timber (the logcat tree in debug builds, the file tree always), tagged with the
 * calling class unless a tag was set by [AppLog.tag]. It is a [Timber.Tree] itself, so it can be
 * handed wherever a tree is expected.
 *
 * The names of the levels come in several spellings (debug/logDebug, warn/warning/logWarning, ...);
 * each one logs at the level its name says.
 */
abstract class Logger2 : Timber.Tree() {

    /** A tag set with [AppLog.tag]; it is used by the next call on the same thread only. */
    protected val nextTag = ThreadLocal<String?>()

    private val ignoredClasses = setOf(
        Logger2::class.java.name,
        AppLog::class.java.name,
        Timber::class.java.name,
        Timber.Forest::class.java.name,
        Timber.Tree::class.java.name,
        Timber.DebugTree::class.java.name,
    )
    private val anonymousClass = Regex("(\\$\\d+)+$")

    private fun takeTag(): String? {
        val explicit = nextTag.get()
        if (explicit != null) {
            nextTag.remove()
            return explicit
        }
        val caller = Throwable().stackTrace.firstOrNull { element ->
            ignoredClasses.none { element.className == it || element.className.startsWith("$it\$") }
        } ?: return null
        return caller.className.replace(anonymousClass, "").substringAfterLast('.')
    }

    private fun emit(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        if (Timber.treeCount == 0) return
        takeTag()?.let { Timber.tag(it) }
        Timber.log(priority, t, message, *args)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Reached only through the Tree machinery: the message is already formatted and holds
        // the stack trace of t.
        (tag ?: takeTag())?.let { Timber.tag(it) }
        Timber.log(priority, message)
    }

    // Timber's own names
    override fun v(message: String?, vararg args: Any?) = emit(Log.VERBOSE, null, message, args)
    override fun v(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.VERBOSE, t, message, args)
    override fun v(t: Throwable?) = emit(Log.VERBOSE, t, null, emptyArray())
    override fun d(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)
    override fun d(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.DEBUG, t, message, args)
    override fun d(t: Throwable?) = emit(Log.DEBUG, t, null, emptyArray())
    override fun i(message: String?, vararg args: Any?) = emit(Log.INFO, null, message, args)
    override fun i(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.INFO, t, message, args)
    override fun i(t: Throwable?) = emit(Log.INFO, t, null, emptyArray())
    override fun w(message: String?, vararg args: Any?) = emit(Log.WARN, null, message, args)
    override fun w(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.WARN, t, message, args)
    override fun w(t: Throwable?) = emit(Log.WARN, t, null, emptyArray())
    override fun e(message: String?, vararg args: Any?) = emit(Log.ERROR, null, message, args)
    override fun e(error: Throwable?, message: String?, vararg args: Any?) = emit(Log.ERROR, error, message, args)
    override fun e(t: Throwable?) = emit(Log.ERROR, t, null, emptyArray())
    override fun wtf(message: String?, vararg args: Any?) = emit(Log.ASSERT, null, message, args)
    override fun wtf(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.ASSERT, t, message, args)
    override fun wtf(t: Throwable?) = emit(Log.ASSERT, t, null, emptyArray())
    override fun log(priority: Int, message: String?, vararg args: Any?) = emit(priority, null, message, args)
    override fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) = emit(priority, t, message, args)
    override fun log(priority: Int, t: Throwable?) = emit(priority, t, null, emptyArray())

    // verbose
    fun verbose(message: String?, vararg args: Any?) = emit(Log.VERBOSE, null, message, args)
    fun verbose(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.VERBOSE, t, message, args)
    fun logVerbose(message: String?, vararg args: Any?) = emit(Log.VERBOSE, null, message, args)

    // debug
    fun debug(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)
    fun debug(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.DEBUG, t, message, args)
    fun log(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)
    fun logDebug(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)
    fun logDebugAsString(message: String?) = emit(Log.DEBUG, null, message, emptyArray())
    fun greedy(message: String?, vararg args: Any?) = emit(Log.DEBUG, null, message, args)

    // info
    fun info(message: String?, vararg args: Any?) = emit(Log.INFO, null, message, args)
    fun info(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.INFO, t, message, args)
    fun logInfo(message: String?, vararg args: Any?) = emit(Log.INFO, null, message, args)
    fun logInfoAsString(message: String?) = emit(Log.INFO, null, message, emptyArray())

    // warn
    fun warn(message: String?, vararg args: Any?) = emit(Log.WARN, null, message, args)
    fun warn(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.WARN, t, message, args)
    fun warning(message: String?, vararg args: Any?) = emit(Log.WARN, null, message, args)
    fun warning(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.WARN, t, message, args)
    fun logWarning(message: String?, vararg args: Any?) = emit(Log.WARN, null, message, args)

    // error
    fun error(message: String?, vararg args: Any?) = emit(Log.ERROR, null, message, args)
    fun error(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.ERROR, t, message, args)
    fun error(t: Throwable?) = emit(Log.ERROR, t, null, emptyArray())
    fun logError(message: String?, vararg args: Any?) = emit(Log.ERROR, null, message, args)
    fun errorFormat(message: String?, vararg args: Any?) = emit(Log.ERROR, null, message, args)
    fun errorWithCause(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.ERROR, t, message, args)
    fun exception(t: Throwable?, message: String?, vararg args: Any?) = emit(Log.ERROR, t, message, args)
    fun report(message: String?, vararg args: Any?) = emit(Log.ERROR, null, message, args)
}
