/*
 * Returns a new, empty Glance EmittableRow on every call, through one shared instance.
 */
package ui.padding

import androidx.glance.layout.EmittableRow

class StatsManager : Function0<Any> {

    companion object {
        val instance = StatsManager()
    }

    override fun invoke() : Any {
        return EmittableRow()
    }
}
