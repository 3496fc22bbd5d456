package ui.asyncimage

import coil3.compose.AsyncImagePainter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards everything the painter's flow emits to the given collector.
 */
class PainterStateCollector(
    private val painter: AsyncImagePainter,
) {
/**
 * Suspends until the painter's state flow completes; value is not used.
 */
suspend operator fun invoke(collector: FlowCollector<Any?>, value: Unit) {
    collector.emitAll(painter.state)
}


}
