package app.pdf;

import common.DocumentSource;

public abstract class PageDocumentBase {
    /**
     * Holds the page ids of the left and the optional right page.
     */
    public final DocumentSource pair;

    public PageDocumentBase(DocumentSource documentSource) {
        this.pair = documentSource;
    }

}
