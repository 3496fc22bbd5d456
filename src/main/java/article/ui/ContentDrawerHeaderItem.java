/*
 * Header entry for the content drawer, carrying a title, a subtitle and a description.
 */
package article.ui;

public final class ContentDrawerHeaderItem extends ContentDrawerItem {
    public final String title;
    public final String subtitle;
    public final String description;

    public ContentDrawerHeaderItem(String title, String subtitle, String description) {
        super();
        // getClass throws NullPointerException on a null description; title and subtitle are not
        // checked.
        description.getClass();
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }
}
