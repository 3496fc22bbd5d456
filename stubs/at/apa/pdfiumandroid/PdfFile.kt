// Stand-in for the maker's PDF renderer (at.apa.pdfiumandroid), which no registry serves: reads a
// PDF file's page tree (its pages and their MediaBox sizes) for a system without a PDF renderer.
package at.apa.pdfiumandroid

import android.os.ParcelFileDescriptor
import at.apa.pdfiumandroid.api.Size
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.util.zip.Inflater
import kotlin.math.abs
import kotlin.math.roundToInt

internal object PdfFile {
    private val objectPattern = Regex("""(\d+)\s+\d+\s+obj\b(.*?)endobj""", RegexOption.DOT_MATCHES_ALL)
    private val refPattern = Regex("""(\d+)\s+\d+\s+R""")
    private val boxPattern = Regex("""/MediaBox\s*\[\s*([-+.\d]+)\s+([-+.\d]+)\s+([-+.\d]+)\s+([-+.\d]+)\s*]""")

    /**
     * The size in points of each page of the PDF behind [fd], in page order. Reads at absolute
     * positions, so the descriptor's offset stays where it was, and leaves it open.
     */
    fun pageSizes(fd: ParcelFileDescriptor): List<Size> {
        val channel = FileInputStream(fd.fileDescriptor).channel
        val bytes = ByteBuffer.allocate(channel.size().toInt())
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position().toLong()) > 0) Unit
        return pageSizes(String(bytes.array(), Charsets.ISO_8859_1))
    }

    private fun pageSizes(file: String): List<Size> {
        val objects = HashMap<String, String>()
        objectPattern.findAll(file).forEach { objects[it.groupValues[1]] = it.groupValues[2] }
        // PDF 1.5 packs objects into compressed object streams.
        objects.values.filter { "/ObjStm" in it }.forEach { unpack(it, objects) }
        val root = Regex("""/Root\s+(\d+)\s+\d+\s+R""").findAll(file).lastOrNull()?.groupValues?.get(1)
        val pages = Regex("""/Pages\s+(\d+)\s+\d+\s+R""").find(objects[root] ?: "")?.groupValues?.get(1)
        val sizes = ArrayList<Size>()
        collect(objects, pages, null, sizes, 0)
        require(sizes.isNotEmpty()) { "no pages found" }
        return sizes
    }

    /** Adds the pages below page tree node [id] to [sizes]; a page without a box of its own inherits [box]. */
    private fun collect(objects: Map<String, String>, id: String?, box: Size?, sizes: MutableList<Size>, depth: Int) {
        val node = objects[id] ?: return
        if (depth > 64) return
        val own = boxPattern.find(node)?.groupValues?.let {
            val (x0, y0, x1, y1) = it.drop(1).map(String::toFloat)
            Size(abs(x1 - x0).roundToInt(), abs(y1 - y0).roundToInt())
        } ?: box
        val kids = Regex("""/Kids\s*\[([^\]]*)]""").find(node)
        if (kids == null) sizes.add(own ?: Size(612, 792))
        else refPattern.findAll(kids.groupValues[1]).forEach { collect(objects, it.groupValues[1], own, sizes, depth + 1) }
    }

    /** Adds the objects of the Flate-compressed object stream [stream] to [objects]. */
    private fun unpack(stream: String, objects: MutableMap<String, String>) {
        val count = Regex("""/N\s+(\d+)""").find(stream)?.groupValues?.get(1)?.toInt() ?: return
        val first = Regex("""/First\s+(\d+)""").find(stream)?.groupValues?.get(1)?.toInt() ?: return
        val start = Regex("""stream\r?\n""").find(stream)?.range?.last?.plus(1) ?: return
        val inflater = Inflater().apply { setInput(stream.substring(start).toByteArray(Charsets.ISO_8859_1)) }
        val out = java.io.ByteArrayOutputStream()
        val chunk = ByteArray(8192)
        while (!inflater.finished()) {
            val n = inflater.inflate(chunk)
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
            out.write(chunk, 0, n)
        }
        val text = String(out.toByteArray(), Charsets.ISO_8859_1)
        val header = text.substring(0, first).trim().split(Regex("""\s+""")).map(String::toInt)
        for (i in 0 until count) {
            val end = if (i + 1 < count) first + header[2 * i + 3] else text.length
            objects.putIfAbsent(header[2 * i].toString(), text.substring(first + header[2 * i + 1], end))
        }
    }
}
