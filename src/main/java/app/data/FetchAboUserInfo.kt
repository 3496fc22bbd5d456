package app.data

import app.issues2.LoginManager
import app.model2.AboCredentials
import app.model2.AboUserInfoResponse

/**
 * The abo user's info from the backend for [aboCredentials] ([DataManager.getAboUserInfo], which
 * renews an expired OAuth2 access token first), as a block for runSuspended. [kind] 1 is the only
 * request; the continuation argument is not used.
 */
class FetchAboUserInfo(
    private val aboCredentials: AboCredentials,
    private val dataManager: DataManager,
    private val sessionManager: LoginManager,
    completion: kotlin.coroutines.Continuation<*>?,
    kind: Int
) : suspend () -> AboUserInfoResponse {

    override suspend fun invoke(): AboUserInfoResponse =
        dataManager.getAboUserInfo(aboCredentials, sessionManager)
}
