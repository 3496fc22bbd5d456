package widget.model

import kotlinx.parcelize.Parcelize

/**
 * Deep link that carries a voucher code to redeem.
 */
@Parcelize
data class VoucherDeepLink(
    @JvmField val voucherCode: String?
) : WidgetParcelable()
