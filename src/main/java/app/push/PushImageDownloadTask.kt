package app.push

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import widget.model.PushMessage

/**
 * Background part of [PushNotifier.sendPush] for a push with an image: downloads the image of
 * [message], then posts the notification on the main thread (through [PushDeliveryJob] case 0).
 * A failed download is logged, not thrown, and the notification is posted without an image;
 * BitmapFactory.decodeStream also gives null for data it cannot decode.
 */
class PushImageDownloadTask(
    val message: PushMessage,
    val notifier: PushNotifier,
    val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = Ref.ObjectRef<Bitmap?>()
        val imageUrl = message.imageUrl
        try {
            val connection = URL(imageUrl).openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                // HttpURLConnection follows redirects only within the same protocol, so an http to
                // https redirect is not followed.
                connection.instanceFollowRedirects = true
                connection.connect()
                bitmap.element = connection.inputStream.use { BitmapFactory.decodeStream(it) }
                Timber.Forest.d("Push -> download image onComplete: $imageUrl")
            } finally {
                connection.disconnect()
            }
        } catch (e: Throwable) {
            Timber.Forest.e(e, "Push -> download image error: " + e.message)
        }
        withContext(Dispatchers.Main, PushDeliveryJob(notifier, context, message, bitmap, 0))
    }
}
