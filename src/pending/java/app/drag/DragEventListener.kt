/*
 * Receives Android drag events for a view and feeds them into a tree of DropTarget nodes whose
 * root is rootTarget. A start runs a start action over the root and its descendants, and the
 * changed flag that action sets is returned. It also ends the drag on every target in
 * activeTargets. Location, enter, exit and drop calls go to the root, which passes them down its
 * hovered chain. An end runs a clear action over the tree and empties activeTargets.
 */
package app.drag

import android.view.DragEvent
import android.view.View

import kotlin.jvm.internal.Ref

import app.codec.MigrationFactory
import app.collection.NodeSet
import app.collection.NodeSetIterator
import app.dragend.DragClearAction
import app.dragstart.DragStartAction
import app.node.TraversalAction
import app.node.ViewUtils

class DragEventListener : View.OnDragListener, KeyProvider {
    /**
     * Root of the target tree, given drag id zero.
     */
    val rootTarget: DropTarget = DropTarget().apply { dragId = 0L }
    /**
     * Targets that get endDrag on each drag start and are emptied when the drag ends.
     */
    val activeTargets: NodeSet = NodeSet(0)
    val dragHandler = SearchFilter(this)

    override fun onDrag(view: View, dragEvent: DragEvent): Boolean {
        val pos = MigrationFactory(dragEvent)
        when (dragEvent.action) {
            1 -> {
                // ACTION_DRAG_STARTED
                val changed = Ref.BooleanRef()
                // The action records in changed whether any node took part; that flag is the
                // return value, and true asks the system for further events of this drag.
                val action = DragStartAction(pos, rootTarget, changed)
                val handler = TraversalAction.ContinueTraversal
                // Descendants are visited only when the root's own visit asks to continue
                // traversal.
                if (action.invoke(rootTarget) == handler) {
                    ViewUtils.visitDescendants(rootTarget, action)
                }
                val result = changed.element
                // forEach on active targets
                val iterator = NodeSetIterator(activeTargets)
                while (iterator.hasNext()) {
                    (iterator.next() as DropTarget).endDrag()
                }
                return result
            }
            2 -> {
                // ACTION_DRAG_LOCATION
                rootTarget.dispatchDragMove(pos)
                // Location, enter, exit and end events always report false; only start and drop
                // can return true.
                return false
            }
            3 -> {
                // ACTION_DROP
                return rootTarget.dispatchDrop()
            }
            4 -> {
                // ACTION_DRAG_ENDED
                val action = DragClearAction(23, pos)
                val handler = TraversalAction.ContinueTraversal
                if (action.invoke(rootTarget) == handler) {
                    ViewUtils.visitDescendants(rootTarget, action)
                }
                activeTargets.clear()
                return false
            }
            5 -> {
                // ACTION_DRAG_ENTERED
                rootTarget.enterDragTarget()
                return false
            }
            6 -> {
                // ACTION_DRAG_EXITED
                rootTarget.exitDragTarget()
                return false
            }
            else -> {
                return false
            }
        }
    }
}
