// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves:
// loads the renderer's native library. The stand-in renders with android.graphics.pdf and needs none.
package at.apa.pdfiumandroid.unlocked

fun interface LibraryLoader {
    fun load(name: String)
}
