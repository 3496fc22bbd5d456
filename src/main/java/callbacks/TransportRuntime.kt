package callbacks

import android.widget.ImageView
import app.newsticker.NewsTickerAdapter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import logging.AppLog

/**
 * The image loader's listener for one news-ticker image ([url] loaded into [imageView]): when the
 * load fails, [fallback] is told, so it can show its placeholder in the view.
 */
class TransportRuntime(
    private val url: String,
    private val fallback: NewsTickerAdapter,
    private val imageView: ImageView
) : ImageRequest.Listener {

    override fun onError(request: ImageRequest, result: ErrorResult) {
        AppLog.debug("ImageCache -> loadImage failed: url=$url, error=${result.throwable.message}")
        fallback.onImageLoadFailed(imageView)
    }
}
