package app.pdf2

/** Tells the PDF screen that its issue was closed, so it finishes. */
object CloseIssue : PdfUiEvent()
