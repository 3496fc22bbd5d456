/*
 * Immutable pair of a row and a column that locates a tile in a grid; TileData embeds one and
 * folds its equality and hash into its own.
 */
package app.pdf;

/**
 * Equality and hash use both coordinates, row first.
 */
public final class GridPosition {
    public final int row;
    public final int col;

    public GridPosition(int row, int col) {
        this.row = row;
        this.col = col;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut: the same instance is equal without comparing fields.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof GridPosition)) {
            return false;
        } else {
            GridPosition gridPositionVar = (GridPosition) obj;
            if (this.row != gridPositionVar.row) {
                return false;
            } else {
                return this.col == gridPositionVar.col;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 31 * row + col; for example, row 2, col 3 gives 65.
        return (Integer.hashCode(this.row) * 31) + Integer.hashCode(this.col);
    }

    @Override
    public final String toString() {
        // Prints, for example, "GridPosition(row=2, col=3)".
        return "GridPosition(row=" + this.row + ", col=" + this.col + ')';
    }
}
