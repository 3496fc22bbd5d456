/*
 * Holds a result code, a customer error code and an error message, all nullable, plus a factory
 * that copies the two codes and swaps in a new message.
 */
package app.issue

data class AboErrorWrapper(
    @JvmField
    val resultCode: String?,
    @JvmField
    val customerErrorCode: String?,
    @JvmField
    val errorMessage: String?
) {
    companion object {
        @JvmStatic
        fun withErrorMessage(wrapper: AboErrorWrapper, errorMessage: String?): AboErrorWrapper {
            return AboErrorWrapper(wrapper.resultCode, wrapper.customerErrorCode, errorMessage)
        }
    }

    /**
     * The labels printed here differ from the property names: each gets an "abo" prefix.
     */
    override fun toString(): String =
        "AboErrorWrapper(aboResultCode=" +
            resultCode +
            ", aboCustomerErrorCode=" +
            customerErrorCode +
            ", aboErrorMessage=" +
            errorMessage +
            ")"
}
