package slideshow

import kotlinx.coroutines.CoroutineScope
import media.SlideshowImage

/**
 * Slideshow of image files the article names itself (MPS.showSlideshow): the [images] lie in the
 * article's [directory] of issue [issueId], so they are shown as they are.
 */
class LoadSlideshowFromPathsTask(
    private val images: List<SlideshowImage>,
    private val viewModel: SlideshowViewModel,
    private val issueId: String,
    private val directory: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateFlow2.emit(SlideshowReady(ArrayList(images), issueId, directory))
    }
}
