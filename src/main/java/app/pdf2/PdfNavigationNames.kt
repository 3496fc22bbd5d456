package app.pdf2

import android.app.Application
import android.content.Context
import app.issue2.Issue
import app.issue2.Page
import app.issue2.SubIssue
import app.pdf.PageData
import app.pdf.PdfBlock
import app.util3.AppUiHelper
import app.util3.DeviceHelper

// The model fields and helper calls under the names the reader's page set-up (PdfEventHandler)
// reads them by, when it fills the page navigation.

/** The pages of the sub-issue, in reading order ([SubIssue.subIssuePages]). */
internal val SubIssue.pages: List<Page>
    get() = subIssuePages

/** The file name of the page's thumbnail inside the page's directory ([Page.thumbnail]). */
internal val Page.thumbnailName: String?
    get() = thumbnail

/** The section (ressort) the page belongs to ([Page.chapter]). */
internal val Page.ressortName: String?
    get() = chapter

/** The printed page number the navigation labels the page with ([Page.number]). */
internal val Page.label: String?
    get() = number

/** Whether the issue is fully downloaded ([Issue.isFullyDownloaded]); set once its progress reaches 100. */
internal var Issue.loaded: Boolean
    get() = isFullyDownloaded
    set(value) {
        isFullyDownloaded = value
    }

/** Whether the app runs on a tablet (the opposite of [DeviceHelper.isSmartPhone]). */
internal fun DeviceHelper.isTablet(): Boolean = !isSmartPhone

/** The application the helper reads the device's resources from. */
internal val DeviceHelper.context: Application
    get() = app

/** The display's width and height in pixels ([AppUiHelper.getDisplaySize]). */
internal fun AppUiHelper.getScreenSize(context: Context): IntArray = AppUiHelper.getDisplaySize(context)

/** The blocks (areas with their add-on icons) of the page ([PageData.blocks]). */
internal var PageData.elements: List<PdfBlock>
    get() = blocks
    set(value) {
        blocks = value
    }
