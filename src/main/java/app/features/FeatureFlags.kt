package app.features

/**
 * Switches for debugging aids. With tileStateEnabled the PDF grid renderer tints each tile by
 * the page half it lies on; off unless a debug screen turns it on.
 */
object FeatureFlags {
    @JvmField
    var tileStateEnabled: Boolean = false
}
