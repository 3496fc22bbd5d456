package ui.asyncimage

import coil3.request.ImageRequest

object DefaultModelEqualityDelegate {

    fun equals(lhs: Any?, rhs: Any?): Boolean {
        if (this === rhs) return true
        // Only a pair of ImageRequests can compare equal; any other value gives false.
        if (lhs !is ImageRequest || rhs !is ImageRequest) return false

        return lhs.context == rhs.context &&
            lhs.b == rhs.b &&
            lhs.e == rhs.e &&
            lhs.f == rhs.f &&
            lhs.g == rhs.g &&
            lhs.s == rhs.s &&
            lhs.t == rhs.t &&
            lhs.u == rhs.u
    }

    /**
     * Hashes exactly the fields equals compares, in the same order, so equal requests hash alike.
     * Nullable e and g hash as 0.
     */
    fun hashOf(model: Any?): Int {
        if (model !is ImageRequest) {
            return model?.hashCode() ?: 0
        }

        var result = model.context.hashCode()
        result = 31 * result + model.b.hashCode()
        result = 31 * result + (model.e?.hashCode() ?: 0)
        result = 31 * result + model.f.hashCode()
        result = 31 * result + (model.g?.hashCode() ?: 0)
        result = 31 * result + model.s.hashCode()
        result = 31 * result + model.t.hashCode()
        result = 31 * result + model.u.hashCode()
        return result
    }

    override fun toString(): String {
        return "AsyncImageModelEqualityDelegate.Default"
    }
}
