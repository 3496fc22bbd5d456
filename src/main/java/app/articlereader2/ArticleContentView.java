/*
 * Adds no members to ScreenMarker; implementing it only marks a type as this kind of screen.
 */
package app.articlereader2;

import app.base2.ScreenMarker;

public interface ArticleContentView extends ScreenMarker {
}
