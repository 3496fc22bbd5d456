package app.article.rows;

/**
 * An ad placed among the rows of a group: its label, the issue it belongs to and the local path
 * of its image. firstPageAdRequired marks an ad that must be shown before the first page.
 */
public final class AdTile extends TileRow {
    public final String label;
    public final String issueId;
    public final String imagePath;
    public final boolean firstPageAdRequired;

    public AdTile(String label, String issueId, String imagePath, boolean firstPageAdRequired) {
        this.label = label;
        this.issueId = issueId;
        this.imagePath = imagePath;
        this.firstPageAdRequired = firstPageAdRequired;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdTile)) {
            return false;
        }
        AdTile other = (AdTile) obj;
        return java.util.Objects.equals(label, other.label) && java.util.Objects.equals(issueId, other.issueId)
                && java.util.Objects.equals(imagePath, other.imagePath) && firstPageAdRequired == other.firstPageAdRequired;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(label, issueId, imagePath, firstPageAdRequired);
    }

    @Override
    public String toString() {
        return "AdTile(label=" + label + ", issueId=" + issueId + ", imagePath=" + imagePath
                + ", firstPageAdRequired=" + firstPageAdRequired + ")";
    }
}
