/*
 * Stateless comparer that treats two image requests as the same model when eight cache- and
 * size-related fields match, with a hash built from those same fields.
 */
package ui.asyncimage

import coil3.request.ImageRequest

object DefaultModelEqualityDelegate {

    /**
     * Returns false whenever either argument is not an ImageRequest, including null. Otherwise all
     * eight fields must be equal.
     */
    fun equals(lhs: Any?, rhs: Any?): Boolean {
        if (this === rhs) return true
        if (lhs !is ImageRequest || rhs !is ImageRequest) return false

        return lhs.context == rhs.context &&
            lhs.data == rhs.data &&
            lhs.memoryCacheKey == rhs.memoryCacheKey &&
            lhs.memoryCacheKeyExtras == rhs.memoryCacheKeyExtras &&
            lhs.diskCacheKey == rhs.diskCacheKey &&
            lhs.sizeResolver == rhs.sizeResolver &&
            lhs.scale == rhs.scale &&
            lhs.precision == rhs.precision
    }

    /**
     * Hashes exactly the fields equals compares, in the same order, so equal requests hash alike.
     * Nullable memoryCacheKey and diskCacheKey hash as 0.
     */
    fun hashOf(model: Any?): Int {
        // Models that are not requests fall back to their own hashCode, and null hashes to 0.
        if (model !is ImageRequest) {
            return model?.hashCode() ?: 0
        }

        // Standard 31-multiplier combination; any change to the field list here must be mirrored
        // in equals.
        var result = model.context.hashCode()
        result = 31 * result + model.data.hashCode()
        result = 31 * result + (model.memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + model.memoryCacheKeyExtras.hashCode()
        result = 31 * result + (model.diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + model.sizeResolver.hashCode()
        result = 31 * result + model.scale.hashCode()
        result = 31 * result + model.precision.hashCode()
        return result
    }

    override fun toString(): String {
        return "AsyncImageModelEqualityDelegate.Default"
    }
}
