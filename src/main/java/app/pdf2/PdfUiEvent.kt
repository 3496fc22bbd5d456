package app.pdf2

/**
 * An event the PDF reader's view model sends to its screen (progress, errors, pages ready, what to
 * open next).
 */
abstract class PdfUiEvent
