/*
 * One node in the drag target tree. It keeps two links: hoveredChild, the descendant under the
 * pointer, and nextTarget. Move events hit-test to choose the hovered child, and they fire enter
 * and exit on the targets whose hover state changes. Drop, enter and end events follow these links
 * down to a leaf.
 */
package app.drag

import kotlin.jvm.internal.Ref

import app.archive.ArchiveOpener
import app.codec.AbstractEncoder
import app.codec.MigrationFactory
import app.dragmove.FindDropTargetAction
import app.modifier.BaseNode
import app.node.DragIdHolder
import app.node.TraversableNode
import app.node.ViewUtils

class DropTarget : BaseNode(), TraversableNode, DragIdHolder {
    var nextTarget: DropTarget? = null
    var hoveredChild: DropTarget? = null
    var dragId: Long = 0L

    override fun clearTargets() {
        nextTarget = null
        hoveredChild = null
    }

    /**
     * Drop goes to the hovered child when present, else to nextTarget; with neither set the result
     * is false.
     */
    fun dispatchDrop(): Boolean {
        val hovered = hoveredChild
        return if (hovered == null) {
            nextTarget?.dispatchDrop() ?: false
        } else {
            hovered.dispatchDrop()
        }
    }

    /**
     * Unlike drop, enter prefers nextTarget over the hovered child.
     */
    fun enterDragTarget() {
        val next = nextTarget
        if (next == null) {
            hoveredChild?.enterDragTarget()
        } else {
            next.enterDragTarget()
        }
    }

    /**
     * Exits both linked targets, then forgets the hovered child so the next move searches afresh.
     */
    fun exitDragTarget() {
        nextTarget?.let { it.exitDragTarget() }
        hoveredChild?.let { it.exitDragTarget() }
        hoveredChild = null
    }

    fun dispatchDragMove(pos: MigrationFactory) {
        val previousHovered = hoveredChild
        // Keep the hovered child while the position is still inside it, otherwise search the descendants
        val newHovered = if (previousHovered != null && ArchiveOpener.isWithin(previousHovered, AbstractEncoder.packDragPosition(pos))) {
            previousHovered
        } else {
            val result = Ref.ObjectRef<Any>()
            if (node.isAttached) {
                ViewUtils.visitDescendants(this, FindDropTargetAction(result, this, pos, 2))
                result.element as DropTarget?
            } else {
                null
            }
        }

        // Pointer entered a child from empty space: the child gets enter and move, and nextTarget
        // gets exit.
        if (newHovered != null && previousHovered == null) {
            newHovered.enterDragTarget()
            newHovered.dispatchDragMove(pos)
            nextTarget?.exitDragTarget()
        } else if (newHovered == null && previousHovered != null) {
            nextTarget?.let {
                it.enterDragTarget()
                it.dispatchDragMove(pos)
            }
            previousHovered.exitDragTarget()
        } else if (newHovered != previousHovered) {
            newHovered?.let {
                it.enterDragTarget()
                it.dispatchDragMove(pos)
            }
            previousHovered?.exitDragTarget()
        } else if (newHovered != null) {
            newHovered.dispatchDragMove(pos)
        } else {
            nextTarget?.dispatchDragMove(pos)
        }

        // Stored last so the transition checks above compare against the previous hover.
        hoveredChild = newHovered
    }

    /**
     * Ends the drag along the same path as enter: nextTarget first, else the hovered child.
     */
    fun endDrag() {
        val next = nextTarget
        if (next == null) {
            hoveredChild?.endDrag()
        } else {
            next.endDrag()
        }
    }

    override fun updateDragId(value: Long) {
        dragId = value
    }

    override fun traverseKey(): Any = DragTraversalKey
}
