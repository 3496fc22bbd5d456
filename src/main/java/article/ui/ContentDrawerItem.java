package article.ui;

/**
 * An entry of the article reader's content drawer: a section heading or an article row.
 */
public abstract class ContentDrawerItem {
}
