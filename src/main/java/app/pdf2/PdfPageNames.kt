package app.pdf2

import androidx.fragment.app.FragmentManager
import app.navigation2.PageAdapter
import app.pdf.PageData
import app.pdf.PageDocumentBase
import app.pdf.PdfPageDocument
import app.settings2.UserGuidanceDialogFragment

// Members of the reader's pending classes under the names the page set-up (PdfEventHandler) and
// the page download (PdfDownloadCoroutine) use.

/**
 * The left and the optional right page of a page document ([PdfPageDocument.pagePair]), as the
 * reader copies a downloaded page into the shown one. Only page documents have pages:
 * [PdfViewModel.selectPage] returns no other kind, and an ad document here throws.
 */
internal val PageDocumentBase.pages: Pair<PageData, PageData?>
    get() = (this as PdfPageDocument).pagePair

/** The height of the page thumbnails in the navigation ([PageAdapter.pageHeight]). */
internal var PageAdapter.thumbnailHeight: Int
    get() = pageHeight
    set(value) {
        pageHeight = value
    }

/** Opens the user guidance as a bottom sheet, at most once ([UserGuidanceDialogFragment.showBottomSheet]). */
internal fun UserGuidanceDialogFragment.show(fragmentManager: FragmentManager) = showBottomSheet(fragmentManager)
