package app.statistics3

/**
 * The user opened a voucher deep link, with the voucher code it carries.
 */
class VoucherDeepLinkEvent(eventType: bb.StatsEvent, val voucherCode: String) : StatsEvent(eventType)
