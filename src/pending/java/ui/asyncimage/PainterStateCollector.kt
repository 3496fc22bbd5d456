package ui.asyncimage

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards everything the painter's flow emits to the given collector.
 */
class PainterStateCollector(
    private val painter: AsyncImagePainter,
) {
/**
 * Suspends until painter.K completes; value is not used.
 */
suspend operator fun invoke(collector: FlowCollector<Any?>, value: Unit) {
    collector.emitAll(painter.K)
}


}
