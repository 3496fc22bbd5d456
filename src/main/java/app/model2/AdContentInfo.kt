package app.model2

import kotlinx.serialization.Serializable

/**
 * campaigns and pages must be present in input. ressorts may be absent and becomes an empty list.
 */
@Serializable
data class AdContentInfo(
    val campaigns: List<String>,
    val pages: List<String>,
    val ressorts: List<String> = emptyList()
)
