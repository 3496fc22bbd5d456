/*
 * Value row for other articles: a groupId and an ArrayList named dorlaNor, with equals, hashCode
 * and toString over both. Unlike the image rows it has no copy method.
 */
package app.article.rows;

import java.util.ArrayList;

public final class OtherArticlesRow extends TileRow {
    public final String groupId;
    public final ArrayList dorlaNor;

    public OtherArticlesRow(String str, ArrayList arrayList) {
        this.groupId = str;
        this.dorlaNor = arrayList;
    }

    /**
     * Both fields are dereferenced here and in hashCode, so neither may be null. The lists compare
     * element by element.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OtherArticlesRow)) {
                return false;
            }
            OtherArticlesRow otherArticlesRow = (OtherArticlesRow) obj;
            if (!this.groupId.equals(otherArticlesRow.groupId) || !this.dorlaNor.equals(otherArticlesRow.dorlaNor)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.dorlaNor.hashCode() + (this.groupId.hashCode() * 31);
    }

    public final String toString() {
        return "OtherArticlesRow(groupId=" + this.groupId + ", dorlaNor=" + this.dorlaNor + ")";
    }
}
