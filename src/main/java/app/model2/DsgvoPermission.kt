/*
 * Serializable permission name with its grant flag, which defaults to false when absent.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class DsgvoPermission(
    val permission: String,
    val isGranted: Boolean = false) {
    companion object
}
