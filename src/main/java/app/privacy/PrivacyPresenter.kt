package app.privacy

import app.issues2.ClientSettingsHelper
import app.ui.BasePresenter
import app.util3.UrlHelper

/**
 * Presenter of the privacy screen: saves the consent the user gave with the screen's buttons.
 * The client settings and the URL helper serve the links of the screen's info text.
 */
class PrivacyPresenter(
    val clientSettingsHelper: ClientSettingsHelper,
    val urlHelper: UrlHelper,
) : BasePresenter<PrivacyFragment>() {

    /**
     * "Accept all": switches on every vendor the screen shows, then saves the consent of every
     * vendor, those without a switch (such as the Weekli widget) too.
     */
    fun onAcceptAllSettingsClicked() {
        val view = getView() ?: return
        view.setCrashlyticsSwitchState(true)
        view.setFirebaseSwitchState(true)
        view.setMpsAnalyticsSwitchState(true)
        view.applyPrivacySettings(acceptAll = true)
    }

    /**
     * "Settings": the first tap shows the settings with their switches and turns the button into
     * "Save"; the next saves the consent as the switches stand.
     */
    fun onSaveCustomPrivacySettingsClicked() {
        val view = getView() ?: return
        if (view.saveButtonShown) view.applyPrivacySettings() else view.showSaveButton()
    }
}
