/*
 * Value key made of a news item, an article character count and a page-position string; equals
 * compares all three, and hashCode is built from the same three, so equal keys hash alike and the
 * class can key hash maps and sets.
 */
package app.statistics3;

import text.Messages;

import app.support.StringUtils;

public final class TimedArticleKey {
    public final int articleCharacterCount;
    public final app.issue2.NewsItem newsItem;
    public final String subIssuePagePositionForArticle;

    public TimedArticleKey(app.issue2.NewsItem newsItem, int articleCharacterCount, String subIssuePagePositionForArticle) {
        this.newsItem = newsItem;
        this.articleCharacterCount = articleCharacterCount;
        this.subIssuePagePositionForArticle = subIssuePagePositionForArticle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both newsItem and the position string are dereferenced here and in hashCode, so they
        // must be non-null; a null argument fails instanceof and yields false.
        if ((obj instanceof TimedArticleKey) && this.newsItem.equals(((TimedArticleKey) obj).newsItem) && this.articleCharacterCount == ((TimedArticleKey) obj).articleCharacterCount && this.subIssuePagePositionForArticle.equals(((TimedArticleKey) obj).subIssuePagePositionForArticle)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the position string's hash to combineHash over the count and 31 times the item's
        // hash.
        return this.subIssuePagePositionForArticle.hashCode() + StringUtils.combineHash(this.articleCharacterCount, this.newsItem.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TimedArticlesInPDF(newsItem=");
        sb.append(this.newsItem);
        sb.append(", articleCharacterCount=");
        sb.append(this.articleCharacterCount);
        sb.append(", subIssuePagePositionForArticle=");
        return Messages.finishString(sb, this.subIssuePagePositionForArticle, ")");
    }
}
