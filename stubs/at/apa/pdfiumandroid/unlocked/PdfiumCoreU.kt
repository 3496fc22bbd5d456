// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves.
package at.apa.pdfiumandroid.unlocked

object PdfiumCoreU {
    @Volatile
    var isLoaded = false
        private set

    /** Marks the renderer ready; the stand-in renders with android.graphics.pdf and loads no native code. */
    @JvmStatic
    fun loadNativeLibrary(loader: LibraryLoader?) {
        isLoaded = true
    }
}
