/*
 * Abstract base holding the page-id pair that a subclass builds and passes in.
 */
package app.pdf;

import kotlin.Pair;

public abstract class PageDocumentBase {
    public final Pair pair;

    public PageDocumentBase(Pair documentSource) {
        this.pair = documentSource;
    }

}
