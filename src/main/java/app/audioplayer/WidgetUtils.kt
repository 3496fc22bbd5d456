/*
 * Gathers stateless helpers for a Glance app widget and the code around it: composable nodes that
 * emit images and spacers, size selection that composes the widget content once per distinct size,
 * and parcel writers that frame each field with a header and a back-patched length. It also holds
 * numeric conversions, argument and null checks that report through ErrorReporter or Checks, URL
 * query building, rounded polygon shapes, sampled and EXIF-rotated bitmap decoding, and a lazily
 * built vector icon. The only shared state is cachedIcon, which buildIcon fills on its first call.
 * Every parcel writer must pair beginObjectHeader with finishObjectHeader so the length slot gets
 * filled.
 */
package app.audioplayer

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.SizeF
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.exifinterface.media.ExifInterface
import androidx.glance.Applier
import androidx.glance.ColorFilter
import androidx.glance.Emittable
import androidx.glance.EmittableImage
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.ActionModifier
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.appwidget.SizeMode
import androidx.glance.layout.ContentScale
import androidx.glance.layout.EmittableSpacer
import androidx.graphics.shapes.CornerRounding
import shapes.FloatPi
import shapes.Point
import androidx.graphics.shapes.RoundedPolygon
import shapes.radialToCartesian
import androidx.media3.common.ParserException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections
import kotlin.math.cos
import kotlin.math.max
import app.support.StringUtils
import checks.Checks
import errors.ErrorReporter
import logging.AppLog
import preconditions.ArgumentChecks
import primitives.IntArrayAsList
import work.WorkerStopReason

/**
 * Holds no instance state apart from cachedIcon, so its functions can be called from any caller
 * without setup.
 */
object WidgetUtils {
    @Composable
    fun WidgetImage(
        provider: ImageProvider,
        modifier: GlanceModifier,
        contentScale: ContentScale = ContentScale.Fit,
        colorFilter: ColorFilter?
    ) {
        // Emits an EmittableImage into the Glance tree. Each set block runs only when its argument
        // differs from the value seen in the previous composition, so unchanged properties are not
        // reassigned. A null colorFilter clears colorFilterParams.
        ComposeNode<EmittableImage, Applier>(
            factory = ::EmittableImage,
            update = {
                set(provider) { this.provider = it }
                set(modifier) { this.modifier = it }
                set(contentScale) { this.contentScale = it }
                set(colorFilter) { this.colorFilterParams = it?.colorFilterParams }
            }
        )
    }

    // Reads the whole response body so the call can be replayed from memory.
    suspend fun saveCall(call: HttpClientCall): HttpClientCall {
        return call.save()
    }

    /**
     * Checks only the first count slots, so entries past count are never looked at and count must
     * not exceed array.size. Only the first null found is reported, with its index, and the scan
     * then stops.
     */
    fun checkNoNullElements(
        count: Int,
        array: Array<Any?>
    ) {
        for (i in 0 until count) {
            if (array[i] == null) {
                ErrorReporter.nullValue(StringUtils.concat(i, "at index "))
                return
            }
        }
    }

    fun completeWithStatus(
        status: Status,
        result: Any?,
        source: TaskCompletionSource<Any?>
    ) {
        // A status code of zero or below counts as success and completes the task with result. Any
        // positive code fails it, with ResolvableApiException when the status carries a resolution
        // that the caller can start, or a plain ApiException otherwise.
        if (status.statusCode <= 0) {
            source.setResult(result)
            return
        }
        source.setException(if (status.resolution != null) ResolvableApiException(status) else ApiException(status))
    }

    fun toIntExact(value: Long): Int {
        // toInt keeps only the low 32 bits. The round-trip comparison is how overflow is detected:
        // 2147483648L becomes -2147483648, which widens back to a different Long, so the check
        // receives false.
        val i: Int = value.toInt()
        ArgumentChecks.check(
            value,
            "Out of range: %s",
            i.toLong() == value
        )
        return i
    }

    fun toIntClamped(value: Long): Int {
        // Saturates rather than wrapping, for example 3000000000L gives Int.MAX_VALUE and
        // -3000000000L gives Int.MIN_VALUE.
        return when {
            value > Int.MAX_VALUE -> {
                Int.MAX_VALUE
            }
            value < Int.MIN_VALUE -> {
                Int.MIN_VALUE
            }
            else -> {
                value.toInt()
            }
        }
    }

