package listener

/**
 * Listener a PDF page view (at.apa.pdfreader.adapter.item.PDFDocumentView) can hold for its
 * document.
 */
interface DocumentListener
