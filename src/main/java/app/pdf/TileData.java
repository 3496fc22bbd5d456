/*
 * Describes one tile by its grid position, its width and height, and its rectangle, plus a mutable
 * state.
 */
package app.pdf;

import android.graphics.RectF;

import app.support.StringUtils;

public final class TileData {
    public int state;
    public final GridPosition gridPosition;
    public final int width;
    public final int height;
    public final RectF rect;

    public TileData(GridPosition gridPosition, int width, int height, RectF rect) {
        this.gridPosition = gridPosition;
        this.width = width;
        this.height = height;
        this.rect = rect;
        // state starts as Tile.greenTint and is left out of equals and hashCode, so changing it
        // keeps the tile's equality and hash.
        state = Tile.greenTint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TileData) {
            TileData tileDataVar = (TileData)obj;
            // All four final fields must match; two tiles at the same position with different
            // sizes or rects are not equal.
            return gridPosition.equals(tileDataVar.gridPosition) && width == tileDataVar.width && height == tileDataVar.height && rect.equals(tileDataVar.rect);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the position hash, width and height through StringUtils.mix with factor 31, then
        // adds the rect hash, covering the same fields as equals.
        return (StringUtils.mix(height,StringUtils.mix(width,gridPosition.hashCode() * 31, 31), 31)) + rect.hashCode();
    }

    @Override
    public final String toString() {
        return "TileData(gridPosition=" + gridPosition + ", width=" + width + ", height=" + height + ", rect=" + rect + ')';
    }

}
