/*
 * Turns an image model into a coil ImageRequest for composables. A model that already is a request
 * passes through as is; any other value is built into a request once per context and model pair.
 */
@file:JvmName("PainterSupport")

package app.painter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import coil3.request.ImageRequest as RequestContext

// Falls back to an empty context where no main dispatcher is available.
val dispatcher: CoroutineContext = try {
    // Reading Dispatchers.Main throws where no main dispatcher is installed, so the catch falls
    // back to an empty context.
    Dispatchers.Main.immediate
} catch (e: Throwable) {
    EmptyCoroutineContext
}

@Composable
fun rememberImagePainter(model: Any): RequestContext {
    if (model is RequestContext) {
        return model
    }
    val context = LocalContext.current
    // Keyed on both, so the request is rebuilt only when either changes.
    return remember(context, model) {
        ImageRequestBuilder(context).data(model).build()
    }
}
