/*
 * Event carrying one ArticleTileData with value semantics: equality, hash and text form all come
 * from that data alone.
 */
package app.dorlanor;

import app.article.rows.ArticleTileData;

public final class OnBookmarkClick extends ArticleTileEvent {
    public final ArticleTileData articleTileData;

    public OnBookmarkClick(ArticleTileData articleTileData) {
        this.articleTileData = articleTileData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBookmarkClick)) {
            return false;
        }
        OnBookmarkClick onBookmarkClick = (OnBookmarkClick) obj;
        // A null articleTileData makes equals and hashCode throw NullPointerException, because the
        // constructor stores the argument without checking it.
        return this.articleTileData.equals(onBookmarkClick.articleTileData);
    }

    @Override
    public final int hashCode() {
        return this.articleTileData.hashCode();
    }

    @Override
    public final String toString() {
        return "OnBookmarkClick(articleTileData=" + this.articleTileData + ")";
    }
}
