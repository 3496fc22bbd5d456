package app.pdf;

/**
 * Equality and hash use both coordinates; y prints as row, x as col.
 */
public final class GridPosition {
    public final int y;
    public final int x;

    public GridPosition(int y, int x) {
        this.y = y;
        this.x = x;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof GridPosition)) {
            return false;
        } else {
            GridPosition gridPositionVar = (GridPosition) obj;
            if (this.y != gridPositionVar.y) {
                return false;
            } else {
                return this.x == gridPositionVar.x;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 31 * y + x; for example, y 2, x 3 gives 65.
        return (Integer.hashCode(this.y) * 31) + Integer.hashCode(this.x);
    }

    @Override
    public final String toString() {
        return "GridPosition(row=" + this.y + ", col=" + this.x + ')';
    }
}
