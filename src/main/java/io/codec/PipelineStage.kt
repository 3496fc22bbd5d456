/*
 * Acts as a flow collector that decodes a body for each converter passed to it: it casts the value
 * according to `type`, deserializes `input` with the stored charset and type info, and emits the
 * result to `next`.
 */
package io.codec

import io.ktor.serialization.ContentConverter
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import io.ktor.serialization.kotlinx.KotlinxSerializationExtension
import io.ktor.util.reflect.TypeInfo

internal class PipelineStage(
    val next: FlowCollector<Any?>,
    val bodyCharset: Charset,
    val context: TypeInfo,
    val input: ByteReadChannel,
    val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(data: Any?) {
        // A type of 0 expects a ContentConverter and any other value expects a
        // KotlinxSerializationExtension; a value of the other kind fails the cast.
        if (type == 0) {
            val i = data as ContentConverter
            next.emit(i.deserialize(bodyCharset, context, input))
        } else {
            val i = data as KotlinxSerializationExtension
            next.emit(i.deserialize(bodyCharset, context, input))
        }
    }
}
