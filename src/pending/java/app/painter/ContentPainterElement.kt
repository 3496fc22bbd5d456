/*
 * Modifier element that hands a painter, alignment, content scale and color filter to a
 * ContentPainterNode, creating the node once and then updating it in place. Alpha is pinned at 1.0
 * in create, update, hash and text, so only the four constructor values can make two elements
 * differ.
 */
package app.painter

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasure

internal class ContentPainterElement(
        private val painter: Painter,
        private val alignment: Alignment,
        private val contentScale: ContentScale,
        private val colorFilter: ColorFilter?
) : ModifierNodeElement<ContentPainterNode>() {

    override fun create() = ContentPainterNode(
            painter = painter,
            alignment = alignment,
            contentScale = contentScale,
            alpha = 1.0f,
            colorFilter = colorFilter
    )

    /**
     * Alpha needs no comparison, since every element fixes it at 1.0.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ContentPainterElement -> false
        painter != other.painter -> false
        alignment != other.alignment -> false
        contentScale != other.contentScale -> false
        colorFilter != other.colorFilter -> false
        else -> true
    }

    /**
     * A null colorFilter hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode() = painter.hashCode()
        .times(31).plus(alignment.hashCode())
        .times(31).plus(contentScale.hashCode())
        .times(31).plus(1.0f.hashCode())
        .times(31).plus(colorFilter.hashCode())

    override fun update(
            node: ContentPainterNode
    ) {
        // Compared before the assignment below, because afterwards node.painter is the new painter
        // and the sizes would always match; a changed intrinsic size triggers a remeasure,
        // otherwise only a redraw.
        val sizeChanged = node.painter.intrinsicSize != painter.intrinsicSize
        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = 1.0f
        node.colorFilter = colorFilter
        if (sizeChanged) node.invalidateMeasure()
        node.invalidateDraw()
    }

    override fun toString() = "ContentPainterElement(" +
            "painter=$painter, " +
            "alignment=$alignment, " +
            "contentScale=$contentScale, " +
            "alpha=1.0, " +
            "colorFilter=$colorFilter" +
            ")"
}
