/*
 * SwitchTask runs one of many unrelated actions, chosen by its integer kind, and casts payload to
 * the type that branch needs. Invoking it runs that branch and returns its result, or Unit when
 * there is none. It holds no state beyond the two constructor values, so each call reads them
 * again. A payload of the wrong type for the kind throws ClassCastException at the cast. The
 * branches cover UI toggles and finishes on activities, cancelling scheduled jobs, sizing an
 * in-memory cache from device memory, opening a database helper, and a two-pass bitmap decode that
 * applies sampling, scaling and EXIF orientation.
 */
package app.tasks3

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build

import androidx.work.Worker

import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.inappwebview.WeekliActivity
import at.apa.pdfwlclient.ui.settings.LicenseActivity
import at.apa.pdfwlclient.ui.slideshow.SlideshowActivity
import at.apa.pdfwlclient.ui.splash.SplashActivity
import at.apa.pdfwlclient.ui.video.VideoActivity
import at.apa.pdfwlclient.ui.video.WebVideoActivity

import app.base2.BaseActivity
import app.base2.BaseFragment
import app.coroutine2.SiteSuspendLambda
import app.tasks.ContextHolder
import app.util3.AppUtils
import app.logging.AppLog
import app.pdf.view.WorkSpecQuery
import app.callbacks2.DispatchLambda
import app.fenlatro.FenlaTroFragmentCompose
import app.main2.MultiHandler
import app.main2.MainPresenter
import app.main2.BottomNavSetup
import app.issue.bottomsheet.IssueBottomSheetFragment
import app.issues3.IssueScreen
import app.factory.MediaRequestFactory

import java.io.File
import java.io.IOException
import java.util.Objects

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Kinds 0 through 28 each have their own branch; any other kind, negative ones included, falls to
 * the last branch, which casts payload to xq.e_2.
 */
