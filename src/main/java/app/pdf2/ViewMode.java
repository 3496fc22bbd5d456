/*
 * The three view modes ModeClickListener hands to handleMenuAction.
 */
package app.pdf2;

public enum ViewMode {
	PUREEPAPER,
	DORLANOR,
	SEARCH
}
