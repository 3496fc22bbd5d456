package app.pdf2

import app.pdf.PdfPageDocument

/**
 * UI event carrying the issue's page documents and the current index.
 */
data class IssueIsReady(
        val pdfDocuments: List<PdfPageDocument>,
        val currentIndex: Int
) : PdfUiEvent()