class SwitchTask(val kind: Int, val payload: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner = payload as UtcInstant
                owner.H().a(SearchFilter(0, owner))
                return Unit
            }
            1 -> {
                return (payload as Worker).c()
            }
            2 -> {
                val viewModel = (payload as FenlaTroFragmentCompose).getViewModel2()
                AppLog.logger.log("FenlaTroViewModel -> onResetArchiveDate")
                // The selected issue id is reset before loadNewIssues runs, so the reload sees the
                // reset value.
                viewModel.selectedIssueId = ""
                viewModel.loadNewIssues(false)
                return Unit
            }
            3 -> {
                val activity = payload as LicenseActivity
                val flag = LicenseActivity.defaultFlag
                activity.finish()
                return Unit
            }
            4 -> {
                wa.b_2.a(payload as oa.m)
                return Unit
            }
            5 -> {
                val workManager = payload as oa.s_2
                val database = workManager.c
                val context = workManager.a
                val tag = qa.d_2.y
                // This step runs only on API level 34 or higher, before the JobScheduler pass.
                if (Build.VERSION.SDK_INT >= 34) {
                    qa.a_2.a(context).cancelAll()
                }
                // The service lookup may yield null, hence the nullable cast; a null or empty job
                // list skips the loop.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = qa.d_2.e(context, jobScheduler)
                if (jobs != null && !jobs.isEmpty()) {
                    for (job in jobs) {
                        // Each job returned by qa.d_2.e is handed to qa.d_2.a together with its
                        // JobInfo id.
                        qa.d_2.a(jobScheduler, (job as JobInfo).id)
                    }
                }
                (qk.b_2.w(database.z().a_3, false, true, WorkSpecQuery(26)) as Number).toInt()
                // This runs only after the job loop and the database call, using the manager's b
                // and e fields.
                oa.h_2.b(workManager.b, database, workManager.e)
                return Unit
            }
            6 -> {
                val connection = payload as or.p_2
                try {
                    // If this call throws IOException, the connection is given PROTOCOL_ERROR as
                    // both codes together with the exception; the branch still returns Unit.
                    connection.P.n(2, 0, false)
                } catch (e1: IOException) {
                    val errorCode = or.b_2.PROTOCOL_ERROR
                    connection.c(errorCode, errorCode, e1)
                }
                return Unit
            }
            7 -> {
                return payload as x2.g_2
            }
            8 -> {
                val pair = payload as i3.k_2
                // Packs both ints into one long: first in the high half, second in the low half
                val packed = (pair.a.toLong() shl 32) or (pair.b.toLong() and 0xffffffffL)
                // For a = 1 and b = -1 the result is 0x00000001FFFFFFFF; without the mask, b's
                // sign extension would fill the high half with ones.
                return i3.j_2(packed)
            }
            9 -> {
                val activity2 = payload as SlideshowActivity
                activity2.setControlsVisible(!activity2.controlsVisible)
                return Unit
            }
            10 -> {
                val node = payload as q0.i_2
                // Both node branches clear one field, make the same three n2.l_2 calls in the same
                // order, and return true.
                node.V = null
                n2.l_2.o(node)
                n2.l_2.n(node)
                n2.l_2.m(node)
                return true
            }
            11 -> {
                val state = payload as q0.m
                state.S = null
                n2.l_2.o(state)
                n2.l_2.n(state)
                n2.l_2.m(state)
                return true
            }
            12 -> {
                (payload as a0.f_2).invoke()
                return Unit
            }
            13 -> {
                val activity3 = payload as VideoActivity
                val flags = VideoActivity.defaultFlags
                // The parameters are rebuilt on each call before entering picture-in-picture, so
                // they reflect the activity's current state.
                activity3.enterPictureInPictureMode(activity3.updatePictureInPictureParams())
                return Unit
            }
            14 -> {
                val activity4 = payload as WebVideoActivity
                val flags = WebVideoActivity.defaultFlags
                activity4.enterPictureInPictureMode(activity4.buildPipParams())
                return Unit
            }
            15 -> {
                val base2 = payload as BaseActivity
                // Auth is refreshed for every BaseActivity; only a SplashActivity whose navigation
                // has already started moves on and finishes here.
                base2.getAuthViewManager().refresh()
                if (base2 is SplashActivity) {
                    val splashActivity = base2 as SplashActivity
                    if (splashActivity.navigationStarted) {
                        splashActivity.startNextActivityAndFinish()
                    }
                }
                return Unit
            }
            16 -> {
                return tp.b_2.D(payload as dp.j_2)
            }
            17 -> {
                // The payload is a ContextHolder whose own payload must be a Context.
                val context2 = (payload as ContextHolder).payload as Context
                // The share of app memory defaults to 20 percent and drops to 15 percent on
                // low-RAM devices; an exception while querying keeps 0.2.
                var percent = 0.2
                try {
                    val activityManager = context2.getSystemService(ActivityManager::class.java) as ActivityManager
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // The cache is built only for a share between 0.0 and 1.0 inclusive.
                val valueLruStrongCache = if (0.0 <= percent && percent <= 1.0) {
                    val weakCache = ng.v_2(2)
                    val memoryMb = try {
                        val activityManager2 = context2.getSystemService(ActivityManager::class.java) as ActivityManager
                        // With the large-heap flag, largeMemoryClass is used, otherwise
                        // memoryClass; any exception falls back to 256 MB.
                        val isLargeHeap = (context2.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        if (isLargeHeap) activityManager2.largeMemoryClass else activityManager2.memoryClass
                    } catch (e: Exception) {
                        256
                    }
                    // Example: 256 MB at 0.2 gives 268435456 × 0.2 = 53687091.2 bytes, truncated
                    // to 53687091; 128 MB at 0.15 gives 20132659.
                    val maxSize = (percent * (memoryMb * 1048576L)).toLong()
                    // A positive size uses a0.l_2 bounded by maxSize; otherwise MultiHandler(12)
                    // is used. Both share the same weak cache, and bg.c_2 pairs them.
                    val strongCache: bg.f_2 = if (maxSize > 0) a0.l_2(maxSize, weakCache) else MultiHandler(12, weakCache)
                    bg.c_2(strongCache, weakCache)
                } else {
                    // An out-of-range share is passed to xf.i_2.i as a message, and the branch
                    // returns null.
                    xf.i_2.i("percent must be in the range [0.0, 1.0].")
                    null
                }
                return valueLruStrongCache
            }
            18 -> {
                n2.l_2.m(payload as t0.a_2)
                return Unit
            }
            19 -> {
                val spec = payload as t9.g_2
                val name = spec.u
                // A null name, or spec.w being false, passes spec.u unchanged; otherwise the name
                // is resolved to an absolute path under the no-backup files directory.
                val databaseHelper = if (name == null || !spec.w) {
                    val context = spec.t
                    val dbName = spec.u
                    val factory = mh.x_2(16)
                    val callback = spec.v
                    val flag = spec.x
                    t9.f_2(context, dbName, factory, callback, flag)
                } else {
                    // requireNonNull throws NullPointerException if the no-backup directory is
                    // null.
                    val dir = File(Objects.requireNonNull(spec.t.getNoBackupFilesDir()), name)
                    val context = spec.t
                    val dbPath = dir.getAbsolutePath()
                    val factory2 = mh.x_2(16)
                    val callback2 = spec.v
                    val flag2 = spec.x
                    t9.f_2(context, dbPath, factory2, callback2, flag2)
                }
                // Write-ahead logging is set from spec.z on the helper before it is returned.
                databaseHelper.setWriteAheadLoggingEnabled(spec.z)
                return databaseHelper
            }
            20 -> {
                val activity5 = payload as WeekliActivity
                val value = WeekliActivity.defaultValue
                activity5.finish()
                return Unit
            }
            21 -> {
                val decoder = payload as vf.d_2
                // The decode runs in two passes: a bounds-only pass fills outWidth, outHeight,
                // outMimeType and outConfig without pixels, and the second pass reads the image.
                val options = BitmapFactory.Options()
                val params = decoder.b
                val rawSource = decoder.a.Y()
                val sourceHolder = hr.c_2(rawSource)
                val bufferedSource = yr.z_2(sourceHolder)
                val decodeBounds = true
                options.inJustDecodeBounds = decodeBounds
                val sampleClass = 1
                BitmapFactory.decodeStream(yr.d_2(bufferedSource.h(), 1), null, options)
                (sourceHolder.v as Exception?)?.let {
                    throw it
                }
                options.inJustDecodeBounds = false
                val paint = vf.n_2.a
                val mimeType = options.outMimeType
                // When decoder.d.a is 0, EXIF is read only for JPEG, WebP, HEIC and HEIF mime
                // types; any other value reads it whatever the type.
                val isJpegAble = when (decoder.d.a) {
                    0 -> {
                        if (mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" || mimeType == "image/heic" || mimeType == "image/heif"))
                            sampleClass
                        else
                            0
                    }
                    else -> sampleClass
                }
                val orientation = if (isJpegAble != 0) {
                    val exifDebug = e5.g_2.l
                    val exifReader = e5.g_2(vf.l_2(yr.d_2(bufferedSource.h(), 1)))
                    // A missing or non-numeric Orientation tag counts as 1, which gives no flip
                    // and no rotation.
                    val flipAttribute = exifReader.c("Orientation")
                    val flipValue = if (flipAttribute != null) {
                        try {
                            flipAttribute.e(exifReader.f)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Values 2, 4, 5 and 7 mirror the image; 3 and 4 map to 180 degrees, 5 and 8
                    // to 270, and 6 and 7 to 90. Example: 7 gives a flip plus 90 degrees.
                    val flipRotation = flipValue == 2 || flipValue == 7 || flipValue == 4 || flipValue == 5
                    val rotateAttribute = exifReader.c("Orientation")
                    val rotateDeg = if (rotateAttribute != null) {
                        try {
                            rotateAttribute.e(exifReader.f)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    val baseDegrees = when (rotateDeg) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    vf.k_2(baseDegrees, flipRotation)
                } else {
                    // Without an EXIF read, the fixed vf.k_2.c orientation is used.
                    vf.k_2.c
                }
                val rotationAngle = orientation.b
                val flipRotation2 = orientation.a
                (sourceHolder.v as Exception?)?.let {
                    throw it
                }
                options.inMutable = false
                val colorSpaceKey = gg.k_2.d
                val cs = sf.k_2.f(params, colorSpaceKey) as ColorSpace?
                val context = params.a
                // A preferred color space is set only when params supplies one.
                cs?.let {
                    options.inPreferredColorSpace = sf.k_2.f(params, colorSpaceKey) as ColorSpace
                }
                options.inPremultiplied = sf.k_2.f(params, gg.k_2.e) as Boolean
                var required3: Bitmap.Config? = sf.k_2.f(params, gg.k_2.c) as Bitmap.Config?
                if ((flipRotation2 || rotationAngle > 0) && (required3 == null || required3 == Bitmap.Config.HARDWARE)) {
                    required3 = Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha channel, so when the gg.k_2.i option is true, ARGB_8888 is
                // narrowed to RGB_565 to halve the bytes per pixel.
                if (sf.k_2.f(params, gg.k_2.i) as Boolean && required3 == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    required3 = Bitmap.Config.RGB_565
                }
                // An RGBA_F16 source keeps F16 unless a HARDWARE config was requested.
                options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 && required3 != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else required3
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // If the bounds pass gave no usable size, the image is decoded without sampling or
                // scaling.
                if (outWidth <= 0 || outHeight <= 0) {
                    options.inSampleSize = 1
                    options.inScaled = false
                } else {
                    // For 90 and 270 degrees the sides are swapped, so fitting to the target uses
                    // the image as it will look after rotation.
                    val isRotated = rotationAngle == 90 || rotationAngle == 270
                    val srcWidth = if (isRotated) outHeight else outWidth
                    val srcHeight = if (isRotated) outWidth else outHeight
                    val targetSize = params.b
                    val scaleMode = params.c
                    val widthHeight = th.a_2.g(srcWidth, srcHeight, targetSize, scaleMode, sf.k_2.f(params, gg.j_2.a) as hg.h_2)
                    // The size comes back packed as in kind 8: width in the high 32 bits, height
                    // in the low 32 bits.
                    val dstWidth2 = (widthHeight shr 32).toInt()
                    val dstHeight2 = (widthHeight and 0xffffffffL).toInt()
                    // highestOneBit rounds each ratio down to a power of two. Example: a 3000×2000
                    // source with a 1000×1000 target gives 2 and 2; mode 0 takes the smaller, mode
                    // 1 the larger, and results below 1 become 1.
                    val outWidth2 = Integer.highestOneBit(srcWidth / dstWidth2)
                    val outHeight2 = Integer.highestOneBit(srcHeight / dstHeight2)
                    val sampleSize = when (scaleMode.ordinal) {
                        0 -> Math.min(outWidth2, outHeight2)
                        1 -> Math.max(outWidth2, outHeight2)
                        else -> {
                            v8.v_2.f()
                            return null
                        }
                    }.let { if (it < 1) 1 else it }
                    options.inSampleSize = sampleSize
                    val sampleSizeDouble = sampleSize.toDouble()
                    // The deltas compare the target with the sampled size. Continuing the example,
                    // sample 2 gives 1500×1000, so the deltas are 0.667 and 1.0; mode 0 takes 1.0,
                    // mode 1 takes 0.667.
                    val widthDelta = dstWidth2 / (srcWidth / sampleSizeDouble)
                    val heightDelta = dstHeight2 / (srcHeight / sampleSizeDouble)
                    var scale = when (scaleMode.ordinal) {
                        0 -> Math.max(widthDelta, heightDelta)
                        1 -> Math.min(widthDelta, heightDelta)
                        else -> {
                            v8.v_2.f()
                            return null
                        }
                    }
                    // With INEXACT, the image is never scaled above its sampled size.
                    if (params.d == hg.d_2.INEXACT && scale > 1.0) {
                        scale = 1.0
                    }
                    options.inScaled = scale != 1.0
                    // BitmapFactory scales by inTargetDensity / inDensity, so one side is fixed at
                    // Integer.MAX_VALUE and the other set from the scale through tp.b_2.L; 0.5
                    // gives a target near MAX_VALUE / 2.
                    if (options.inScaled) {
                        if (scale > 1.0) {
                            options.inDensity = tp.b_2.L(Integer.MAX_VALUE / scale)
                            options.inTargetDensity = Integer.MAX_VALUE
                        } else {
                            options.inDensity = Integer.MAX_VALUE
                            options.inTargetDensity = tp.b_2.L(Integer.MAX_VALUE * scale)
                        }
                    }
                }
                // The second pass reads the buffered source, and use closes it even if decoding
                // throws.
                val bitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(yr.d_2(it, 1), null, options)
                }
                (sourceHolder.v as Exception?)?.let {
                    throw it
                }
                return if (bitmap != null) {
                    var decoded: Bitmap = bitmap
                    // The bitmap's density is set to the display's densityDpi.
                    decoded.setDensity(context.resources.displayMetrics.densityDpi)
                    if (flipRotation2 || rotationAngle > 0) {
                        val postMatrix = Matrix()
                        // The flip and the rotation both turn about the center, and mapRect then
                        // finds where the result landed. Example: 100×50 rotated 90 degrees spans
                        // x 25..75 and y -25..75, so it is moved by (-25, 25) into a 50×100
                        // bitmap.
                        val centerX = decoded.width / 2.0f
                        val centerY = decoded.height / 2.0f
                        if (flipRotation2) {
                            postMatrix.postScale(-1.0f, 1.0f, centerX, centerY)
                        }
                        if (rotationAngle > 0) {
                            postMatrix.postRotate(rotationAngle.toFloat(), centerX, centerY)
                        }
                        val rotatedBounds = RectF(0.0f, 0.0f, decoded.width.toFloat(), decoded.height.toFloat())
                        postMatrix.mapRect(rotatedBounds)
                        val left = rotatedBounds.left
                        val top = rotatedBounds.top
                        if (left != 0.0f || top != 0.0f) {
                            postMatrix.postTranslate(-left, -top)
                        }
                        val newWidth = if (rotationAngle == 90 || rotationAngle == 270) decoded.height else decoded.width
                        val newHeight = if (rotationAngle == 90 || rotationAngle == 270) decoded.width else decoded.height
                        val newBitmap = Bitmap.createBitmap(newWidth, newHeight, decoded.config ?: Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(newBitmap)
                        canvas.drawBitmap(decoded, postMatrix, vf.n_2.a)
                        // The source bitmap is recycled once it has been drawn into the
                        // transformed copy.
                        decoded.recycle()
                        decoded = newBitmap
                    }
                    val resources = context.resources
                    val image = sf.k_2.c(BitmapDrawable(resources, decoded))
                    // The image is flagged when it was subsampled or scaled.
                    val requireFullSize = options.inSampleSize > sampleClass || options.inScaled
                    vf.h_2(image, requireFullSize)
                } else {
                    // A null bitmap is reported through q9.e_2.l, and the branch returns null.
                    q9.e_2.l("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    null
                }
            }
            22 -> {
                val serializer = payload as vq.d_2
                // A polymorphic descriptor with no element descriptors is built, with
                // DispatchLambda(28) given the serializer; it is then paired with the serializer's
                // base class.
                val descriptor = xp.q_2.L("kotlinx.serialization.Polymorphic", xq.c_2.u, arrayOf<SerialDescriptor>(), DispatchLambda(28, serializer))
                val baseClass = serializer.a
                return xq.b_2(descriptor, baseClass)
            }
            23 -> {
                // Only the list's first element is used; an empty list throws
                // IndexOutOfBoundsException.
                val unsafeCastListTag = (payload as ArrayList<*>).get(0) as xp.h_2
                return unsafeCastListTag.h()
            }
            24 -> {
                val p = (payload as v0.i_2).invoke()
                // A value of 1.0 or more maps to 1.0; anything lower, NaN included, maps to 0.3.
                val v = if (p >= 1.0f) 1.0f else 0.3f
                return v
            }
            25 -> {
                val factory = (payload as IssueBottomSheetFragment).issueItemAdapterFactory
                // The fragment's own adapter factory is passed along, tagged with the
                // ISSUE_BOTTOMSHEET screen.
                return MediaRequestFactory.createWithDefaults(factory, IssueScreen.ISSUE_BOTTOMSHEET, 0, 0, null, 30)
            }
            26 -> {
                val articleReader = payload as ArticleReaderActivity
                val NO_POSITION = ArticleReaderActivity.NO_POSITION
                // The negation of internetConnected is returned, so true means there is no
                // connection.
                val internetConnected = !articleReader.internetConnected
                return internetConnected
            }
            27 -> {
                val presenter = payload as MainPresenter
                val log = AppLog.logger
                val view = presenter.getView()
                // Only a view that is a BaseFragment is described in the log; any other view logs
                // null.
                var named: BaseFragment? = null
                if (view is BaseFragment) {
                    named = view
                }
                AppUtils.logMessage(log, "GeneralEvent -> startGeneralEventSubscription in " + named?.describe())
                val dispatcher = cq.m0_2.a
                // The coroutine started with the presenter's SiteSuspendLambda is what this branch
                // returns.
                return cq.d0_2.y(cq.d0_2.c(hq.n_2.a), null, null, SiteSuspendLambda(presenter, null, 20), 3)
            }
            28 -> {
                val context3 = (payload as BottomNavSetup).context
                try {
                    // The market-scheme URI is tried first; if no activity handles it, the web URL
                    // is opened, and that second call is not guarded.
                    val uri = Uri.parse("market://details?id=")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context3.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context3.startActivity(intent)
                }
                return Unit
            }
            else -> {
                // Every kind not matched above lands here.
                val descriptor = payload as xq.e_2
                return zq.y0_2.e(descriptor, descriptor.k)
            }
        }
    }
}
