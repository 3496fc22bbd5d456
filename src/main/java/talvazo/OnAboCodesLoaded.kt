/*
 * Event with the loaded vouchers; an empty list shows the code input.
 */
package talvazo

import app.model2.Voucher

data class OnAboCodesLoaded(val aboCodes: List<Voucher>) : SubscriptionError()
