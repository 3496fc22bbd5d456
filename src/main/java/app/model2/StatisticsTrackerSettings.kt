/*
 * Holds two serializable late-initialized strings, a base URL and an API key, and builds equality,
 * hashing and text form from both.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
class StatisticsTrackerSettings {
    companion object {
    }
    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException,
     * so hashCode and toString throw on a half-set instance, and equals does too unless it returns
     * early.
     */
    lateinit var baseUrl: String
    lateinit var apiKey: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatisticsTrackerSettings) return false

        if (baseUrl != other.baseUrl) return false
        if (apiKey != other.apiKey) return false

        return true
    }

    /**
     * Combines both hashes as 31 times the baseUrl hash plus the apiKey hash, which keeps equal
     * instances hashing alike.
     */
    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + apiKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "StatisticsTrackerSettings(baseUrl=$baseUrl, apiKey=$apiKey)"
    }

}
