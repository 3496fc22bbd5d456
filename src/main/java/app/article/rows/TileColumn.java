/*
 * Holds a group id and a list of entries, and compares and hashes rows by both fields, so two rows
 * built separately from equal data count as equal.
 */
package app.article.rows;

import java.util.List;

/**
 * A row of two article tiles stacked in one column.
 */
public final class TileColumn extends TileRow {
    public final String groupId;
    public final List dorlaNor;

    public TileColumn(String groupId, List dorlaNor) {
        this.groupId = groupId;
        this.dorlaNor = dorlaNor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileColumn)) {
            return false;
        }
        TileColumn other = (TileColumn) obj;
        return this.groupId.equals(other.groupId) && this.dorlaNor.equals(other.dorlaNor);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal rows get equal hashes; for example, a
        // groupId hash of 2 and a list hash of 5 give 2*31+5 = 67.
        return this.dorlaNor.hashCode() + (this.groupId.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "TileColumn(groupId=" + this.groupId + ", dorlaNor=" + this.dorlaNor + ")";
    }
}