    @Composable
    fun WidgetSizesEffect(sizeMode: SizeMode, minSize: DpSize, content: @Composable () -> Unit) {
        // Picks the list of sizes to compose for. Single always uses minSize. Exact reads the
        // host's widget options, and Responsive uses the declared sizes.
        val sizes: List<DpSize> = when (sizeMode) {
            is SizeMode.Single -> listOf(minSize)
            is SizeMode.Exact -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val bundle = LocalAppWidgetOptions.current
                val fallback: () -> DpSize = remember(minSize) { { minSize } }
                // On Android S and later the host may report its exact sizes, and each SizeF is
                // taken as dp.
                val parcelableArrayList = bundle.getParcelableArrayList<SizeF>("appWidgetSizes")
                if (parcelableArrayList != null && parcelableArrayList.isNotEmpty()) {
                    val arrayList = ArrayList<DpSize>(parcelableArrayList.size)
                    for (sizeF in parcelableArrayList) {
                        arrayList.add(DpSize(sizeF.width.dp, sizeF.height.dp))
                    }
                    arrayList
                } else {
                    val minHeight: Int = bundle.getInt("appWidgetMinHeight", 0)
                    val maxHeight: Int = bundle.getInt("appWidgetMaxHeight", 0)
                    val minWidth: Int = bundle.getInt("appWidgetMinWidth", 0)
                    val maxWidth: Int = bundle.getInt("appWidgetMaxWidth", 0)
                    // Any missing option reads as 0, and then the single fallback size is used
                    // instead of a partial pair.
                    if (minHeight == 0 || maxHeight == 0 || minWidth == 0 || maxWidth == 0) {
                        listOf(fallback.invoke())
                    } else {
                        // The two entries are a narrow-and-tall size (minWidth by maxHeight) and a
                        // wide-and-short size (maxWidth by minHeight).
                        listOf(
                            DpSize(minWidth.dp, maxHeight.dp),
                            DpSize(maxWidth.dp, minHeight.dp)
                        )
                    }
                }
            } else {
                val bundle = LocalAppWidgetOptions.current
                val minHeight: Int = bundle.getInt("appWidgetMinHeight", 0)
                val maxWidth: Int = bundle.getInt("appWidgetMaxWidth", 0)
                var portrait: DpSize? = null
                // Before S, each orientation is built only when both of its options are present.
                // If neither is present, the list falls back to minSize.
                val landscape: DpSize? = if (minHeight == 0 || maxWidth == 0) null else DpSize(maxWidth.dp, minHeight.dp)
                val maxHeight: Int = bundle.getInt("appWidgetMaxHeight", 0)
                val minWidth: Int = bundle.getInt("appWidgetMinWidth", 0)
                if (!(maxHeight == 0 || minWidth == 0)) {
                    portrait = DpSize(minWidth.dp, maxHeight.dp)
                }
                val orientationSizes: List<DpSize> = listOfNotNull(landscape, portrait)
                if (orientationSizes.isEmpty()) listOf(minSize) else orientationSizes
            }
            // A responsive widget is composed once for each of the sizes it declares.
            is SizeMode.Responsive -> sizeMode.sizes.toList()
        }
        // distinct removes repeated sizes, so two identical reported sizes compose the content
        // only once.
        for (size in sizes.distinct()) {
            ComposeSizeItem(size, sizeMode, content)
        }
    }

    @Composable
    fun WidgetSpacer(modifier: GlanceModifier) {
        // Emits an EmittableSpacer whose layout comes entirely from the modifier.
        ComposeNode<EmittableSpacer, Applier>(
            factory = ::EmittableSpacer,
            update = {
                set(modifier) { this.modifier = it }
            }
        )
    }

    /**
     * A null list writes nothing at all, not even a header. An element that is not a Parcelable
     * makes the cast throw ClassCastException.
     */
    fun writeParcelableList(parcel: Parcel, id: Int, list: List<Any>?) {
        if (list != null) {
            val start: Int = beginObjectHeader(parcel, id)
            val size: Int = list.size
            parcel.writeInt(size)
            // After the header and element count, each element gets a leading int: 0 for null, or
            // else a slot written as 1 and later overwritten with the element's byte length.
            for (i in 0 until size) {
                val parcelable: Parcelable? = list[i] as Parcelable?
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val dataPosition: Int = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPosition2: Int = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val dataPosition3: Int = parcel.dataPosition()
                    // Rewinds to the reserved slot, stores the payload byte count (end minus
                    // start), and then returns to the end so the next element follows.
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            finishObjectHeader(parcel, start)
        }
    }

    /**
     * A null string is skipped entirely, so readers must treat an absent id as null.
     */
    fun writeString(parcel: Parcel, id: Int, value: String?) {
        if (value != null) {
            val start: Int = beginObjectHeader(parcel, id)
            parcel.writeString(value)
            finishObjectHeader(
                parcel,
                start
            )
        }
    }

    /**
     * Writes the parcelable's own fields inside a header framed by id. A null value emits nothing.
     */
    fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
        if (parcelable != null) {
            val start: Int = beginObjectHeader(parcel, id)
            parcelable.writeToParcel(parcel, flags)
            finishObjectHeader(
                parcel,
                start
            )
        }
    }

    /**
     * Uses the same per-element layout as writeParcelableList, but passes the caller's flags
     * through to every element.
     */
    fun writeParcelableArray(
        parcel: Parcel,
        id: Int,
        parcelables: Array<Parcelable?>?,
        flags: Int
    ) {
        if (parcelables != null) {
            val start: Int = beginObjectHeader(parcel, id)
            val length: Int = parcelables.size
            parcel.writeInt(length)
            for (i in 0 until length) {
                val parcelable: Parcelable? = parcelables[i]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val dataPosition: Int = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPosition2: Int = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val dataPosition3: Int = parcel.dataPosition()
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            finishObjectHeader(
                parcel,
                start
            )
        }
    }

    /**
     * Writes the binder as a strong reference inside a framed field, and only when it is non-null.
     */
    fun writeBinder(parcel: Parcel, id: Int, binder: IBinder?) {
        if (binder != null) {
            val start: Int = beginObjectHeader(parcel, id)
            parcel.writeStrongBinder(binder)
            finishObjectHeader(
                parcel,
                start
            )
        }
    }

    /**
     * Writes the bundle inside a framed field, and only when it is non-null.
     */
    fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
        if (bundle != null) {
            val start: Int = beginObjectHeader(parcel, id)
            parcel.writeBundle(bundle)
            finishObjectHeader(
                parcel,
                start
            )
        }
    }

    // Writes the field id with a placeholder size and returns where the payload starts.
    fun beginObjectHeader(parcel: Parcel, id: Int): Int {
        // ORing with -65536 sets all upper 16 bits to one and keeps the id in the low 16 bits.
        // This marks the length as following in its own int, unlike writeShortPair. The 0 that
        // follows is the length slot.
        parcel.writeInt(id or -65536)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    // Goes back and fills in the payload size written after the header.
    fun finishObjectHeader(parcel: Parcel, start: Int) {
        val dataPosition: Int = parcel.dataPosition()
        // start - 4 is the length slot reserved by beginObjectHeader. For example, a header
        // written at 0 gives start 8, and a 20-byte payload ends at 28, so 20 is stored at 4.
        parcel.setDataPosition(start - 4)
        parcel.writeInt(dataPosition - start)
        parcel.setDataPosition(dataPosition)
    }

    fun writeShortPair(parcel: Parcel, id: Int, size: Int) {
        // Packs the size into the upper 16 bits and the id into the lower ones, for example id 3
        // and size 4 give 0x00040003. It assumes the id fits in 16 bits.
        parcel.writeInt(id or (size shl 16))
    }
    @JvmField
    var cachedIcon: ImageVector? = null

    fun hasAction(element: Emittable): Boolean {
        // Folds over the whole modifier chain, keeping the last ActionModifier it meets. The
        // result is true when any element of the chain is an action.
        return element.modifier.foldIn<ActionModifier?>(null) { acc, current ->
            if (current is ActionModifier) current else acc
        } != null
    }

    @Composable
    fun ComposeSizeItem(size: DpSize, sizeMode: SizeMode, content: @Composable () -> Unit) {
        // Makes size the LocalSize seen by content, so each pass from WidgetSizesEffect lays out
        // for its own size.
        CompositionLocalProvider(LocalSize provides size) {
            content()
        }
    }


    /**
     * Returns silently when the condition holds. Otherwise it hands the message to Checks.fail.
     */
    fun checkArgument(message: String, condition: Boolean) {
        if (condition) {
            return
        }
        Checks.fail(message)
    }


    /**
     * Reports the given message through ErrorReporter.nullValue only when value is null.
     */
    fun checkNotNull(value: Any?, message: String) {
        if (value != null) {
            return
        }
        ErrorReporter.nullValue(message)
    }




    fun urlEncode(value: String): String? {
        return try {
            // Encodes spaces as "+" and percent-escapes reserved characters, following form
            // encoding. If UTF-8 is unavailable, it reports an illegal state and returns null.
            URLEncoder.encode(
                value,
                "utf-8"
            )
        } catch (unused: UnsupportedEncodingException) {
            ErrorReporter.illegalState("Unable to encode using UTF-8")
            null
        }
    }




    fun checkStateNotNegative(value: Int) {
        // Zero passes. Only a negative value reaches Checks.failNegative.
        if (value >= 0) {
            return
        }
        Checks.failNegative()
    }

    fun datastoreFile(context: Context, name: String): File {
        // Resolves against the application context's files directory, so every context of the app
        // maps the same name to the same file.
        return File(context.getApplicationContext().getFilesDir(), "datastore/$name")
    }



    fun logWorkerStopped(stopReason: Int, tag: String) {
        // -256 means the worker has not been stopped.
        if (stopReason != -256) {
            AppLog.instance.log("$tag -> Worker stopped: ${WorkerStopReason(stopReason, 1)}")
        }
    }

    @Throws(IOException::class)
    fun appendValue(sb: StringBuilder, value: Any?, transform: Function1<Any?, CharSequence?>?) {
        // A transform takes priority over the value's type. Its result is cast to a non-null
        // CharSequence, so a transform returning null throws.
        if (transform != null) {
            sb.append(transform.invoke(value) as CharSequence)
            return
        }
        // A null value with no transform goes through StringBuilder.append(CharSequence), which
        // appends the text "null".
        if (value == null || value is CharSequence) {
            sb.append(value as CharSequence?)
        } else if (value is Char) {
            // A Char is appended as the character itself, not as its numeric code.
            sb.append(value)
        } else {
            sb.append(value.toString())
        }
    }

    fun appendQueryParam(builder: Uri.Builder, name: String, value: Any?) {
        // Null values are dropped, so the parameter is left out of the URI instead of being
        // written as empty text.
        if (value == null || value.toString() == null) {
            return
        }
        builder.appendQueryParameter(name, value.toString())
    }


    @JvmName(name = "toIntArray")
    fun toIntArray(collection: Collection<Number>): IntArray {
        // Fast path: copies the backing array slice [start, end) of an IntArrayAsList without
        // unboxing.
        if (collection is IntArrayAsList) {
            return collection.array.copyOfRange(
                collection.start,
                collection.end
            )
        }
        val values = collection.toTypedArray<Any?>()
        val length = values.size
        val result = IntArray(length)
        for (i in 0 until length) {
            // Each Number is truncated by toInt, for example 2.9 becomes 2. A null element throws
            // at the non-null assertion.
            result[i] = (values[i]!! as Number).toInt()
        }
        return result
    }

    fun buildQueryString(params: HashMap<String?, String?>): String {
        val arrayList: ArrayList<String?> = ArrayList<String?>()
        // Entries come in HashMap iteration order, not insertion order. Only values are
        // URL-encoded, keys are used as given, and a null value fails the cast to String.
        for (entry in params.entries) {
            arrayList.add(entry.key + "=" + urlEncode(entry.value as String))
        }
        return TextUtils.join("&", arrayList)
    }

    fun loadDrawable(context: Context, drawableId: Int): Drawable? {
        return ResourceManagerInternal.get().getDrawable(context, drawableId)
    }

    // Doubles a 16-byte block in GF(2^128), reducing with 0x87 on carry.
    fun doubleBlock(block: ByteArray): ByteArray? {
        var i = 0
        if (block.size != 16) {
            Checks.fail("value must be a block.")
            return null
        }
        val doubled = ByteArray(16)
        while (i < 16) {
            // Shifts each byte left by one and pulls in the top bit of the next byte as its new
            // low bit, so the whole block moves left by one bit.
            doubled[i] = (block[i].toInt() shl 1 and 254).toByte()
            if (i < 15) {
                doubled[i] = (doubled[i].toInt() or (block[i + 1].toInt() shr 7 and 1)).toByte()
            }
            i++
        }
        // block[0] shr 7 is -1 when its top bit is set and 0 otherwise, so masking with 135 gives
        // the reduction constant or zero. For example, 0x80 followed by fifteen zero bytes doubles
        // to fifteen zeros and then 0x87.
        doubled[15] = (doubled[15].toInt() xor (block[0].toInt() shr 7 and 135)).toByte()
        return doubled
    }

    fun createCirclePath(count: Int, rounding: CornerRounding): RoundedPolygon {
        // Produces 2 * count vertices that alternate between radius 1 and radius 0.8. For count 4,
        // the outer points sit at 0, 90, 180 and 270 degrees and the inner points at 45, 135, 225
        // and 315 degrees.
        val vertices = FloatArray(count * 4)
        var offset = 0
        for (i in 0..<count) {
            val outer = radialToCartesian(1.0f, FloatPi / count.toFloat() * 2 * i)
            vertices[offset] = outer.x + 0.0f
            vertices[offset + 1] = outer.y + 0.0f
            val inner = radialToCartesian(
                0.8f,
                FloatPi / count.toFloat() * (i * 2 + 1)
            )
            vertices[offset + 2] = inner.x + 0.0f
            vertices[offset + 3] = inner.y + 0.0f
            offset += 4
        }
        // Every vertex gets the same rounding, and the shape is centred on the origin.
        val polygon = RoundedPolygon(vertices, rounding, null, 0.0f, 0.0f)
        return polygon
    }

    // Bit 0 of the mask selects the default vertex count.
    fun createPolygonPath(mask: Int): RoundedPolygon {
        val vertexCount = if ((mask and 1) != 0) 8 else 10
        // Scaling by 1/cos(pi/n) places each edge's midpoint at distance 1, so the polygon
        // encloses the unit circle. For n = 8 the vertex radius is about 1.0824.
        val radius = 1.0f / cos(FloatPi / vertexCount.toFloat())
        val rounding = CornerRounding(1.0f)
        val vertices = FloatArray(vertexCount * 2)
        var offset = 0
        for (i in 0..<vertexCount) {
            val vertex = radialToCartesian(
                radius,
                FloatPi / vertexCount.toFloat() * 2 * i
            ) + Point(0.0f, 0.0f)
            vertices[offset] = vertex.x
            vertices[offset + 1] = vertex.y
            offset += 2
        }
        val polygon = RoundedPolygon(vertices, rounding, null, 0.0f, 0.0f)
        return polygon
    }

    fun listOfInts(vararg values: Int): List<Int> {
        // An empty call returns the shared empty list. Otherwise the vararg array is wrapped as an
        // IntArrayAsList covering all of its elements.
        if (values.size <= 0) {
            return Collections.emptyList()
        }
        return IntArrayAsList(0, values.size, values)
    }

    fun indexOfInt(array: IntArray, target: Int, start: Int, end: Int): Int {
        var index: Int = start
        // Searches the half-open range [start, end). It returns -1 when the target is absent or
        // when start >= end, and an index outside the array throws.
        while (index < end) {
            if (array.get(index) == target) {
                return index
            }
            index++
        }
        return -1
    }

    fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
        // Any nonzero leading int counts as present, so the element byte count written by
        // writeParcelableList or writeParcelableArray is read as a presence marker.
        return if (parcel.readInt() != 0) {
            creator.createFromParcel(parcel)
        } else null
    }

    fun buildIcon(): ImageVector {
        // Returns the cached vector after the first build, so the path is built only once while
        // cachedIcon is set.
        val imageVector = cachedIcon
        if (imageVector != null) {
            return imageVector
        }
        val builder = ImageVector.Builder(
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        )
        val fill = SolidColor(
            value = Color.Black
        )
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(20.0f, 11.0f)
        pathBuilder.horizontalLineTo(7.83f)
        pathBuilder.lineToRelative(5.59f, -5.59f)
        pathBuilder.lineTo(12.0f, 4.0f)
        pathBuilder.lineToRelative(-8.0f, 8.0f)
        pathBuilder.lineToRelative(8.0f, 8.0f)
        pathBuilder.lineToRelative(1.41f, -1.41f)
        pathBuilder.lineTo(7.83f, 13.0f)
        pathBuilder.horizontalLineTo(20.0f)
        pathBuilder.verticalLineToRelative(-2.0f)
        pathBuilder.close()
        // The path is filled solid with the non-zero rule and has no stroke, so the stroke
        // settings have no visible effect.
        builder.addPath(
            pathData = pathBuilder.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = fill,
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f
        )
        val icon: ImageVector = builder.build()
        cachedIcon = icon
        return icon
    }

    fun resourceNameOf(context: Context, id: Int): String {
        // Values this small are not resource ids.
        if (id <= 16777215) {
            return Integer.toString(id)
        }
        return try {
            context.getResources().getResourceName(id)
        } catch (unused: Resources.NotFoundException) {
            // An unknown id falls back to its decimal text, the same as a small value such as 42,
            // which gives "42".
            Integer.toString(id)
        }
    }

    fun extractBits(value: Int, shift: Int): Int {
        // Returns a 5-bit field. For example, value 864 with shift 5 gives 27, and the mask also
        // clears any sign bits brought in by shr.
        return value shr shift and 31
    }

    @Throws(IOException::class)
    fun decodeSampledBitmap(data: ByteArray, length: Int, maxDimension: Int): Bitmap {
        val options: BitmapFactory.Options?
        if (maxDimension != -1) {
            options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // A bounds-only pass fills outWidth and outHeight without allocating pixels. If the
            // data cannot be read, these are -1 and the loop below does not run.
            BitmapFactory.decodeByteArray(data, 0, length, options)
            var size: Int = max(options.outWidth, options.outHeight)
            options.inJustDecodeBounds = false
            options.inSampleSize = 1
            // Doubles the sample size until the longer side fits. For example, 4000 with a maximum
            // of 1000 gives 2 and then 4, and decoding at 1/4 gives 1000.
            while (size > maxDimension) {
                options.inSampleSize *= 2
                size /= 2
            }
        } else {
            options = null
        }
        val decodeByteArray: Bitmap? = BitmapFactory.decodeByteArray(data, 0, length, options)
        options?.inSampleSize = 1
        return if (decodeByteArray == null) {
            // A null decode means the bytes are not an image that BitmapFactory can read, so it is
            // reported as a malformed container.
            throw ParserException.createForMalformedContainer("Could not decode image data", IllegalStateException())
        } else {
            // EXIF is read from the whole data array, not only the first length bytes.
            val exif: ExifInterface = ByteArrayInputStream(
                data
            ).use { stream -> ExifInterface(stream) }
            val orientation: Int = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)
            // Only a rotation is applied for each EXIF orientation value. Any other value,
            // including the default ORIENTATION_NORMAL, leaves the bitmap as decoded.
            val rotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
                ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE -> 90
                else -> 0
            }
            if (rotation == 0) {
                decodeByteArray
            } else {
                // Rotates the full bitmap about the origin. createBitmap handles the placement,
                // and false turns off filtering while it resamples.
                Bitmap.createBitmap(
                    decodeByteArray,
                    0,
                    0,
                    decodeByteArray.getWidth(),
                    decodeByteArray.getHeight(),
                    Matrix().apply {
                        postRotate(
                            rotation.toFloat()
                        )
                    },
                    false
                )
            }
        }
    }

    fun bytesToInt(bytes: ByteArray): Int {
        if (bytes.size >= 4) {
            // Reads the first four bytes as a big-endian int, and any extra bytes are ignored.
            // Byte 0 needs no mask because shl 24 pushes its sign bits out, so {1, 2, 3, 4} gives
            // 16909060.
            return bytes[0].toInt() shl 24 or (bytes[1].toInt() and 255 shl 16) or (bytes[2].toInt() and 255 shl 8) or (bytes[3].toInt() and 255)
        }
        // Fewer than four bytes are reported through Checks.fail with both sizes, and 0 is
        // returned if that call comes back.
        Checks.fail(
            ArgumentChecks.format(
                "array too small: %s < %s",
                bytes.size,
                4
            )
        )
        return 0
    }
}
