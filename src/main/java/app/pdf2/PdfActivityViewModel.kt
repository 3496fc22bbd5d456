package app.pdf2

/**
 * The PDF reader's view model under the name the reader menu reads it by: the activity's
 * [PdfViewModel].
 */
typealias PdfActivityViewModel = PdfViewModel
