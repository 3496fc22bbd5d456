/*
 * Returns a new, empty Glance EmittableBox on every call, through one shared instance.
 */
package ui.padding

import androidx.glance.layout.EmittableBox

class KeyProvider : Function0<Any> {

    companion object {
        val instance = KeyProvider()
    }

    override fun invoke() : Any {
        return EmittableBox()
    }
}
