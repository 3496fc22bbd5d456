package app.issues2

import app.model2.ClientSettings

// The names the PDF reader reads the stored client settings by.

/** The stored client settings ([ClientSettingsHelper.clientSettings]). */
val ClientSettingsHelper.config: ClientSettings
    get() = clientSettings

/** The stored client settings ([ClientSettingsHelper.clientSettings]). */
val ClientSettingsHelper.settings: ClientSettings
    get() = clientSettings

/** Whether the client offers the DorlaNor reader ([ClientSettings.dorlaNorAvailable]). */
val ClientSettings.dorlaNorEnabled: Boolean
    get() = dorlaNorAvailable
