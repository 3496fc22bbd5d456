package app.codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * The app's JSON codec for values it keeps as text (the abo user's analytics parameters in the
 * preferences): kotlinx JSON with its default settings.
 */
object JsonCodec {

    /** The codec itself, under the name some callers reach it by. */
    @JvmStatic
    val instance: JsonCodec
        get() = this

    /** Reads [string] as JSON into a value of [deserializer]'s type. */
    fun <T> decode(string: String, deserializer: DeserializationStrategy<T>): T =
        Json.decodeFromString(deserializer, string)

    /** Writes [value] as JSON text. */
    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String =
        Json.encodeToString(serializer, value)
}
