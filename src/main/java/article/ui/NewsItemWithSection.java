/*
 * Pairs a news item with its section as a value type. ArticleReaderUIData compares and hashes
 * lists of these, so its equality depends on the methods here.
 */
package article.ui;

import app.issue2.NewsItem;
import app.issue2.Section;

public final class NewsItemWithSection {
    public final NewsItem newsItem;
    public final Section section;

    /**
     * Neither argument is checked, but equals and hashCode call methods on both, so both must be
     * non-null.
     */
    public NewsItemWithSection(NewsItem newsItem, Section section) {
        this.newsItem = newsItem;
        this.section = section;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NewsItemWithSection) {
                NewsItemWithSection newsItemWithSection = (NewsItemWithSection) obj;
                if (this.newsItem.equals(newsItemWithSection.newsItem) && this.section.equals(newsItemWithSection.section)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The newsItem hash times 31 plus the section hash; for hashes 2 and 5 this gives 2*31+5 =
        // 67.
        return this.section.hashCode() + (this.newsItem.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        NewsItem newsItem = this.newsItem;
        Section section = this.section;
        return "NewsItemWithSection(newsItem=" + newsItem + ", section=" + section + ")";
    }
}
