/*
 * Maintenance flag, url and refresh-after-active flag; @JvmField exposes the flag to Java as a
 * plain field.
 */
package app.event

data class MaintenanceState(
    val isMaintenanceActive: Boolean,
    val url: String,
    @JvmField
    val isRefreshLayoutsAfterBecomingActive: Boolean
)
