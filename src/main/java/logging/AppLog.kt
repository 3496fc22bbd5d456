package logging

import timber.log.Timber

/**
 * The app's logger: one instance, reachable under each of the names callers use ([logger],
 * [tree], [instance], ...). See [Logger2] for the logging calls.
 */
object AppLog : Logger2() {

    @JvmField val logger: AppLog = this
    @JvmField val tree: AppLog = this
    @JvmField val instance: AppLog = this
    @JvmField val log: AppLog = this
    @JvmField val LOGGER: AppLog = this
    @JvmField val DEFAULT: AppLog = this

    fun getLogger(): AppLog = this

    /** Adds a tree to the ones that get the log calls. */
    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    /** Sets the tag of the next log call on this thread. */
    fun tag(tag: String): AppLog {
        nextTag.set(tag)
        return this
    }
}
