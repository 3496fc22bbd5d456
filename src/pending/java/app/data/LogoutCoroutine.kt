package app.data

import app.issues2.LoginManager

import timber.log.Timber

import app.model2.Abo

class LogoutCoroutine(
    private val checkOauth2AccessToken: Boolean,
    private val owner: DataManager,
    private val session: Abo,
    private val service: LoginManager,
) : suspend () -> Unit {
    override suspend fun invoke() {
        Timber.Forest.d(
            "DataManager -> logout (checkOauth2AccessToken=${checkOauth2AccessToken})"
        )
        // The token check runs only when requested, and always before the backend logout.
        if (checkOauth2AccessToken) owner.checkOauth2AccessToken(session, service)
        owner.backend.logout(session)
    }
}
