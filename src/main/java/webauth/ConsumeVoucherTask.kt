package webauth

import app.bookmark.ApiException2
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.model2.Voucher
import app.statistics3.VoucherDeepLinkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * Redeems the voucher [voucherCode] of an MPS.consumeVoucher:// action: on success the redeem is
 * tracked and the auth screen shows the voucher's success text; on failure it shows the mapped
 * error message. The screen is held weakly, so a gone screen only misses the message.
 */
class ConsumeVoucherTask(
    private val client: AuthWebViewClient,
    private val voucherCode: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataManager = client.navigation
        val result = dataManager.remoteApiCall { dataManager.apiService.consumeVoucher(voucherCode) }
        if (result is SuccessResult<*>) {
            val voucher = result.data as Voucher
            AppLog.logger.debug("AuthActivity -> consumeVoucher ($voucherCode) onCompleted")
            client.statsManager.track(VoucherDeepLinkEvent(bb.StatsEvent.TalvaZoRedeem, voucherCode))
            val message = voucher.formatMessage(client.context, client.settings)
            withContext(Dispatchers.Main) {
                client.activityRef?.get()?.onVoucherSuccess(message)
            }
        }
        if (result is ErrorResult<*>) {
            val error = result.error
            val message = dataManager.appContext.getErrorMessage(error as ApiException2)
            withContext(Dispatchers.Main) {
                client.activityRef?.get()?.onVoucherError(voucherCode, message)
            }
            AppLog.logger.error(error, "AuthActivity -> consumeVoucher error")
        }
    }
}
