/*
 * Immutable value row pairing a groupId with a dorlaNor list. Equality, hashing and toString
 * derive from just those two fields, and copy builds a new row that keeps the groupId but takes a
 * different list.
 */
package app.article.rows;

import java.util.List;

public final class LargeImageRow extends TileRow {
    public final String groupId;
    public final List dorlaNor;

    public LargeImageRow(String str, List list) {
        this.groupId = str;
        this.dorlaNor = list;
    }

    /**
     * A null row or list throws NullPointerException, through the field read or the getClass
     * calls, before any row is built.
     */
    public static LargeImageRow copy(LargeImageRow largeImageRow, List list) {
        String str = largeImageRow.groupId;
        largeImageRow.getClass();
        list.getClass();
        return new LargeImageRow(str, list);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LargeImageRow)) {
                return false;
            }
            LargeImageRow largeImageRow = (LargeImageRow) obj;
            if (!this.groupId.equals(largeImageRow.groupId) || !this.dorlaNor.equals(largeImageRow.dorlaNor)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.dorlaNor.hashCode() + (this.groupId.hashCode() * 31);
    }

    public final String toString() {
        return "LargeImageRow(groupId=" + this.groupId + ", dorlaNor=" + this.dorlaNor + ")";
    }
}
