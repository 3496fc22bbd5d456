package slideshow

import app.issues.ShowSnackBar
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.CoroutineScope
import logging.AppLog
import media.SlideshowImage

/**
 * Slideshow of image add-ons (MPS.showImageAddons): each of [addonIds] is looked up among the
 * stored add-ons of issue [issueId]; its description becomes the caption and its file the image.
 * The images are shown from the folder of the first add-on found. Ids that are not stored are
 * skipped; with none found the slideshow error is shown.
 */
class LoadImageAddonsTask(
    private val viewModel: SlideshowViewModel,
    private val addonIds: Collection<String>,
    private val issueId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val addonDao = viewModel.repository2.settingsRepository.noteDao
        val addons = addonIds.mapNotNull { addonId ->
            addonDao.getAddonById(addonId, issueId).also {
                if (it == null) AppLog.w("Slideshow -> loadImageAddons: addon $addonId of issue $issueId not found")
            }
        }
        val directory = addons.firstOrNull()?.directory
        if (addons.isEmpty() || directory == null) {
            viewModel.stateFlow.emit(ShowSnackBar(R.string.addon_slideshow_error))
            return
        }
        val images = addons.map { addon ->
            SlideshowImage(text = addon.description ?: "", credit = "", fileName = addon.filename ?: "")
        }
        AppLog.d("Slideshow -> loadImageAddons: ${images.size} images in $directory")
        viewModel.stateFlow2.emit(SlideshowReady(ArrayList(images), issueId, directory))
    }
}
