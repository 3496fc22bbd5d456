package app.database.query

import android.view.View
import android.view.ViewGroup
import app.gestures.awaitFirstChange
import app.touch.TouchChange
import app.touch.TouchIds
import app.touch.TouchPass
import app.touch.TouchScope
import app.views.ViewTreeIterator

/**
 * Follows the first pressed touch and keeps its id and position in [tracker]
 * until no touch is pressed any more.
 */
class SelectionCoroutine(private val tracker: TouchTracker) : suspend (TouchScope) -> Unit {

    override suspend fun invoke(scope: TouchScope) {
        val down: TouchChange = scope.awaitFirstChange()
        tracker.touchId = down.id
        tracker.touchPosition = down.position
        while (true) {
            val changes = scope.awaitEvent(TouchPass.Main).changes
            val pressed = ArrayList<TouchChange>(changes.size)
            for (index in 0 until changes.size) {
                val change = changes[index]
                if (change.pressed) {
                    pressed.add(change)
                }
            }
            var current: TouchChange? = null
            for (index in 0 until pressed.size) {
                if (TouchIds.matches(pressed[index].id, tracker.touchId)) {
                    current = pressed[index]
                    break
                }
            }
            // Fall back to another pressed touch when the tracked one was released.
            if (current == null) {
                current = pressed.firstOrNull()
            }
            if (current != null) {
                tracker.touchId = current.id
                tracker.touchPosition = current.position
            }
            if (pressed.isEmpty()) {
                tracker.touchId = -1L
                return
            }
        }
    }

    companion object {
        // Yields the view itself and, for a view group, every view below it.
        fun viewTree(view: View): suspend SequenceScope<View>.() -> Unit = {
            yield(view)
            if (view is ViewGroup) {
                yieldAll(ViewTreeIterator(dp.q_2(5, view)))
            }
        }
    }
}
