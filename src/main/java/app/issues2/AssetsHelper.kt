package app.issues2

import android.app.Application
import java.io.IOException
import java.util.Properties
import logging.AppLog

/**
 * The app's build-time switches (which screens, menu entries and trackers this edition has),
 * read once from the [CONFIG_FILE] properties file in the app's assets. A key the file lacks
 * takes the default the caller passes; without the file every key takes its default.
 */
class AssetsHelper(application: Application) {

    @JvmField
    val properties: Properties = Properties()

    init {
        try {
            application.assets.open(CONFIG_FILE).use { properties.load(it) }
        } catch (e: IOException) {
            AppLog.w("AssetsHelper -> no $CONFIG_FILE in the assets, using the defaults")
        }
    }

    /** The value of [key], or [defaultValue] when the file does not set it. */
    fun getString(key: String, defaultValue: String = ""): String =
        properties.getProperty(key, defaultValue).trim()

    /** True when [key] (or, unset, [defaultValue]) reads "true", in any case. */
    fun getBoolean(key: String, defaultValue: String): Boolean =
        getString(key, defaultValue).equals("true", ignoreCase = true)

    /** Same as [getBoolean]. */
    fun getBooleanValue(key: String, defaultValue: String): Boolean = getBoolean(key, defaultValue)

    /** Same as [getBoolean]: the switch [key] is on. */
    fun isSetTo(key: String, defaultValue: String): Boolean = getBoolean(key, defaultValue)

    /** The whole number that [key] (or, unset, [defaultValue]) holds. */
    fun getInt(key: String, defaultValue: String): Int = getString(key, defaultValue).toInt()

    companion object {
        /** The properties file in the assets that holds the switches. */
        const val CONFIG_FILE = "config.properties"

        /** The value of [key] in [helper], or "" when it is not set. */
        @JvmStatic
        fun getString(helper: AssetsHelper, key: String): String = helper.getString(key)
    }
}
