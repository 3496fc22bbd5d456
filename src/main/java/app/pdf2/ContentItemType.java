/*
 * Two kinds of content item: a news item or a block.
 */
package app.pdf2;

public enum ContentItemType {
	NEWSITEM, BLOCK
}
