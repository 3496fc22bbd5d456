/*
 * Holds the suspended state of PDFDocumentView.renderAndShow. Resuming stores the result, flags
 * label and calls renderAndShow again with this same object.
 */
package app.pdf.view;

import at.apa.pdfreader.adapter.item.PDFDocumentView;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine continuation for [PDFDocumentView.renderAndShow].
 */
public final class PageLoadContinuation extends ContinuationImpl {

    public final PDFDocumentView documentView;

    public PageLoadContinuation(PDFDocumentView documentView, ContinuationImpl completion) {
        super(completion);
        this.documentView = documentView;
    }

    public int label;
    public Object result;
    public PDFDocumentView pageView;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with the sign bit keeps the low bits of label intact; label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return PDFDocumentView.renderAndShow(documentView, this);
    }
}
