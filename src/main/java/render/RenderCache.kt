package render

/**
 * Process-wide reference to what the PDF reader rendered last. The reader clears it when it
 * switches issue or is destroyed, so the page and its view can be freed.
 */
object RenderCache {
    @JvmField
    var current: Any? = null
}
