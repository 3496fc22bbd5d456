/*
 * Bundles what the article reader shows for one issue: the issue, its news items paired with their
 * sections, the content drawer sections and a position map. Equality and hashing cover all four
 * fields.
 */
package article.ui;

import app.issue2.Issue;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ArticleReaderUIData {
    public final Issue issue;
    public final ArrayList<NewsItemWithSection> newsItemsWithSection;
    public final ArrayList contentDrawerSections;
    public final LinkedHashMap subIssueAbsolutePagePositionMap;

    /**
     * Parameters are taken in field order. None is checked for null, but equals and hashCode call
     * methods on every field.
     */
    public ArticleReaderUIData(Issue issue, ArrayList arrayList, ArrayList arrayList2, LinkedHashMap linkedHashMap) {
        this.issue = issue;
        this.newsItemsWithSection = arrayList;
        this.contentDrawerSections = arrayList2;
        this.subIssueAbsolutePagePositionMap = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ArticleReaderUIData) {
                ArticleReaderUIData articleReaderUIData = (ArticleReaderUIData) obj;
                // The list comparisons depend on order, while the LinkedHashMap comparison follows
                // Map.equals and ignores insertion order. newsItemsWithSection equality relies on
                // NewsItemWithSection.equals.
                if (this.issue.equals(articleReaderUIData.issue) && this.newsItemsWithSection.equals(articleReaderUIData.newsItemsWithSection) && this.contentDrawerSections.equals(articleReaderUIData.contentDrawerSections) && this.subIssueAbsolutePagePositionMap.equals(articleReaderUIData.subIssueAbsolutePagePositionMap)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain in field order: with every field hashing to 1 it gives
        // ((1*31+1)*31+1)*31+1 = 30784.
        return this.subIssueAbsolutePagePositionMap.hashCode() + ((this.contentDrawerSections.hashCode() + ((this.newsItemsWithSection.hashCode() + (this.issue.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ArticleReaderUIData(issue=" + this.issue + ", newsItemsWithSection=" + this.newsItemsWithSection + ", contentDrawerSections=" + this.contentDrawerSections + ", subIssueAbsolutePagePositionMap=" + this.subIssueAbsolutePagePositionMap + ")";
    }
}
