/*
 * Suspending PdfActivity helpers that start issue loading through the view model and, once a page
 * has downloaded, refresh that page in the shown adapter.
 */
package app.pdf2

import at.apa.pdfwlclient.pdfreader.PdfActivity
import app.pdf.PdfPageDocument
import pdfpages.PageUpdate
import timber.log.Timber

suspend fun PdfActivity.initIssueCoroutine(issueId: String) {
    viewModel.initIssue(issueId, shouldReload)
}

suspend fun PdfActivity.updatePdfModelAfterDownload(pageId: String) {
    // A null result from selectPage leaves the view untouched.
    viewModel.selectPage(pageId)?.let { (pageIndex, pageModel) ->
        val pdfView = binding.pdfView
        Timber.Forest.d("PDF/PdfView -> updatePdfModelAfterDownload position: $pageIndex, document: $pageModel")
        val adapter = pdfView.pageAdapter
        if (adapter != null) {
            val item = adapter.items[pageIndex]
            // Only PdfPageDocument items are patched, and a missing adapter or another item type
            // is left as is.
            if (item is PdfPageDocument) {
                // Copy the downloaded page elements into the displayed document
                val (firstPage, secondPage) = pageModel.pages
                val itemPages = item.pages
                itemPages.first.elements = firstPage.elements
                // A single-page model leaves the shown second page unchanged.
                if (secondPage != null) {
                    itemPages.second?.elements = secondPage.elements
                }
                // The PageUpdate payload goes to the adapter so it can rebind just this item.
                adapter.notifyItemChanged(pageIndex, PageUpdate)
            }
        }
    }
}
