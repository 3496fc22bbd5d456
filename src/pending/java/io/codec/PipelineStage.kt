package io.codec

import content.codec.ContentDecoder
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import net.zalnotia.SerializationConverter
import pipeline.PipelineConfig

internal class PipelineStage(
    val next: FlowCollector<Any?>,
    val bodyCharset: Charset,
    val context: PipelineConfig,
    val input: ByteReadChannel,
    val type: Int
) : FlowCollector<Any?> {

    /**
     * A type of 0 expects a ContentDecoder and any other value a SerializationConverter. A
     * mismatched element throws ClassCastException.
     */
    override suspend fun emit(data: Any?) {
        if (type == 0) {
            val i = data as ContentDecoder
            next.emit(i.decode(bodyCharset, context, input))
        } else {
            val i = data as SerializationConverter
            next.emit(i.parseFromChannel(bodyCharset, context, input))
        }
    }
}
