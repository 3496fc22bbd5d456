package app.model2

import app.util3.KotlinDateSerializer
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Typed view of [KotlinDateSerializer] for Date properties of the API models (the plugin needs a
 * KSerializer<Date>, the Java one is raw). Same descriptor, parsing and writing.
 */
object DateKSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor
        get() = KotlinDateSerializer.INSTANCE.descriptor

    override fun deserialize(decoder: Decoder): Date = KotlinDateSerializer.INSTANCE.deserialize(decoder)!!

    override fun serialize(encoder: Encoder, value: Date) = KotlinDateSerializer.INSTANCE.serialize(encoder, value)
}
