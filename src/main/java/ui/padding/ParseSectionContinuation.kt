/*
 * Returns a new, empty Glance EmittableSpacer on every call, through one shared instance.
 */
package ui.padding

import androidx.glance.layout.EmittableSpacer

class ParseSectionContinuation : Function0<Any> {

    companion object {
        val instance = ParseSectionContinuation()
    }

    override fun invoke() : Any {
        return EmittableSpacer()
    }
}
