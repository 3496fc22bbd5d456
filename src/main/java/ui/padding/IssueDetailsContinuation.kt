/*
 * Returns a new, empty Glance EmittableColumn on every call, through one shared instance.
 */
package ui.padding

import androidx.glance.layout.EmittableColumn

class IssueDetailsContinuation : Function0<Any> {

    companion object {
        val instance = IssueDetailsContinuation()
    }

    override fun invoke() : Any {
        return EmittableColumn()
    }
}
