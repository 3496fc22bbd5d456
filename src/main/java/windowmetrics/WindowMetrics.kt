/*
 * Immutable window size and density. The rect is copied into RectBounds, and getBounds builds a
 * fresh Rect on every call, so callers cannot change the stored bounds. Equality requires the
 * exact class with equal bounds and density, and hashCode uses the same two fields.
 */
package windowmetrics

import android.graphics.Rect
import bounds.RectBounds

class WindowMetrics(rect: Rect, @JvmField val density: Float) {

    @JvmField val bounds = RectBounds(rect.left, rect.top, rect.right, rect.bottom)

    fun getBounds() = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != WindowMetrics::class.java) return false
        other as WindowMetrics
        if (bounds != other.bounds) return false
        if (density != other.density) return false
        return true
    }

    override fun hashCode() = 31 * bounds.hashCode() + density.hashCode()

    override fun toString() = "WindowMetrics(_bounds=$bounds, density=$density)"
}
