package app.privacy

import android.app.Activity
import android.text.Annotation
import android.text.style.ClickableSpan
import android.view.View
import logging.AppLog

/**
 * The link over one annotated range of the privacy screen's info text. The annotation's "link"
 * value names the client-settings link it opens: "privacy" the privacy statement, "privacy_mps"
 * the MPS privacy statement, "terms" the terms and conditions. A link the client settings do not
 * carry opens nothing.
 */
class PrivacyLinkSpan(
    private val annotation: Annotation,
    private val presenter: PrivacyPresenter,
    private val activity: Activity,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val settings = presenter.clientSettingsHelper.clientSettings
        val webLink = when (annotation.value) {
            "privacy" -> settings.privacyStatementUrl
            "privacy_mps" -> settings.privacyStatementMpsUrl
            "terms" -> settings.termsAndConditionsUrl
            else -> null
        }
        if (webLink == null) {
            AppLog.logger.debug("Privacy -> no link configured for annotation ${annotation.key}=${annotation.value}")
            return
        }
        presenter.urlHelper.openWeblink(activity, webLink)
    }
}
