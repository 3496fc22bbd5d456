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
import logging.AppLog
import app.pdf.view.WorkSpecQuery
import app.callbacks2.DispatchLambda
import app.fenlatro.FenlaTroFragmentCompose
import app.main2.MultiHandler
import app.main2.DeepLinkHandler
import app.main2.BottomNavSetup
import app.issue.bottomsheet.IssueBottomSheetFragment
import app.issues3.IssueScreen
import app.factory.MediaRequestFactory

import java.io.File
import java.io.IOException
import java.util.Objects

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.coroutines.launch

/**
 * kind selects the branch and payload is cast to that branch's type, so a mismatched payload
 * throws ClassCastException. Any kind above 28 goes to the last branch.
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
                androidx.work.impl.utils.EnqueueRunnable.enqueue(payload as oa.m)
                return Unit
            }
            5 -> {
                val workManager = payload as androidx.work.impl.WorkManagerImpl
                val database = workManager.workDatabase
                val context = workManager.applicationContext
                val tag = androidx.work.impl.background.systemjob.SystemJobScheduler.TAG
                // On API 34 and above, everything from androidx.work.impl.background.systemjob.JobSchedulerExtKt.getWmJobScheduler(context) is cancelled before the
                // individual jobs are cancelled.
                if (Build.VERSION.SDK_INT >= 34) {
                    androidx.work.impl.background.systemjob.JobSchedulerExtKt.getWmJobScheduler(context).cancelAll()
                }
                // getSystemService can return null here, and the null is passed on to e as is.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = androidx.work.impl.background.systemjob.SystemJobScheduler.getPendingJobs(context, jobScheduler)
                if (jobs != null && !jobs.isEmpty()) {
                    for (job in jobs) {
                        androidx.work.impl.background.systemjob.SystemJobScheduler.cancelJobById(jobScheduler, (job as JobInfo).id)
                    }
                }
                (qk.b_2.w(database.z().a_3, false, true, WorkSpecQuery(26)) as Number).toInt()
                androidx.work.impl.Schedulers.schedule(workManager.configuration, database, workManager.schedulers)
                return Unit
            }
            6 -> {
                val connection = payload as okhttp3.internal.http2.Http2Connection
                // If writing fails, the connection is shut down with PROTOCOL_ERROR as both error
                // codes.
                try {
                    connection.P.n(2, 0, false)
                } catch (e1: IOException) {
                    val errorCode = okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR
                    connection.c(errorCode, errorCode, e1)
                }
                return Unit
            }
            7 -> {
                return payload as androidx.compose.ui.text.AnnotatedString
            }
            8 -> {
                val pair = payload as androidx.compose.ui.unit.IntRect
                // Packs both ints into one long: first in the high half, second in the low half
                val packed = (pair.left.toLong() shl 32) or (pair.top.toLong() and 0xffffffffL)
                return androidx.compose.ui.unit.IntOffset(packed)
            }
            9 -> {
                val activity2 = payload as SlideshowActivity
                activity2.setControlsVisible(!activity2.controlsVisible)
                return Unit
            }
            10 -> {
                val node = payload as androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
                // The field is cleared before the three invalidate calls.
                node.textSubstitution = null
                androidx.compose.ui.node.invalidateSemantics(node)
                androidx.compose.ui.node.invalidateMeasurement(node)
                androidx.compose.ui.node.invalidateDraw(node)
                return true
            }
            11 -> {
                val state = payload as q0.m
                state.S = null
                androidx.compose.ui.node.invalidateSemantics(state)
                androidx.compose.ui.node.invalidateMeasurement(state)
                androidx.compose.ui.node.invalidateDraw(state)
                return true
            }
            12 -> {
                (payload as a0.f_2).invoke()
                return Unit
            }
            13 -> {
                val activity3 = payload as VideoActivity
                val flags = VideoActivity.defaultFlags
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
                base2.getAuthViewManager().refresh()
                // The auth view is refreshed first. A splash screen moves on only once its
                // navigation has already started.
                if (base2 is SplashActivity) {
                    val splashActivity = base2 as SplashActivity
                    if (splashActivity.navigationStarted) {
                        splashActivity.startNextActivityAndFinish()
                    }
                }
                return Unit
            }
            16 -> {
                return tp.b_2.D(payload as kotlin.Pair)
            }
            17 -> {
                val context2 = (payload as ContextHolder).payload as Context
                // The cache gets 20% of the app's memory class, or 15% on low-RAM devices.
                var percent = 0.2
                try {
                    val activityManager = context2.getSystemService(ActivityManager::class.java) as ActivityManager
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                val valueLruStrongCache = if (0.0 <= percent && percent <= 1.0) {
                    val weakCache = ng.v_2(2)
                    val memoryMb = try {
                        val activityManager2 = context2.getSystemService(ActivityManager::class.java) as ActivityManager
                        // With FLAG_LARGE_HEAP the larger class applies. If the lookup fails, 256
                        // MB is assumed.
                        val isLargeHeap = (context2.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        if (isLargeHeap) activityManager2.largeMemoryClass else activityManager2.memoryClass
                    } catch (e: Exception) {
                        256
                    }
                    // Memory classes are in MB. For example, 256 MB times 0.2 gives 53687091
                    // bytes.
                    val maxSize = (percent * (memoryMb * 1048576L)).toLong()
                    // A size of 0 or less falls back to MultiHandler instead of a sized cache.
                    val strongCache: coil3.memory.StrongMemoryCache = if (maxSize > 0) a0.l_2(maxSize, weakCache) else MultiHandler(12, weakCache)
                    coil3.memory.RealMemoryCache(strongCache, weakCache)
                } else {
                    xf.i_2.i("percent must be in the range [0.0, 1.0].")
                    null
                }
                return valueLruStrongCache
            }
            18 -> {
                androidx.compose.ui.node.invalidateDraw(payload as t0.a_2)
                return Unit
            }
            19 -> {
                val spec = payload as androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
                val name = spec.u
                // The no-backup files directory is used only when a name exists and spec.w is set.
                // Otherwise the name goes to androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.OpenHelper as given.
                val databaseHelper = if (name == null || !spec.w) {
                    val context = spec.t
                    val dbName = spec.u
                    val factory = mh.x_2(16)
                    val callback = spec.v
                    val flag = spec.x
                    androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.OpenHelper(context, dbName, factory, callback, flag)
                } else {
                    val dir = File(Objects.requireNonNull(spec.t.getNoBackupFilesDir()), name)
                    val context = spec.t
                    val dbPath = dir.getAbsolutePath()
                    val factory2 = mh.x_2(16)
                    val callback2 = spec.v
                    val flag2 = spec.x
                    androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.OpenHelper(context, dbPath, factory2, callback2, flag2)
                }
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
                val decoder = payload as coil3.decode.BitmapFactoryDecoder
                val options = BitmapFactory.Options()
                val params = decoder.b
                val rawSource = decoder.a.Y()
                val sourceHolder = hr.c_2(rawSource)
                val bufferedSource = okio.RealBufferedSource(sourceHolder)
                val decodeBounds = true
                // First pass reads only the bounds and mime type. No pixels are allocated.
                options.inJustDecodeBounds = decodeBounds
                val sampleClass = 1
                BitmapFactory.decodeStream(yr.d_2(bufferedSource.peek(), 1), null, options)
                (sourceHolder.v as Exception?)?.let {
                    throw it
                }
                options.inJustDecodeBounds = false
                val paint = coil3.decode.ExifUtils.a
                val mimeType = options.outMimeType
                // When decoder.d.a is 0, orientation is read only for JPEG, WebP, HEIC and HEIF.
                // Any other value always reads it.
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
                    val exifDebug = androidx.exifinterface.media.ExifInterface.l
                    val exifReader = androidx.exifinterface.media.ExifInterface(coil3.decode.ExifInterfaceInputStream(yr.d_2(bufferedSource.peek(), 1)))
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
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. A missing or
                    // unparseable tag counts as 1, meaning no change.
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
                    // EXIF orientation 3 or 4 means 180, 5 or 8 means 270, and 6 or 7 means 90
                    // degrees clockwise.
                    val baseDegrees = when (rotateDeg) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    coil3.decode.ExifData(baseDegrees, flipRotation)
                } else {
                    coil3.decode.ExifData.NONE
                }
                val rotationAngle = orientation.rotationDegrees
                val flipRotation2 = orientation.isFlipped
                (sourceHolder.v as Exception?)?.let {
                    throw it
                }
                options.inMutable = false
                val colorSpaceKey = coil3.request.ImageRequests_androidKt.d
                val cs = coil3.getExtra(params, colorSpaceKey) as ColorSpace?
                val context = params.a
                cs?.let {
                    options.inPreferredColorSpace = coil3.getExtra(params, colorSpaceKey) as ColorSpace
                }
                options.inPremultiplied = coil3.getExtra(params, coil3.request.ImageRequests_androidKt.e) as Boolean
                var required3: Bitmap.Config? = coil3.getExtra(params, coil3.request.ImageRequests_androidKt.c) as Bitmap.Config?
                if ((flipRotation2 || rotationAngle > 0) && (required3 == null || required3 == Bitmap.Config.HARDWARE)) {
                    required3 = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is only chosen for JPEG, which has no alpha channel to lose.
                if (coil3.getExtra(params, coil3.request.ImageRequests_androidKt.i) as Boolean && required3 == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    required3 = Bitmap.Config.RGB_565
                }
                // An F16 source keeps F16 unless a HARDWARE bitmap was asked for.
                options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 && required3 != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else required3
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // When the bounds pass could not read a size, no sampling or scaling is applied.
                if (outWidth <= 0 || outHeight <= 0) {
                    options.inSampleSize = 1
                    options.inScaled = false
                } else {
                    // For a 90 or 270 degree orientation, width and height are swapped so the
                    // target is compared against the image as it will be shown.
                    val isRotated = rotationAngle == 90 || rotationAngle == 270
                    val srcWidth = if (isRotated) outHeight else outWidth
                    val srcHeight = if (isRotated) outWidth else outHeight
                    val targetSize = params.b
                    val scaleMode = params.c
                    // g returns width and height packed into one long, width in the high 32 bits
                    // and height in the low 32, so the two lines below unpack it.
                    val widthHeight = th.a_2.g(srcWidth, srcHeight, targetSize, scaleMode, coil3.getExtra(params, gg.j_2.a) as coil3.size.Size)
                    val dstWidth2 = (widthHeight shr 32).toInt()
                    val dstHeight2 = (widthHeight and 0xffffffffL).toInt()
                    // Sample factors are powers of two. For a 4000x3000 source and a 1000x1000
                    // target, 4000/1000=4 gives 4 and 3000/1000=3 gives 2. Mode 0 takes the
                    // smaller (2) and mode 1 the larger (4).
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
                    // This is the scale still needed after sampling. With sample 2, the 4000x3000
                    // source becomes 2000x1500, giving 1000/2000=0.5 and 1000/1500≈0.667. Mode 0
                    // takes 0.667.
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
                    // INEXACT requests never upscale past the sampled size.
                    if (params.d == coil3.size.Precision.INEXACT && scale > 1.0) {
                        scale = 1.0
                    }
                    options.inScaled = scale != 1.0
                    if (options.inScaled) {
                        if (scale > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity. Pinning one side
                            // at Integer.MAX_VALUE keeps the ratio as fine-grained as an int
                            // allows.
                            options.inDensity = tp.b_2.L(Integer.MAX_VALUE / scale)
                            options.inTargetDensity = Integer.MAX_VALUE
                        } else {
                            options.inDensity = Integer.MAX_VALUE
                            options.inTargetDensity = tp.b_2.L(Integer.MAX_VALUE * scale)
                        }
                    }
                }
                val bitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(yr.d_2(it, 1), null, options)
                }
                (sourceHolder.v as Exception?)?.let {
                    throw it
                }
                return if (bitmap != null) {
                    var decoded: Bitmap = bitmap
                    // A scaled decode leaves the bitmap at the huge target density. Resetting it
                    // to the display density stops BitmapDrawable from rescaling it again.
                    decoded.setDensity(context.resources.displayMetrics.densityDpi)
                    if (flipRotation2 || rotationAngle > 0) {
                        val postMatrix = Matrix()
                        val centerX = decoded.width / 2.0f
                        val centerY = decoded.height / 2.0f
                        // The bitmap is mirrored first and then rotated, both about its centre.
                        if (flipRotation2) {
                            postMatrix.postScale(-1.0f, 1.0f, centerX, centerY)
                        }
                        if (rotationAngle > 0) {
                            postMatrix.postRotate(rotationAngle.toFloat(), centerX, centerY)
                        }
                        val rotatedBounds = RectF(0.0f, 0.0f, decoded.width.toFloat(), decoded.height.toFloat())
                        // The rectangle is mapped to find where the rotated bounds land, then
                        // shifted back to the origin. For a 400x300 bitmap rotated 90 degrees
                        // about (200,150), left is 50 and top is -50. After the shift the output
                        // is 300x400.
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
                        canvas.drawBitmap(decoded, postMatrix, coil3.decode.ExifUtils.a)
                        // Only newBitmap is returned, so the source bitmap is released here.
                        decoded.recycle()
                        decoded = newBitmap
                    }
                    val resources = context.resources
                    val image = coil3.asImage(BitmapDrawable(resources, decoded))
                    // Marks the image as reduced when it was sampled (sampleClass is 1) or
                    // density-scaled.
                    val requireFullSize = options.inSampleSize > sampleClass || options.inScaled
                    coil3.decode.DecodeResult(image, requireFullSize)
                } else {
                    q9.e_2.l("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    null
                }
            }
            22 -> {
                val serializer = payload as kotlinx.serialization.PolymorphicSerializer
                val descriptor = xp.q_2.L("kotlinx.serialization.Polymorphic", xq.c_2.u, arrayOf<SerialDescriptor>(), DispatchLambda(28, serializer))
                val baseClass = serializer.baseClass
                return kotlinx.serialization.descriptors.ContextDescriptor(descriptor, baseClass)
            }
            23 -> {
                // Only the first element is read, and an empty list throws.
                val unsafeCastListTag = (payload as ArrayList<*>).get(0) as xp.h_2
                return unsafeCastListTag.h()
            }
            24 -> {
                val p = (payload as v0.i_2).invoke()
                // Only values of at least 1.0 give 1.0. Anything smaller, including NaN, gives
                // 0.3.
                val v = if (p >= 1.0f) 1.0f else 0.3f
                return v
            }
            25 -> {
                val factory = (payload as IssueBottomSheetFragment).issueItemAdapterFactory
                return MediaRequestFactory.createWithDefaults(factory, IssueScreen.ISSUE_BOTTOMSHEET, 0, 0, null, 30)
            }
            26 -> {
                val articleReader = payload as ArticleReaderActivity
                val NO_POSITION = ArticleReaderActivity.NO_POSITION
                // Returns true when there is no internet connection.
                val internetConnected = !articleReader.internetConnected
                return internetConnected
            }
            27 -> {
                val presenter = payload as DeepLinkHandler
                val log = AppLog.logger
                val view = presenter.getView()
                // named stays null unless the view is a BaseFragment, so the log then shows
                // "null".
                var named: BaseFragment? = null
                if (view is BaseFragment) {
                    named = view
                }
                AppUtils.logMessage(log, "GeneralEvent -> startGeneralEventSubscription in " + named?.describe)
                val dispatcher = kotlinx.coroutines.Dispatchers.Default
                return kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { SiteSuspendLambda(presenter, null, 20)(this) }
            }
            28 -> {
                val context3 = (payload as BottomNavSetup).context
                try {
                    // If no app handles the market scheme, the same page is opened as a web URL.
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
                val descriptor = payload as kotlinx.serialization.descriptors.SerialDescriptorImpl
                return kotlinx.serialization.internal.hashCodeImpl(descriptor, descriptor.k)
            }
        }
    }
}
