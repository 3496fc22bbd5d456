/*
 * Streams values to a channel as bytes. Each chunk is serialized by the converter's json and
 * encoded with the charset, and every chunk after the first is preceded by the shared
 * CharsetBuffer's pending bytes.
 */
package net.zalnotia

import app.codec.AbstractEncoder
import io.ktor.utils.io.n_2
import java.nio.charset.Charset
import kotlinx.serialization.KSerializer

/** Writes each collected value to [channel], serialized, with the buffer's separator bytes between values. */
class BodyWriter(
    private val channel: n_2,
    private val buffer: CharsetBuffer,
    private val converter: SerializationConverter,
    private val serializer: KSerializer<Any?>,
    private val charset: Charset,
) : fq.i_2<Any?> {
    private var count = 0

    override suspend fun c(chunk: Any?) {
        // Index 0 gets no leading separator, and a count that has wrapped past Int.MAX_VALUE turns
        // negative and is rejected.
        val index = count++
        if (index < 0) throw ArithmeticException("Index overflow has happened")
        if (index > 0) {
            val pendingBytes = buffer.pendingBytes
            AbstractEncoder.writeByteArray(channel, pendingBytes)
        }
        val str = converter.json.c(serializer, chunk)
        // The zp.a_2.a charset goes through zp.l_2.U, and any other charset builds a new encoder
        // for each chunk.
        val bytes = if (charset == zp.a_2.a) {
            zp.l_2.U(str)
        } else {
            val encoder = charset.newEncoder()
            yo.a_2.c(encoder, str, str.length)
        }
        AbstractEncoder.writeByteArray(channel, bytes)
        channel.l(1)
    }
}
