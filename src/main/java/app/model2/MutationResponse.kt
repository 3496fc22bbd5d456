/*
 * Serializable, and Parcelable through Parcelize, which generates the parcel code from the
 * constructor properties; name and shortcut are required, while isFreeMutation defaults to false
 * and type and logoUrl to null.
 */
package app.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Eine Mutation (Kundenausgabe)
 */
@Serializable
@Parcelize
data class MutationResponse(
        val isFreeMutation: Boolean = false,
        val name: String,
        val shortcut: String,
        val type: String? = null,
        val logoUrl: String? = null
) : Parcelable {
    companion object
}
