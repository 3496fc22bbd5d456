package at.apa.pdfwlclient.ui.splash

import android.app.Activity
import app.issues2.LoginManager
import app.statistics3.StatisticsManager
import app.statistics3.sendPrivacyStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Run once on a fresh start, before the start screen is tracked: sends the user's privacy status
 * (the stored consents and the login state) as the privacy screen does after saving.
 */
class SendPrivacyStatusCoroutine(
    private val statsManager: StatisticsManager,
    private val loginManager: LoginManager,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        statsManager.sendPrivacyStatus(loginManager, activity)
    }
}
