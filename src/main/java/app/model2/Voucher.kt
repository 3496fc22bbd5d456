/*
 * Serializable voucher: its code, the range of issues it covers as nullable LocalDates, and flags
 * for validity, together with a helper that builds a success message for the user.
 */
package app.model2

import android.content.Context
import app.util3.DateUtil
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.serialization.Serializable
import java.time.LocalDate

@Serializable
data class Voucher (
    val name: String? = null,
    val code: String? = null,
    @Serializable(with = LocalDateSerializerNullable::class)
    val issuesFrom: LocalDate? = null,
    @Serializable(with = LocalDateSerializerNullable::class)
    val issuesTo: LocalDate? = null,
    val isValid: Boolean? = null,
    val mutationMatchMode: String? = null,
    val validFrom: String? = null,
    val validTo: String? = null,
) {
    /**
     * Always starts with the success text for the code; the date range is added after a space only
     * when both dates are set, so with only issuesFrom set the message carries just the code.
     */
    fun formatMessage(context: Context, dateUtil: DateUtil): String {
        var result = context.getString(R.string.dialog_voucher_success, code)
        if (issuesFrom != null && issuesTo != null) result += " " + context.getString(R.string.dialog_voucher_success_validfromto, dateUtil.formatServerDate(issuesFrom), dateUtil.formatServerDate(issuesTo))
        return result
    }

    companion object
}
