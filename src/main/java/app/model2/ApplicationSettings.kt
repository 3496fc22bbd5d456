/*
 * Holds server-provided application settings as mutable, nullable properties, and encodes
 * LocalDate fields with LocalDateKSerializer through the file-level UseSerializers. Ten scalar
 * properties define identity: equals, hashCode and toString use exactly these ten and leave out
 * the four nested settings objects. Two instances that differ only in their nested settings
 * therefore compare equal and hash the same.
 */
@file:UseSerializers(LocalDateKSerializer::class)

package app.model2

import java.time.LocalDate
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
class ApplicationSettings {
    /**
     * Every property defaults to null, so any key missing from the input decodes to null instead
     * of failing.
     */
    var id: Long?=null
    var appShortcut: String? = null
    var availablePeriod: Int? = null
    var emergencyStatusUrl: String? = null
    var emergencyStatusUsername: String? = null
    var emergencyStatusPassword: String? = null
    var powerSearchAvailableSince: LocalDate? = null
    var serverVersion: Int? = null
    var publicationInterval: Int? = null
    var semanticSearchPeriod: Int? = null

    /**
     * JvmField exposes these as public Java fields without getters or setters.
     */
    @JvmField
    var uiSettings: ClientUpdateInfo? = null
    @JvmField
    var trackingSettings: ApplicationFeatures? = null
    @JvmField
    var offlineSettings: AboSettings? = null
    @JvmField
    var paywallSettings: StatisticsTrackerSettings? = null

    /**
     * Equality ignores uiSettings, trackingSettings, offlineSettings and paywallSettings, which
     * matches hashCode, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApplicationSettings) return false

        return id == other.id &&
                appShortcut == other.appShortcut &&
                availablePeriod == other.availablePeriod &&
                emergencyStatusUrl == other.emergencyStatusUrl &&
                emergencyStatusUsername == other.emergencyStatusUsername &&
                emergencyStatusPassword == other.emergencyStatusPassword &&
                powerSearchAvailableSince == other.powerSearchAvailableSince &&
                serverVersion == other.serverVersion &&
                publicationInterval == other.publicationInterval &&
                semanticSearchPeriod == other.semanticSearchPeriod
    }

    override fun hashCode(): Int {
        // Folds the ten values in order as acc*31+hash, with nulls counting as 0; for example,
        // with only id set and hashing to 5, the result is 5 times 31 to the ninth power, wrapping
        // on Int overflow.
        return listOf(
            id,
            appShortcut,
            availablePeriod,
            emergencyStatusUrl,
            emergencyStatusUsername,
            emergencyStatusPassword,
            powerSearchAvailableSince,
            serverVersion,
            publicationInterval,
            semanticSearchPeriod
        ).fold(0) { acc, value -> acc * 31 + (value?.hashCode() ?: 0) }
    }


    override fun toString(): String {
        return "ApplicationSettings(" +
                "id=${id ?: "null"}, " +
                "appShortcut=${appShortcut ?: "null"}, " +
                "availablePeriod=${availablePeriod ?: "null"}, " +
                "emergencyStatusUrl=${emergencyStatusUrl ?: "null"}, " +
                "emergencyStatusUsername=${emergencyStatusUsername ?: "null"}, " +
                "emergencyStatusPassword=${emergencyStatusPassword ?: "null"}, " +
                "powerSearchAvailableSince=${powerSearchAvailableSince ?: "null"}, " +
                "serverVersion=${serverVersion ?: "null"}, " +
                "publicationInterval=${publicationInterval ?: "null"}, " +
                "semanticSearchPeriod=${semanticSearchPeriod ?: "null"})"
    }

}
