package at.apa.pdfwlclient.ui.main.dashboard.widgets

import androidx.viewpager2.widget.ViewPager2
import app.util3.AppUtils
import logging.AppLog

/**
 * Page changes of the latest-issues pager widget [pager]: moves the page dots to the selected
 * page and, when the asset flag DASHBOARD_USE_MUTATION_FOR_WIDGETTITLE is set (default "false"),
 * shows the selected issue's name as the widget title (an empty name keeps the current title).
 */
class IssuesPagerPageCallback(private val pager: WidgetViewLatestIssuesPager) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        AppUtils.logDebug(AppLog.logger, "WidgetViewLatestIssuesPager (${pager.widget.name}) -> WidgetViewLatestIssuesPager OnPageChangeCallback onPageSelected: $position")
        pager.binding.secondary.dotsIndicator.setCurrentIndex(position)
        val issueResponse = pager.issueResponse
        // The title follows the page only when position lies inside the response.
        if (issueResponse != null
            && pager.assetsHelper.getBoolean("DASHBOARD_USE_MUTATION_FOR_WIDGETTITLE", "false")
            && position < issueResponse.size
        ) {
            val issueName = issueResponse[position].issueName
            if (issueName.isNotEmpty()) {
                pager.setIssueTitle(issueName)
            }
        }
    }
}
