/*
 * Holds one medium image row as a groupId plus a dorlaNor list, compared and hashed by value on
 * both fields. copy returns a fresh row with the same groupId and a replacement list.
 */
package app.article.rows;

import java.util.List;

public final class MediumImageRow extends TileRow {
    public final String groupId;
    public final List dorlaNor;

    public MediumImageRow(String str, List list) {
        this.groupId = str;
        this.dorlaNor = list;
    }

    public static MediumImageRow copy(MediumImageRow mediumImageRow, List list) {
        String str = mediumImageRow.groupId;
        mediumImageRow.getClass();
        list.getClass();
        return new MediumImageRow(str, list);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MediumImageRow)) {
                return false;
            }
            MediumImageRow mediumImageRow = (MediumImageRow) obj;
            if (!this.groupId.equals(mediumImageRow.groupId) || !this.dorlaNor.equals(mediumImageRow.dorlaNor)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 31 times the groupId hash plus the list hash. For groupId "a" (hash 97) and an empty list
     * (hash 1) this gives 3007 + 1 = 3008.
     */
    public final int hashCode() {
        return this.dorlaNor.hashCode() + (this.groupId.hashCode() * 31);
    }

    public final String toString() {
        return "MediumImageRow(groupId=" + this.groupId + ", dorlaNor=" + this.dorlaNor + ")";
    }
}
