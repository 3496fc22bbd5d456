package errors

/**
 * Raises the failures the app's generated and inlined code reports: a view a binding needs that
 * the layout lacks, a coroutine resumed before it was started, a null where a value is required.
 * Every method throws; none of them returns normally.
 */
object ErrorReporter {

    /** A required value (a view, a result) is missing: throws a [NullPointerException]. */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    /** Same as [fail]: the named thing is missing. */
    @JvmStatic
    fun report(message: String): Nothing = fail(message)

    /** Same as [fail]: the named thing is missing. */
    @JvmStatic
    fun reportError(message: String): Nothing = fail(message)

    /** Same as [fail]: the named thing is missing. */
    @JvmStatic
    fun raise(message: String): Nothing = fail(message)

    /** A value required not to be null was null. */
    @JvmStatic
    fun nullValue(message: String): Nothing = throw NullPointerException(message)

    /** The caller is in a state it cannot go on from. */
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    /** A caller handed a wrong argument (an intent without its extra, an unknown token). */
    @JvmStatic
    fun reportWarning(message: String): Nothing = throw IllegalArgumentException(message)

    /** An argument the caller was given is invalid. */
    @JvmStatic
    fun abort(message: String): Nothing = throw IllegalArgumentException(message)
}
