/*
 * Logs out a session as a suspendable callable: when the flag is set, the owner first checks or
 * renews the OAuth2 access token, then its API service logs the session out.
 */
package app.data

import app.issues2.LoginManager

import timber.log.Timber

import app.model2.AboCredentials

class LogoutCoroutine(
    private val checkOauth2AccessToken: Boolean,
    private val owner: DataManager,
    private val session: AboCredentials,
    private val service: LoginManager,
) : suspend () -> Unit {
    override suspend fun invoke() {
        Timber.Forest.d(
            "DataManager -> logout (checkOauth2AccessToken=${checkOauth2AccessToken})"
        )
        if (checkOauth2AccessToken) owner.checkOrRenewOAuth2AccessToken(session, service)
        owner.apiService.logoutAbo(session)
    }
}
