/*
 * Key object bundling an image loader, a request and an equality delegate. Its equals and hashCode
 * compare the request through the delegate, so two inputs match when their requests agree on the
 * delegate's chosen fields.
 */
package ui.asyncimage

import coil3.ImageLoader
import coil3.request.ImageRequest

class AsyncImageInput(
    val imageLoader: ImageLoader,
    val request: ImageRequest,
    val modelEqualityDelegate: DefaultModelEqualityDelegate,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AsyncImageInput) return false
        // The request is compared by the delegate rather than by ImageRequest.equals.
        return imageLoader == other.imageLoader &&
            modelEqualityDelegate == other.modelEqualityDelegate &&
            modelEqualityDelegate.equals(request, other.request)
    }

    override fun hashCode(): Int {
        var result = imageLoader.hashCode()
        result = 31 * result + modelEqualityDelegate.hashCode()
        result = 31 * result + modelEqualityDelegate.hashOf(request)
        return result
    }

    override fun toString(): String =
        "Input(imageLoader=$imageLoader, request=$request, modelEqualityDelegate=$modelEqualityDelegate)"
}
