/*
 * Enumerates the two group kinds, DorlaNorGroup and PDFGroup, with no extra state.
 */
package app.article.rows;

public enum GroupType {
    DorlaNorGroup,
    PDFGroup;

}
