/*
 * Writes streams of serialized values to byte channels and reads single values back, both using
 * the given json.
 */
package net.zalnotia

import app.dorlanor.SuspendActionTask
import app.codec.AbstractEncoder
import io.ktor.utils.io.n_2
import io.ktor.utils.io.r_2
import java.nio.charset.Charset
import kotlinx.serialization.KSerializer

class SerializationConverter(
    val json: ar.d_2,
) {
    private val entries = mutableMapOf<Charset, CharsetBuffer>()

    suspend fun readBody(
        source: fq.h_2,
        serializer: KSerializer<Any?>,
        charset: Charset,
        channel: n_2,
    ) {
        // Creates one CharsetBuffer per charset on first use and reuses it on later calls.
        val cached = entries.getOrPut(charset) { CharsetBuffer(charset) }
        val initial = cached.encodedBytes
        AbstractEncoder.writeByteArray(channel, initial)
        val writer = BodyWriter(channel, cached, this, serializer, charset)
        // The order is opening bytes, then every value with separators from source.b, then closing
        // bytes.
        source.b(writer)
        val tail = cached.decodedBytes
        AbstractEncoder.writeByteArray(channel, tail)
    }

    suspend fun parseFromChannel(charset: Charset, spec: wo.a_2, channel: r_2): Any? {
        // Any other charset or spec.a type returns null without reading.
        if (charset != zp.a_2.a || spec.a != yp.h_2::class) return null
        try {
            return cq.d0_2.J(
                jq.d_2.v,
                SuspendActionTask(channel, spec, json, null, 9),
            )
        } catch (e: Throwable) {
            // Any failure is rethrown as oo.f_2 with its message and cause.
            throw oo.f_2("Illegal input: ${e.message}", e)
        }
    }
}
