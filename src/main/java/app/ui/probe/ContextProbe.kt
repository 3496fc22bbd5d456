/*
 * Function object that returns an empty list for any context.
 */
package app.ui.probe

import android.content.Context

class ContextProbe : (Context) -> List<Any> {
    // Produces no entries, whatever the context
    override fun invoke(@Suppress("UNUSED_PARAMETER") context: Context): List<Any> {
        return emptyList()
    }
    companion object {
        /**
         * Shared instance, so callers need not create their own.
         */
        val CONTEXT_PROBE = ContextProbe()
    }
}
