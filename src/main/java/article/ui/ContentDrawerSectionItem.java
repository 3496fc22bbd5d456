/*
 * Content drawer entry holding a section title and its list of news items.
 */
package article.ui;

import java.util.ArrayList;

public final class ContentDrawerSectionItem extends ContentDrawerItem {
    public final String title;
    public final ArrayList newsItems;

    public ContentDrawerSectionItem(String title, ArrayList arrayList) {
        super();
        // Fails at once with NullPointerException on a null title; the list is stored without a
        // check.
        title.getClass();
        this.title = title;
        this.newsItems = arrayList;
    }
}
