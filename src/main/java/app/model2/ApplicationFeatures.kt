package app.model2

import kotlinx.serialization.Serializable

/**
 * Feature switches of the application settings, stored as the single row of the
 * ApplicationFeatures table. Every flag is three-state: null means the server did not send it.
 */
@Serializable
class ApplicationFeatures {
    @JvmField var parentId: Long? = null
    @JvmField var powerSearchEnabled: Boolean? = null
    @JvmField var semanticSearch: Boolean? = null
    @JvmField var shareLinkEnabled: Boolean? = null
    @JvmField var voucherEnabled: Boolean? = null
    @JvmField var nativeIAPEnabled: Boolean? = null
    @JvmField var nativeAuthViewEnabled: Boolean? = null
    @JvmField var pdfAdContent: Boolean? = null

    /** Whether subscriptions (native in-app purchase) are offered ([nativeIAPEnabled]). */
    val subscriptionsEnabled: Boolean?
        get() = nativeIAPEnabled

    /** Whether redeeming a voucher (abo) code is offered ([voucherEnabled]). */
    val talvaZoEnabled: Boolean?
        get() = voucherEnabled
}
