package app.login2

import app.model2.ClientSettings
import app.model2.WebLink

/** The terms link the native login screen opens: the client settings' terms and conditions. */
val ClientSettings.termsLink: WebLink?
    get() = termsAndConditionsUrl

/** The privacy link the native login screen opens: the client settings' privacy statement. */
val ClientSettings.privacyLink: WebLink?
    get() = privacyStatementUrl
