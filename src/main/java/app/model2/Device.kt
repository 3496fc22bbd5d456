/*
 * Mutable serializable record of one device, covering identity, login and admin flags, versions,
 * locale, push token, region and two timestamps. The file-level UseSerializers makes every Date
 * property here use DateKSerializer, so registrationTime and freedaysExpiredTime need no
 * per-property annotation.
 */
@file:UseSerializers(DateKSerializer::class)

package app.model2

import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Only id is non-null, and no property declares a default value.
 */
@Serializable
data class Device(
        var id: String,
        var aboId: String?,
        var isAdminDevice: Boolean?,
        var isAlwaysAuthorized: Boolean?,
        var clientVersion: String?,
        var isDeviceLog: Boolean?,
        var deviceType: String?,
        var locale: String?,
        var pushToken: String?,
        var region: String?,
        var registrationTime: Date?,
        var freedaysExpiredTime: Date?,
        var osVersion: String?,
        var deviceModel: String?,
        var aboLoggedIn: Boolean?
) {
    /** A device with an empty id and nothing else known, filled in field by field. */
    constructor() : this("", null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    companion object
}
