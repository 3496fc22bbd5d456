/*
 * UI event carrying the PDF page documents and the index to show.
 */
package app.pdf2

import app.pdf.PageDocumentBase

data class IssueIsReady(
        val currentIndex: Int,
        val pdfDocuments: List<PageDocumentBase>
) : PdfUiEvent()
