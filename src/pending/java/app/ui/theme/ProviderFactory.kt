/*
 * Builds one object per call, chosen by the index fixed at construction. The objects include a
 * Shapes, zero-valued holders, zq.d_2 wrappers around the app's model serializers, and object
 * serializers for single values. Index 25 builds a disk cache sized from the volume, and index 26
 * builds a serializer for TopLevelDestination with its eight subclasses. Branches that call
 * constructors build a fresh object each time, while index 2 returns the existing field x0.a0_2.a.
 * Any index above 28 or below 0 falls to the Dashboard branch.
 */
package app.ui.theme

import android.os.StatFs
import app.model2.AdCampaignSerializer
import app.model2.AdContentSerializer
import app.model2.AdItemSerializer
import app.model2.AdListSerializer
import app.model2.AdPanelSerializer
import app.model2.AdRowBase
import app.model2.AdWrapper
import app.model2.ApiErrorResponseDetailSerializer
import app.model2.BookmarkItemSerializer
import app.model2.IssueResponseSerializer
import app.model2.SerialAnnotationImpl
import app.main2.TopLevelDestination
import app.serializers.DateSerializer
import app.serializers.UriSerializer
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

class ProviderFactory(private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Several indexes build the same thing: 4, 10, 14, 15, 17 and 19 wrap zq.k1_2.a, 6 and 7
        // wrap AdItemSerializer, and 16 and 21 wrap IssueResponseSerializer.
        return when (index) {
            0 -> Shapes()
            1 -> i3.f_2(0.0f)
            2 -> x0.a0_2.a
            3 -> u0.z1_2()
            4 -> zq.d_2(zq.k1_2.a, 0)
            5 -> zq.d_2(AdCampaignSerializer, 0)
            6 -> zq.d_2(AdItemSerializer, 0)
            7 -> zq.d_2(AdItemSerializer, 0)
            // Unlike the destination object serializers, this one carries a SerialAnnotationImpl
            // annotation.
            8 -> zq.w0_2("at.apa.pdfwlclient.data.model.api.AdWrapper.Unknown", AdWrapper.Unknown, arrayOf<Annotation>(SerialAnnotationImpl()))
            9 -> zq.d_2(ApiErrorResponseDetailSerializer, 0)
            10 -> zq.d_2(zq.k1_2.a, 0)
            11 -> zq.d_2(AdPanelSerializer, 0)
            12 -> zq.d_2(BookmarkItemSerializer, 0)
            13 -> zq.d_2(AdRowBase.serializer(), 0)
            14 -> zq.d_2(zq.k1_2.a, 0)
            15 -> zq.d_2(zq.k1_2.a, 0)
            16 -> zq.d_2(IssueResponseSerializer, 0)
            17 -> zq.d_2(zq.k1_2.a, 0)
            18 -> zq.d_2(AdListSerializer, 0)
            19 -> zq.d_2(zq.k1_2.a, 0)
            20 -> zq.d_2(AdContentSerializer, 0)
            21 -> zq.d_2(IssueResponseSerializer, 0)
            // Wraps the same a0.d_2 type that animateSize drives, starting at 0.0f.
            22 -> w0.u_2(a0.d_2(0.0f, a0.e_2.j, null, 12))
            23 -> zq.d_2(DateSerializer, 0)
            24 -> zq.d_2(UriSerializer, 0)
            25 -> {
                val options = yr.j_2.t
                val dispatcher = cq.m0_2.a
                val interceptors = jq.d_2.v
                val directory = yr.j_2.u.e("coil3_disk_cache")
                // 2% of the volume, kept between 10 MB and 250 MB
                var maxSize = 10485760L
                // Any exception while creating the directory or reading StatFs is dropped, which
                // leaves maxSize at 10485760 bytes.
                try {
                    val dir = directory.toFile()
                    // The directory is created first so StatFs gets an existing path. The result
                    // of mkdir is ignored, so an existing directory is fine.
                    dir.mkdir()
                    val stat = StatFs(dir.absolutePath)
                    // Total volume bytes are the block count times the block size. For a 4 GiB
                    // volume, 2% is 85899345 bytes, which lies inside both bounds.
                    maxSize = stat.blockCountLong * stat.blockSizeLong
                    maxSize = og.a_2.n((maxSize * 0.02).toLong(), 10485760L, 250L * 1048576L)
                } catch (ignored: Exception) {}

                wf.g_2(maxSize, interceptors, options, directory)
            }
            // The class array and the serializer array line up by position. Adding a destination
            // therefore means adding its class and its object serializer at the same index in
            // both.
            26 -> vq.f_2(
                "at.apa.pdfwlclient.ui.main.TopLevelDestination",
                TopLevelDestination::class,
                arrayOf<KClass<*>>(
                    TopLevelDestination.AccessibilityShelf::class,
                    TopLevelDestination.AppSwitch::class,
                    TopLevelDestination.Dashboard::class,
                    TopLevelDestination.FenlaTro::class,
                    TopLevelDestination.LiveContent::class,
                    TopLevelDestination.CalviTra::class,
                    TopLevelDestination.NewsTicker::class,
                    TopLevelDestination.Personal::class
                ),
                arrayOf<KSerializer<*>>(
                    zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.AccessibilityShelf", TopLevelDestination.AccessibilityShelf, arrayOf<Annotation>()),
                    zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.AppSwitch", TopLevelDestination.AppSwitch, arrayOf<Annotation>()),
                    zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.Dashboard", TopLevelDestination.Dashboard, arrayOf<Annotation>()),
                    zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.FenlaTro", TopLevelDestination.FenlaTro, arrayOf<Annotation>()),
                    zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.LiveContent", TopLevelDestination.LiveContent, arrayOf<Annotation>()),
                    zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.CalviTra", TopLevelDestination.CalviTra, arrayOf<Annotation>()),
                    zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.NewsTicker", TopLevelDestination.NewsTicker, arrayOf<Annotation>()),
                    zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.Personal", TopLevelDestination.Personal, arrayOf<Annotation>())
                ),
                arrayOf<Annotation>()
            )
            // Indexes 27 and 28 return single object serializers built the same way as entries in
            // the list above.
            27 -> zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.AccessibilityShelf", TopLevelDestination.AccessibilityShelf, arrayOf<Annotation>())
            28 -> zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.AppSwitch", TopLevelDestination.AppSwitch, arrayOf<Annotation>())
            else -> zq.w0_2("at.apa.pdfwlclient.ui.main.TopLevelDestination.Dashboard", TopLevelDestination.Dashboard, arrayOf<Annotation>())
        }
    }
}
