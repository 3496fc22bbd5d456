/*
 * Eight tool kinds; ordinals follow declaration order, with TTS first and DIVIDER last.
 */
package app.articlereader2;

public enum ArticleToolType {
	TTS,
	BOOKMARK,
	SHARE,
	PRINT,
	SEARCH,
	PDFREADER,
	FONTSIZE,
	DIVIDER
}
