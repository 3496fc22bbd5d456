/*
 * Serializable request body whose only field, aboCredentials, defaults to null.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class IssueDetailsRequestWrapper(
    val aboCredentials: AboCredentials? = null
)
