/*
 * Serializable request body holding a single required userName.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkListRegisterRequest(
    val userName: String
) {
    companion object
}
