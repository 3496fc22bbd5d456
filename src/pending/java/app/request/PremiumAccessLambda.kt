/*
 * Handles a page state: NewTiles cancels the injected scope, UpdatedTiles queries the premium API,
 * and anything else returns. The shared lastFetched holder and premiumFlow persist between calls,
 * which lets a later call skip the request.
 */
package app.request

import android.content.Context
import app.coroutine2.PremiumApi
import app.coroutine2.RequestFactory
import app.network.Request
import app.state.DorlaNorCurrentState
import app.state.Settings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

class PremiumAccessLambda(
    private val api: PremiumApi,
    private val settings: Settings,
    private val lastFetched: Ref.LongRef,
    private val premiumFlow: MutableStateFlow<Boolean>,
    private val context: Context,
    private val requestFactory: RequestFactory,
    private val timer: NetworkType,
    private val timeoutOptions: TimeoutOptions,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(pageKey: DorlaNorCurrentState) {
        when (pageKey) {
            DorlaNorCurrentState.NewTiles -> scope.cancel()
            DorlaNorCurrentState.UpdatedTiles -> {
                // nothing changed since the last check and premium access is already granted
                if ((settings.timestamp <= lastFetched.element) && premiumFlow.value) {
                    // Records the current timestamp even on the skip path, so timestamp 5 with
                    // lastFetched 7 lowers lastFetched to 5.
                    lastFetched.element = settings.timestamp
                    return
                }

                val request: Request = requestFactory.create()

                val isPremium = api.checkPremium(context, request)

                // Only a false-to-true change emits and waits; an already true flow or a false
                // result leaves premiumFlow unchanged.
                if (!premiumFlow.value && isPremium) {
                    premiumFlow.emit(true)
                    timer.delay(
                        timeoutOptions.initialTimeout
                    )
                }

                // Reached after either API outcome, so the next call compares against this
                // timestamp.
                lastFetched.element = settings.timestamp
            }
            else -> return
        }
    }
}
