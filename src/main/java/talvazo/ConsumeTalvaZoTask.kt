/*
 * Runs one redeem call through the repository's remote API wrapper and turns the result into view
 * model state. The result is checked against success and error separately, so a result of any
 * other kind emits nothing.
 */
package talvazo

import app.bookmark.ApiException2
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.model2.Voucher
import app.statistics3.VoucherDeepLinkEvent
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

/**
 * Redeems the abo code [talvaZo] for [viewModel]: on success the redeem is tracked and
 * [OnTalvaZoConsumed] is published, on failure a [TalvaZoError] with the mapped message.
 */
class ConsumeTalvaZoTask(
    private val viewModel: SubscriptionViewModel,
    private val talvaZo: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val result = repository.remoteApiCall { repository.apiService.consumeVoucher(talvaZo) }
        if (result is SuccessResult<*>) {
            val voucher = result.data as Voucher
            AppLog.debug("consumeVoucher: onCompleted talvaZo: $talvaZo")
            // Tracking happens before the emission, so the redeem is recorded before observers
            // react to the consumed voucher.
            viewModel.settings.track(VoucherDeepLinkEvent(bb.StatsEvent.TalvaZoRedeem, talvaZo))
            viewModel.state.emit(OnTalvaZoConsumed(voucher))
        }
        if (result is ErrorResult<*>) {
            val throwable = result.error
            // The cast requires the error to be an ApiException2; the app context maps it to the
            // message shown.
            val message = repository.appContext.getErrorMessage(throwable as ApiException2)
            viewModel.state.emit(TalvaZoError(message))
            AppLog.e(throwable, "consumeVoucher error: ")
        }
    }
}
