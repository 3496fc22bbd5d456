package app.model2

import app.util3.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Typed view of [LocalDateSerializer] for `@Serializable(with = ...)` on LocalDate properties:
 * the plugin needs a KSerializer<LocalDate>, the Java one is raw. Same descriptor, parsing and writing.
 */
object LocalDateKSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor
        get() = LocalDateSerializer.INSTANCE.descriptor

    override fun deserialize(decoder: Decoder): LocalDate = LocalDateSerializer.INSTANCE.deserialize(decoder)!!

    override fun serialize(encoder: Encoder, value: LocalDate) = LocalDateSerializer.INSTANCE.serialize(encoder, value)
}
