/*
 * Event with the consumed voucher; the screen then pops itself off.
 */
package talvazo

import app.model2.Voucher

data class OnTalvaZoConsumed(val talvaZo: Voucher) : SubscriptionError()
