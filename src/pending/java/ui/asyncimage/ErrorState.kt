/*
 * Error variant of the image state, holding an optional painter and the failing result, with value
 * equality over both.
 */
package ui.asyncimage

import androidx.compose.ui.graphics.painter.Painter
import app.bookmark.ErrorResult

class ErrorState(
    override val painter: Painter?,
    val result: ErrorResult,
) : AsyncImageState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        return painter == other.painter && result == other.result
    }

    override fun hashCode(): Int {
        // A null painter contributes 0 before the result's hash is mixed in.
        var result = painter?.hashCode() ?: 0
        result = 31 * result + this.result.hashCode()
        return result
    }

    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
