package net.zalnotia

import app.dorlanor.SuspendActionTask
import app.codec.AbstractEncoder
import io.ktor.utils.io.n_2
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.serialization.KSerializer

class SerializationConverter(
    val json: kotlinx.serialization.json.Json,
) {
    /**
     * One CharsetBuffer per charset, reused by later calls; the map has no lock.
     */
    private val entries = mutableMapOf<Charset, CharsetBuffer>()

    suspend fun readBody(
        source: kotlinx.coroutines.flow.Flow,
        serializer: KSerializer<Any?>,
        charset: Charset,
        channel: n_2,
    ) {
        val cached = entries.getOrPut(charset) { CharsetBuffer(charset) }
        // encodedBytes go before the first value and decodedBytes after the last, so an empty
        // source writes only these two.
        val initial = cached.encodedBytes
        AbstractEncoder.writeByteArray(channel, initial)
        val writer = BodyWriter(channel, cached, this, serializer, charset)
        source.b(writer)
        val tail = cached.decodedBytes
        AbstractEncoder.writeByteArray(channel, tail)
    }

    suspend fun parseFromChannel(charset: Charset, spec: io.ktor.util.reflect.TypeInfo, channel: ByteReadChannel): Any? {
        // Returns null unless the charset is kotlin.text.Charsets.UTF_8 and spec.type is kotlin.sequences.Sequence.
        if (charset != kotlin.text.Charsets.UTF_8 || spec.type != kotlin.sequences.Sequence::class) return null
        try {
            return kotlinx.coroutines.withContext(
                kotlinx.coroutines.scheduling.DefaultIoScheduler,
                SuspendActionTask(channel, spec, json, null, 9),
            )
        } catch (e: Throwable) {
            // Any Throwable from parsing is rethrown as io.ktor.serialization.JsonConvertException with its message prefixed and the
            // cause kept.
            throw io.ktor.serialization.JsonConvertException("Illegal input: ${e.message}", e)
        }
    }
}
