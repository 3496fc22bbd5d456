package app.pdf2

/** Tells the PDF screen that downloading the pages failed. */
object DownloadFailedEvent : PdfUiEvent()
