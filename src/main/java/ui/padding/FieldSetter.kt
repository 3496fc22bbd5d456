/*
 * Sets one property on a Glance emittable layout node. Each instance's kind fixes a single node
 * type and property, covering the modifiers and alignments of box, row, column and spacer nodes.
 * Both the node and the value arrive as Any?, so the nodes it expects are the ones the Function0
 * factories in this package create.
 */
package ui.padding

import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.EmittableBox
import androidx.glance.layout.EmittableColumn
import androidx.glance.layout.EmittableRow
import androidx.glance.layout.EmittableSpacer

class FieldSetter(val kind: Int) : Function2<Any?, Any?, Unit> {

    /**
     * One shared instance for each kind from 0 to 8. For example, setRowFilter is kind 3 and sets
     * a row's vertical alignment.
     */
    companion object {
        val setErrorPadding = FieldSetter(0)
        val setErrorState = FieldSetter(1)
        val setRowPadding = FieldSetter(2)
        val setRowFilter = FieldSetter(3)
        val setRowActivity = FieldSetter(4)
        val setSectionPadding = FieldSetter(5)
        val setSectionActivity = FieldSetter(6)
        val setSectionFilter = FieldSetter(7)
        val setUpdatePadding = FieldSetter(8)
    }

    /**
     * The casts are not checked against kind, so a node or value of the wrong type for this kind
     * throws ClassCastException.
     */
    override fun invoke(obj: Any?, field: Any?): Unit {
        when (kind) {
            0 -> {
                val f = obj as EmittableBox
                val value = field as GlanceModifier
                f.modifier = value
            }
            1 -> {
                val f = obj as EmittableBox
                val value = field as Alignment
                f.contentAlignment = value
            }
            2 -> {
                val f = obj as EmittableRow
                val value = field as GlanceModifier
                f.modifier = value
            }
            3 -> {
                val f = obj as EmittableRow
                val value = field as Alignment.Vertical
                f.verticalAlignment = value
            }
            4 -> {
                val f = obj as EmittableRow
                val value = field as Alignment.Horizontal
                f.horizontalAlignment = value
            }
            5 -> {
                val f = obj as EmittableColumn
                val value = field as GlanceModifier
                f.modifier = value
            }
            6 -> {
                val f = obj as EmittableColumn
                val value = field as Alignment.Horizontal
                f.horizontalAlignment = value
            }
            7 -> {
                val f = obj as EmittableColumn
                val value = field as Alignment.Vertical
                f.verticalAlignment = value
            }
            else -> {
                val f = obj as EmittableSpacer
                val value = field as GlanceModifier
                f.modifier = value
            }
        }
    }
}
