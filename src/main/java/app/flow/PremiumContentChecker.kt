package app.flow

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.DataManager
import app.issues2.AppPreferences
import app.issues2.LoginManager
import logging.AppLog
import app.util3.AppUtils

/**
 * Checks whether a user is allowed to view premium content.
 */
class PremiumContentChecker(
    val preferences: AppPreferences,
    val contentTypesRepository: DataManager,
    val loginSession: LoginManager
) {

    /**
     * Checks if a [contentType] is contained in [premiumContentTypes]
     */
    suspend fun checkPremiumAccess(
        premiumContentTypes: Set<String>,
        contentType: String,
        onAllowed: suspend () -> Unit,
        onDenied: suspend () -> Unit
    ) {
        AppLog.logger.debug("checkPremiumContentTypes(premiumContentTypes: $premiumContentTypes, contentType: $contentType)")

        // The match is exact and case-sensitive. An empty set denies every content type.
        val contentTypeIsPremiumContent = contentType in premiumContentTypes
        if (contentTypeIsPremiumContent) {
            AppLog.logger.debug("checkPremiumContentTypes() - user allowed")
            onAllowed()
        } else {
            AppLog.logger.debug("checkPremiumContentTypes() - user not allowed")
            onDenied()
        }
    }

    /**
     * Verifies that a content type is allowed for the user. The premium content types are fetched with a
     * /premiumContentTypes call if the last call is older than 24 hours, otherwise they are read from the preferences.
     *
     * @param [contentType] type that should be checked. If [contentType] is null or empty, it is no premium content
     * and [onAllowed] is executed.
     * If the user is not logged in, [openAuthView] is executed.
     *
     * @param [onAllowed] callback that should be executed if the user is allowed to access the passed content
     * @param [onDenied] callback that should be executed if the user is denied access to the passed content
     * @param [openAuthView] callback that opens the auth view, with the error values of the response if there are any
     */
    suspend fun checkPremiumContent(
        contentType: String?,
        onAllowed: suspend () -> Unit,
        onDenied: suspend () -> Unit,
        openAuthView: suspend (errorCodeString: String?, customerErrorMessage: String?, customErrorCode: String?) -> Unit
    ) {
        AppLog.logger.debug("runPremiumContentCheck() for content type: $contentType")

        // no content type means no premium content
        if (contentType.isNullOrEmpty()) {
            AppLog.logger.debug("runPremiumContentCheck() - passed content type is no premium content")
            return onAllowed()
        }

        // premium content needs a logged in user
        if (!loginSession.hasAboNumber()) {
            AppLog.logger.debug("runPremiumContentCheck() - premium content but not logged in. Opening auth view")

            // No response exists yet, so no error values are passed.
            return openAuthView(null, null, null)
        }

        // check if the last fetch has been more than a day (in milliseconds)
        val secondsSinceLastPremiumContentTypesFetch = System.currentTimeMillis() -
                preferences.prefs.getLong("LAST_PREMIUM_CONTENT_TYPES_CALL", 0)
        // The difference is in milliseconds, and 86400000 ms is 24 hours. A missing key reads as
        // 0, so the first check always fetches.
        if (secondsSinceLastPremiumContentTypesFetch > 86400000L) {
            // last premium content types fetch is more than a day ago. execute a new request
            AppLog.logger.debug("runPremiumContentCheck() - last /premiumContentTypes call is older than 24 hours")
        } else {
            // last premium content types fetch is not more than a day ago. use the preference values
            AppLog.logger.debug("runPremiumContentCheck() - last /premiumContentTypes call is not older than 24 hours. Reading from preferences")
            // A missing set reads as empty, so every non-empty content type is denied until the
            // types are fetched again.
            val premiumContentTypes = preferences.prefs.getStringSet(
                "PREMIUM_CONTENT_TYPES",
                null
            ) ?: emptySet()
            // Returning here skips the network fetch below.
            return checkPremiumAccess(
                premiumContentTypes,
                contentType,
                onAllowed,
                onDenied
            )
        }

        // Credentials are built only when a fetch is needed.
        val credentials = loginSession.buildCredentials()
        val responseResult = contentTypesRepository
            .fetchAndSafePremiumContentTypes(loginSession, credentials)

        when (responseResult) {
            is SuccessResult -> {
                val response = responseResult.data

                AppUtils.logDebug(
                    AppLog.logger,
                    "runPremiumContentCheck() - fetched premiumContentTypesResponse=$response"
                )

                when (response.aboResultCode) {
                    "OK" -> {
                        checkPremiumAccess(
                            response.contentTypes.toSet(),
                            contentType,
                            onAllowed,
                            onDenied
                        )
                    }
                    "AUTH_ERROR" -> {
                        // The user is logged out locally and the auth view is opened whether or
                        // not the remote logout succeeds. The auth view gets the error values of
                        // the content types response, not those of the logout.
                        when (val logoutResult = contentTypesRepository
                            .logOut(loginSession.buildCredentials(), loginSession)) {
                            is SuccessResult -> {
                                loginSession.logoutUserLocally(false, false)
                                openAuthView(
                                    response.aboResultCode,
                                    response.customerErrorMessage,
                                    response.customErrorCode
                                )
                            }
                            is ErrorResult -> {
                                AppLog.logger.error(
                                    logoutResult.error,
                                    "logoutAndLoadAuthViewUrlWithErrors() - Remote logout failed, however still continuing with opening authview"
                                )

                                loginSession.logoutUserLocally(false, false)
                                openAuthView(
                                    response.aboResultCode,
                                    response.customerErrorMessage,
                                    response.customErrorCode
                                )
                            }
                        }
                    }
                    else -> {
                        // Neither onAllowed, onDenied nor openAuthView runs here, so the caller
                        // gets no callback for an unknown result code.
                        AppLog.logger
                            .warn(
                                "runPremiumContentCheck() - premiumContentTypesResponse status ${response.aboResultCode} is not supported, doing nothing"
                            )
                    }
                }
            }
            is ErrorResult -> {
                AppLog.logger.error(
                    responseResult.error,
                    "runPremiumContentCheck() - fetching premium content types failed"
                )

                // A failed fetch denies access and does not fall back to the stored content types.
                onDenied()
            }
        }
    }

}
