package app.model2

import kotlinx.serialization.Serializable

/**
 * The backend's answer to toggling an issue's active status (DeviceApi.toggleIssueActiveStatus):
 * whether the issue is active now.
 */
@Serializable
data class ToggleStatusResponse(
    val active: Boolean = false,
)
