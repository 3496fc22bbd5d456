/*
 * Resolves the redirect target for linkIssueId through the given UrlHelper, then passes the result
 * and the remaining arguments to OpenUrlInAppAction on the main dispatcher.
 */
package app.util3

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadLogs(
        urlHelperImplOld: UrlHelper,
        linkIssueId: String,
        flavoredBottomNavActivity: Boolean,
        app : Context?,
        useDemo: Boolean,
        currentNewsItemId: String?,
        function: (String?) -> Unit) {

        val resolveRedirectUrl: String? = urlHelperImplOld.resolveRedirectUrl(linkIssueId)

        withContext(Dispatchers.Main) { OpenUrlInAppAction(resolveRedirectUrl, flavoredBottomNavActivity, app, useDemo, currentNewsItemId, function) };

}
