/*
 * Small image row value: a groupId and a dorlaNor list. It equals another SmallImageRow only when
 * both fields are equal, and copy keeps the groupId and replaces the list.
 */
package app.article.rows;

import java.util.List;

public final class SmallImageRow extends TileRow {
    public final String groupId;
    public final List dorlaNor;

    public SmallImageRow(String str, List list) {
        this.groupId = str;
        this.dorlaNor = list;
    }

    public static SmallImageRow copy(SmallImageRow smallImageRow, List list) {
        String str = smallImageRow.groupId;
        smallImageRow.getClass();
        list.getClass();
        return new SmallImageRow(str, list);
    }

    /**
     * Identity returns true at once. Otherwise the other object must be a SmallImageRow, which
     * means exactly this class because the class is final.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SmallImageRow)) {
                return false;
            }
            SmallImageRow smallImageRow = (SmallImageRow) obj;
            if (!this.groupId.equals(smallImageRow.groupId) || !this.dorlaNor.equals(smallImageRow.dorlaNor)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.dorlaNor.hashCode() + (this.groupId.hashCode() * 31);
    }

    public final String toString() {
        return "SmallImageRow(groupId=" + this.groupId + ", dorlaNor=" + this.dorlaNor + ")";
    }
}
