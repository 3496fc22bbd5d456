package talvazo

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.model2.Voucher
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

/**
 * Loads the user's voucher (abo) codes for [viewModel] and publishes them as [OnAboCodesLoaded].
 * On error the view model may start loading again.
 */
class LoadVouchersTask(private val viewModel: SubscriptionViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val result = repository.remoteApiCall { repository.apiService.getVouchers(true) }
        if (result is SuccessResult<*>) {
            @Suppress("UNCHECKED_CAST")
            val vouchers = result.data as List<Voucher>
            AppLog.debug("getVoucherData onComplete $vouchers")
            viewModel.state.emit(OnAboCodesLoaded(vouchers))
        }
        if (result is ErrorResult<*>) {
            val exception = result.error
            AppLog.e(exception, "getVoucherList ${exception.message}")
            // The loading flag is reset only on error; a success leaves it unchanged here.
            viewModel.started.set(false)
        }
    }
}
