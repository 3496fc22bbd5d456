package app.data

import app.issues2.LoginManager

import ss.d_2

import app.model2.Abo

class LogoutCoroutine(
    private val checkOauth2AccessToken: Boolean,
    private val owner: DataManager,
    private val session: Abo,
    private val service: LoginManager,
) : suspend () -> Unit {
    override suspend fun invoke() {
        d_2.a.a(
            "DataManager -> logout (checkOauth2AccessToken=${checkOauth2AccessToken})"
        )
        // The token check runs only when requested, and always before the backend logout.
        if (checkOauth2AccessToken) owner.checkOauth2AccessToken(session, service)
        owner.backend.logout(session)
    }
}
