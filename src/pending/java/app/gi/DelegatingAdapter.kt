/*
 * Holds an integer role code and one untyped delegate. Each constructor fixes the code and either
 * builds the delegate or receives it, and each instance method casts the delegate to the one type
 * it expects, so calling a method on an instance built for another role ends in a
 * ClassCastException. The roles seen here include a ContentInfo wrapper, login callbacks backed by
 * an OAuth fragment (role 7) or a native-auth presenter, a WebView provider factory bridge,
 * system-bar appearance toggles, a node set, a cached settings file, a billing product list and
 * keyset operations. The companion helpers use no instance state: a key-template builder, a MIME
 * guesser, a non-zero random id source and a prefetch scheduler. Key creation and key-id lookup
 * lock on the instance, so id selection and the duplicate check run under one monitor.
 */
package app.gi

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.util.TypedValue
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfreader.PDFView
import at.apa.pdfwlclient.pdfreader.PdfActivity
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.dorlanor.DorlaNorActivity
import app.gi.b0_2
import app.gi.c0_2
import app.gi.o4_2
import app.gi.w0_2
import app.gi.x0_2
import app.gi.y_2
import issue.PageArticles
import login.OnLoginVerifyCallback
import nativeauth.NativeAuthFragment
import nativeauth.NativeAuthPresenter
import app.login.OAuthLoginFragment
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import pdfmenu.PdfMenuAction
import pdfsettings.ReaderSettings
import snackbar.SnackbarFactory
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Collections
import java.util.Locale
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/**
 * Wraps a delegate object; [type] selects which role an instance plays.
 */
@Suppress("UNCHECKED_CAST")
class DelegatingAdapter : x0_2, h7.a0_2, l4.n_2, OnLoginVerifyCallback, ja.i_2, k4.e_2, ki.e_2 {

    /**
     * Role code fixed at construction. Only toString, getContextGenerationString3 and the two
     * login callbacks branch on it; every other method relies only on the delegate's runtime type.
     */
    @JvmField
    val type: Int

    /**
     * Its class depends on which constructor ran, and setProductList can replace it later. The
     * (Int, Boolean) constructor leaves it null.
     */
    @JvmField
    var delegate: Any? = null

    companion object {

        const val DEFAULT_TYPE = 0

        /**
         * Sets the type URL, then the raw bytes, then the output prefix type on a fresh builder,
         * and wraps the built template as role 3. The prefix comes from the value of o3.e_2.d(1):
         * 0 gives TINK, 1 LEGACY, 2 RAW and 3 CRUNCHY. Any other value goes to xf.i_2.i, and the
         * method returns null.
         */
        @JvmStatic
        fun createKeyTemplate(value: ByteArray, typeUrl: String): DelegatingAdapter? {
            val builder = ok.q0_2.t()
            // c() is called before every setter on this builder; createKey follows the same
            // pattern, so new setters should too.
            builder.c()
            ok.q0_2.m(builder.u as ok.q0_2, typeUrl)
            // Passes the whole array, from offset 0 through value.size, so an empty array gives an
            // empty byte string.
            val byteString = com.google.crypto.tink.shaded.protobuf.h_2.h(value, 0, value.size)
            builder.c()
            ok.q0_2.n(builder.u as ok.q0_2, byteString)

            val prefixType = when (o3.e_2.d(1)) {
                0 -> ok.g1_2.TINK
                1 -> ok.g1_2.LEGACY
                2 -> ok.g1_2.RAW
                3 -> ok.g1_2.CRUNCHY
                else -> {
                    xf.i_2.i("Unknown output prefix type")
                    return null
                }
            }

            builder.c()
            ok.q0_2.o(builder.u as ok.q0_2, prefixType)
            return DelegatingAdapter(3, builder.a() as ok.q0_2)
        }

        /**
         * Asks URLConnection's name map first and uses the extension table only when that returns
         * null. A null name, a name without a dot and an unknown extension all end as text/plain.
         * Example: if the platform map has no entry for 'Page.SVGZ', the text after the last dot
         * is lowercased to 'svgz' and maps to image/svg+xml.
         */
        @JvmStatic
        fun getMimeFromFileName(fileName: String?): String {
            var mimeType: String? = null
            if (fileName != null) {
                val guessed = URLConnection.guessContentTypeFromName(fileName)
                if (guessed != null) {
                    mimeType = guessed
                } else {
                    // Only the final extension counts, so 'a.tar.gz' is looked up as 'gz'. A
                    // trailing dot gives an empty extension, which falls to else.
                    val lastDot = fileName.lastIndexOf('.')
                    if (lastDot != -1) {
                        val extension = fileName.substring(lastDot + 1).lowercase(Locale.ROOT)
                        mimeType = when (extension) {
                            "gz", "tgz" -> "application/gzip"
                            "js", "mjs" -> "text/javascript"
                            "bmp" -> "image/bmp"
                            "css" -> "text/css"
                            "gif" -> "image/gif"
                            "htm", "html", "shtm", "ehtml", "shtml" -> "text/html"
                            "ico" -> "image/x-icon"
                            "jpg", "pjp", "jfif", "jpeg", "pjpeg" -> "image/jpeg"
                            "m4a" -> "audio/x-m4a"
                            "m4v", "mp4" -> "video/mp4"
                            "mht", "mhtml" -> "multipart/related"
                            "mp3" -> "audio/mpeg"
                            "mpg", "mpeg" -> "video/mpeg"
                            "oga", "ogg", "opus" -> "audio/ogg"
                            "ogm", "ogv" -> "video/ogg"
                            "pdf" -> "application/pdf"
                            "png" -> "image/png"
                            "svg", "svgz" -> "image/svg+xml"
                            "tif", "tiff" -> "image/tiff"
                            "wav" -> "audio/wav"
                            "xht", "xhtm", "xhtml" -> "application/xhtml+xml"
                            "xml" -> "text/xml"
                            "zip" -> "application/zip"
                            "apng" -> "image/apng"
                            "flac" -> "audio/flac"
                            "json" -> "application/json"
                            "wasm" -> "application/wasm"
                            "webm" -> "video/webm"
                            "webp" -> "image/webp"
                            "woff" -> "application/font-woff"
                            else -> null
                        }
                    }
                }
            }
            // Both lookups yielding null ends in text/plain, so the method never returns null.
            return mimeType ?: "text/plain"
        }

        /**
         * The result lies in 1..2147483647. Masking the first byte with 0x7f clears the sign bit,
         * and the loop rejects 0.
         */
        @JvmStatic
        fun randomNonZeroInt(): Int {
            val random = SecureRandom()
            val bytes = ByteArray(4)
            var result = 0
            // Example: bytes 0xFF, 0x00, 0x00, 0x01 pack to 0x7F000001 = 2130706433. Only bytes
            // that are all zero after masking, such as 0x80, 0, 0, 0, force another pass.
            while (result == 0) {
                // Each pass refills the same four-byte array.
                random.nextBytes(bytes)
                // Positive 31-bit value built from four random bytes.
                result = ((bytes[0].toInt() and 0x7f) shl 24) or
                        ((bytes[1].toInt() and 0xff) shl 16) or
                        ((bytes[2].toInt() and 0xff) shl 8) or
                        (bytes[3].toInt() and 0xff)
            }
            return result
        }

        /**
         * Reads the layout info from the delegate, builds a request for the item at index with a
         * cq.u_2 callback, attaches constraints built from layoutInfo.j, and hands it to the
         * handle provider's scheduler. Returns that request, or m0.g_2.a when prefetchState.c is
         * null, in which case nothing is scheduled.
         */
        @JvmStatic
        fun schedulePrefetch(adapter: DelegatingAdapter, index: Int): m0.e0_2 {
            val state = adapter.delegate as l0.u_2

            // Read the layout info without registering a snapshot read.
            val snapshot = m1.s_2.e()
            val readObserver = snapshot?.e()
            val previous = m1.s_2.h(snapshot)
            val layoutInfo: l0.n_2
            try {
                layoutInfo = state.f.value as l0.n_2
            } finally {
                // Runs in finally, so the saved snapshot and observer are passed back even when
                // reading or casting state.f.value throws.
                m1.s_2.k(snapshot, previous, readObserver)
            }

            val prefetchState = state.q
            val constraints = layoutInfo.j
            val highPriority = state.d
            val callback = cq.u_2(index, layoutInfo)
            val handleProvider = prefetchState.c
            if (handleProvider != null) {
                val token = prefetchState.b
                val scheduler = handleProvider.d as m0.t0_2
                // Queue schedulers of type m0.a_2 get the request appended straight to their u
                // list; any other scheduler receives it through a(request).
                val isQueueScheduler = scheduler is m0.a_2
                val request = m0.s0(handleProvider, index, token, callback)
                request.d = i3.a_2(constraints)
                if (isQueueScheduler) {
                    // The two branches differ only in the code given to m0.w0_2: 1 when state.d is
                    // true, 0 otherwise.
                    if (highPriority) {
                        val queueScheduler = scheduler as m0.a_2
                        queueScheduler.u.add(m0.w0_2(1, request))
                        // v stops the scheduler from being posted twice. It is posted to t only
                        // while the flag is false, and the flag is then set, so requests added
                        // before it runs share one post.
                        if (!queueScheduler.v) {
                            queueScheduler.v = true
                            queueScheduler.t.post(queueScheduler)
                        }
                    } else {
                        val queueScheduler = scheduler as m0.a_2
                        queueScheduler.u.add(m0.w0_2(0, request))
                        if (!queueScheduler.v) {
                            queueScheduler.v = true
                            queueScheduler.t.post(queueScheduler)
                        }
                    }
                } else {
                    scheduler.a(request)
                }
                // The counter holds the most recently scheduled index.
                Trace.setCounter("compose:lazy:schedule_prefetch:index", index.toLong())
                return request
            }
            return m0.g_2.a
        }
    }

    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Picks the delegate by API level: k4.k1_2 on SDK 35 and later, jh.m below that. Each one
     * receives the window and a y_2 built from the view. The role is 16.
     */
    constructor(window: Window, view: View) {
        val keyboardController = y_2(view)
        delegate = if (Build.VERSION.SDK_INT >= 35) {
            k4.k1_2(window, keyboardController)
        } else {
            jh.m(window, keyboardController)
        }
        type = 16
    }

    /**
     * General form that stores any role code with any delegate, including null.
     */
    constructor(type: Int, delegate: Any?) {
        this.type = type
        this.delegate = delegate
    }

    /**
     * Builds a new delegate from the code. 8 gets the bm.v_2 that computeMaxVelocity reads, 9 an
     * l6.p_2, 19 a ki.o_2, 24 an insertion-ordered LinkedHashSet, and 28 the n2.x1_2 that addNode
     * and removeNode use. Every other code, including 0, gets a w0_2.
     */
    constructor(type: Int) {
        this.type = type

        when (type) {
            8 -> delegate = bm.v_2()
            9 -> delegate = l6.p_2<Any?>(10)
            19 -> delegate = ki.o_2()
            24 -> delegate = LinkedHashSet<Any?>()
            28 -> delegate = n2.x1_2(n2.l_2.a)
            else -> {
                delegate = w0_2(kr.c_2.l)
            }
        }
    }

    /**
     * Role 18 stores the gb.n_2 that b() later casts the delegate to.
     */
    constructor(other: DelegatingAdapter, delegate: gb.n_2) {
        this.delegate = delegate
        type = 18
    }

    /**
     * Role 15. a(), i(), c(), j() and toString read this ContentInfo, which the platform provides
     * only from API 31.
     */
    constructor(info: ContentInfo) {
        delegate = info
        type = 15
    }

    /**
     * Role 13 stores a File named com.crashlytics.settings.json inside the directory held in
     * delegate.c; readCachedSettings opens this file.
     */
    constructor(delegate: hl.c_2) {
        type = 13
        this.delegate = File((delegate.c as File), "com.crashlytics.settings.json")
    }

    /**
     * Role 20 holds a cached pool: no core threads, up to Int.MAX_VALUE threads, and idle threads
     * dropped after 60 seconds. The SynchronousQueue hands each task straight to a thread, so a
     * submit with no idle thread starts a new one.
     */
    constructor(threadFactory: ir.f_2) {
        type = 20

        delegate = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        )
    }

    /**
     * Role 7 takes u0() from the OAuth fragment. Every other role asks the presenter for its
     * attached NativeAuthFragment and yields null when none is attached.
     */
    override fun getContextGenerationString3(): Context? {
        val context = when (type) {
            7 -> {
                val u = this.delegate as OAuthLoginFragment
                u.u0()
            }
            else -> {
                ((this.delegate as NativeAuthPresenter).attachedView() as NativeAuthFragment?)?.u0()
            }
        }
        return context
    }

    /**
     * Resolves a path of the form type/name.ext against the ArticleReaderActivity's resources and
     * opens the raw resource. Example: '/drawable/logo.svgz' loses its slash, splits into
     * 'drawable' and 'logo.svgz', is looked up as 'logo' of type 'drawable' in the app package,
     * and is wrapped in GZIPInputStream. An unknown name gives id 0, and getValue then throws
     * Resources.NotFoundException.
     */
    @Throws(IOException::class)
    fun inputStreamFromPath(reference: String): InputStream? {
        // Extract metadata from path.
        var path = reference

        // Only one leading slash is removed. '//a/b' keeps one and then splits into three parts,
        // which fails the check below.
        if (path.length > 1 && path[0] == '/')
            path = path.substring(1)

        val pathComponents = path.split("/")
        // Exactly two segments are required. 'a/b/c' and a bare 'logo.png' are both rejected, and
        // the method returns null after xf.i_2.i.
        if (pathComponents.size != 2) {
            xf.i_2.i("Incorrect resource path: $path")
            return null
        }

        val type = pathComponents[0]
        var name = pathComponents[1]
        // Only the last extension is stripped, so 'logo.9.png' is looked up as 'logo.9'.
        val extensionIndex = name.lastIndexOf('.')
        if (extensionIndex != -1)
            name = name.substring(0, extensionIndex)

        // Attempt to get resource handle.
        val u = this.delegate as ArticleReaderActivity
        val res = u

        val packageId = u.packageName

        val resId = res.resources.getIdentifier(
            name,
            type,
            packageId
        )

        // Open resource as stream.
        val v = TypedValue()
        res.resources.getValue(
            resId,
            v,
            true
        )

        // With resolveRefs true, file-backed resources report TYPE_STRING holding their file path.
        // Any other value type, such as a color or integer, is refused with an IOException before
        // the stream is opened.
        if (v.type != TypedValue.TYPE_STRING)
            throw IOException(
                String.format(
                    "Expected %s resource to be of TYPE_STRING but was %d",
                    path,
                    v.type
                )
            )

        val rawStream = res.resources.openRawResource(resId)
        // The suffix test uses the full path, so only .svgz is unzipped; .svg and every other
        // extension return the raw stream.
        return if (path.endsWith(".svgz"))
            GZIPInputStream(rawStream)
        else
            rawStream
    }

    /**
     * a, i, c and j are ContentInfo accessors for role 15; on any other role the cast fails.
     */
    override fun a(): Int =
        (delegate as ContentInfo).getSource()

    override fun i(): Int =
        (delegate as ContentInfo).getFlags()

    override fun c(): ClipData =
        (delegate as ContentInfo).getClip()

    override fun j(): ContentInfo =
        delegate as ContentInfo

    /**
     * Role 7 acts only when the fragment's X() is true; other roles act only while the presenter
     * has an attached NativeAuthFragment. Both paths set result code 3081 with the issue and
     * news-item ids on the hosting activity and then finish it.
     */
    override fun onLoginSuccess2() {
        when (type) {
            7 -> {
                fun onLoginSuccess() {
                    ss.d_2.a.j("Login -> OAuth -> onLoginSucess")

                    val u = this.delegate as OAuthLoginFragment
                    if (u.X()) {
                        val resultData = Intent()
                        resultData.putExtra(
                            "BUNDLE_ISSUE_ID",
                            u.issueId
                        )
                        resultData.putExtra("BUNDLE_NEWSITEM_ID", u.newsItemId)

                        // setResult runs before finish so the extras are part of the result the
                        // activity returns.
                        u.u0().setResult(
                            3081,
                            resultData
                        )
                        u.u0().finish()
                    }
                }
                onLoginSuccess()
            }
            else -> {
                val u = this.delegate as NativeAuthPresenter
                fun onLoginSuccess() {
                    ss.d_2.a.a("Login -> OnLoginVerifyCallback: onLoginSuccess()")
                    (u.attachedView() as NativeAuthFragment?)?.let {
                        ss.d_2.a.a("NativeAuth -> onLoginSuccess")
                        val resultData = Intent().apply {
                            putExtra("BUNDLE_ISSUE_ID", it.issueId)
                            putExtra(
                                "BUNDLE_NEWSITEM_ID",
                                it.newsItemId
                            )
                        }
                        it.u0().setResult(3081, resultData)
                        it.u0().finish()
                    }
                }

                onLoginSuccess()
            }
        }
    }

    /**
     * Role 7 shows customErrorMessage when it is non-empty and the generic verify-login string
     * otherwise, through showLoginError with 2; aboResultCode only reaches the log there. Other
     * roles choose the string from aboResultCode when no custom message is given, call
     * showProgress(false) and show a snackbar. They do nothing when no view is attached.
     */
    override fun onLoginError2(aboResultCode: String, customErrorMessage: String?, customErrorCode: String?) {
        when (type) {
            7 -> {
                val u = this.delegate as OAuthLoginFragment
                fun onLoginError(
                    aboResultCode: String,
                    customErrorMessage: String?,
                    customErrorCode: String?,
                ) {
                    ss.d_2.a.j(
                        "Login -> OAuth -> onLoginError aboResultCode=$aboResultCode, " +
                                "customErrorCode=$customErrorCode, customerErrorMessage=$customErrorMessage"
                    )
                    val message =
                        if (customErrorMessage.isNullOrEmpty())
                            u.S(R.string.error_verify_login_error)
                        else
                            customErrorMessage
                    u.showLoginError(
                        message,
                        2
                    )
                }

                onLoginError(aboResultCode, customErrorMessage, customErrorCode)
            }
            else -> {
                val u = this.delegate as NativeAuthPresenter
                fun onLoginError(
                    aboResultCode: String,
                    customErrorMessage: String?,
                    customErrorCode: String?,
                ) {
                    ss.d_2.a.k("Login -> OnLoginVerifyCallback: onLoginError() with aboResultCode: $aboResultCode, customErrorMessage: $customErrorMessage, customErrorCode: $customErrorCode")
                    (u.attachedView() as NativeAuthFragment?)?.let {
                        val context = it.u0()

                        val error =
                            if (customErrorMessage != null && customErrorMessage.isNotEmpty())
                                customErrorMessage
                            else {
                                // Example: a null custom message with 'DENY' shows
                                // error_verify_login_deny. An unlisted code such as 'TIMEOUT' gets
                                // the same string as 'ERROR'.
                                when (aboResultCode) {
                                    "ERROR" ->
                                        context.getString(R.string.error_verify_login_error)
                                    "AUTH_ERROR" ->
                                        context.getString(R.string.error_verify_login_auth_error)
                                    "DENY_OR_AUTH_ERROR" ->
                                        context.getString(R.string.error_verify_deny_or_auth_error)
                                    "DENY" ->
                                        context.getString(R.string.error_verify_login_deny)
                                    else ->
                                        context.getString(R.string.error_verify_login_error)
                                }
                            }
                        ss.d_2.a.a("NativeAuth -> onLoginError: $error")
                        it.showProgress(false)

                        SnackbarFactory.fromText(
                            it.u0(),
                            error
                        )
                            .h()
                    }
                }
                onLoginError(aboResultCode, customErrorMessage, customErrorCode)
            }
        }
    }

    /**
     * Creates the provider through the factory delegate, passes the result with the boundary
     * interface class to as.b_2.f, and returns that result typed as
     * WebViewProviderBoundaryInterface.
     */
    override fun createWebView(
        paramWebView: WebView
    ): WebViewProviderBoundaryInterface? =
        `as`.b_2.f(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(
                paramWebView
            )
        ) as WebViewProviderBoundaryInterface?

    override fun f(): Array<String> =
        (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * Same pattern as createWebView, applied to the factory's statics object.
     */
    override fun getStatics(): StaticsBoundaryInterface? =
        `as`.b_2.f(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface?

    override fun g(
        paramName: String?, paramInt: Int,
        paramException: Throwable?, paramArrayOfByte: ByteArray?, paramMap: Map<*, *>?) {
        (delegate as o4_2).A(paramName, paramInt, paramException, paramArrayOfByte, paramMap)
    }

    /**
     * Sets or clears the light status bar in two ways. It sets the legacy decor-view flag, but
     * only when the jh.m holds a window, and it calls setSystemBarsAppearance, whose mask argument
     * limits the change to APPEARANCE_LIGHT_STATUS_BARS so other appearance bits stay as they are.
     */
    fun setLightStatusBars(boolean: Boolean) {
        val u = this.delegate as jh.m

        val u1 = u.u as WindowInsetsController
        val v = u.v as Window?

        if (boolean) {
            v?.let {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            u1.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // And-ing with the inverted flag removes only this bit from systemUiVisibility.
            v?.let {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }

            // A value of 0 under the light-status mask clears just that bit.
            u1.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }
    }

    /**
     * Same scheme as setLightStatusBars, applied to the navigation-bar flag and appearance bit.
     */
    fun setLightNavigationBars(boolean: Boolean) {
        val u = this.delegate as jh.m

        val u1 = u.u as WindowInsetsController
        val v = u.v as Window?

        if (boolean) {
            v?.let {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }

            u1.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else {
            v?.let {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }

            u1.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        }
    }

    /**
     * Calls e on the pager held in the bm.u_2 delegate with true and the clicked pager's current
     * item minus one, but only when that target's K is true. The index comes from the clicked
     * view, not the target; item 0 passes -1. Always returns true.
     */
    override fun e(view: View): Boolean {
        val pager = view as ViewPager2

        val u = this.delegate as bm.u_2
        val currentItem = pager.currentItem - 1

        val target = u.d as ViewPager2
        if (target.K) {
            target.e(
                currentItem,
                true
            )
        }

        return true
    }

    /**
     * result is not read. The method reaches the ki.i_2 in the gb.n_2 delegate's u field and calls
     * o() on its a.
     */
    override fun b(result: Any?) {
        val u = this.delegate as gb.n_2

        val u1 = u.u as ki.i_2

        kotlin.run {
            u1.a.o()
        }
    }

    /**
     * Rejects null or empty lists. It then collects each product's b, skipping 'play_pass_subs',
     * and rejects the list when more than one distinct value remains. On rejection the delegate is
     * left unchanged. Example: b values x, x, play_pass_subs leave {x} and pass; x, y leave two
     * values and fail.
     */
    fun setProductList(productList: List<ng.p_2>?) {
        if (productList == null || productList.isEmpty()) {
            xf.i_2.i("Product list cannot be empty.")
            return
        }
        val productTypes = HashSet<Any?>()
        for (product in productList) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            xf.i_2.i("All products should be of the same product type.")
            return
        }
        // The cast needs an AbstractCollection such as ArrayList; any other List type throws
        // ClassCastException here.
        this.delegate = com.google.android.gms.internal.play_billing.r_2.r(
            productList as java.util.AbstractCollection<*>
        )
    }

    /**
     * Returns a new mh.x_2 whose t is the stored product list. When no list has been stored, it
     * calls xf.i_2.i and returns null.
     */
    fun buildProductList(): mh.x_2? {
        val products = this.delegate as com.google.android.gms.internal.play_billing.r_2?
        if (products != null) {
            val builder = mh.x_2()

            builder.t = products
            return builder
        }
        xf.i_2.i("Product list must be set to a non empty list.")
        return null
    }

    /**
     * Splits the packed value with i3.q_2.b and i3.q_2.c, passes each part to the matching tracker
     * a or c, and packs the two results with h9.v_2.d.
     */
    fun computeMaxVelocity(maximumVelocity: Long): Long {
        val tracker = this.delegate as bm.v_2

        // The negated comparison also catches NaN components, not just zero and negative ones.
        if (!(i3.q_2.b(maximumVelocity) > 0.0F) || !(i3.q_2.c(maximumVelocity) > 0.0F)) {
            k2.a_2.b("maximumVelocity should be a positive value. You specified=" + i3.q_2.f(maximumVelocity))
        }

        return h9.v_2.d(
            (tracker.a as j2.d_2).b(i3.q_2.b(maximumVelocity)),
            (tracker.c as j2.d_2).b(i3.q_2.c(maximumVelocity))
        )
    }

    /**
     * When app.database.query.I() is false, calls k2.a_2.b with a message, then adds the node to
     * the role-28 n2.x1_2.
     */
    fun addNode(f0: n2.f0_2) {
        if (!app.database.query.I()) {
            k2.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (this.delegate as n2.x1_2).add(f0)
    }

    /**
     * Same check as addNode; returns the result of the set's remove.
     */
    fun removeNode(f0: n2.f0_2): Boolean {
        if (!app.database.query.I()) {
            k2.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (this.delegate as n2.x1_2).remove(f0)
    }

    /**
     * getInt throws JSONException when settings_version is missing or not numeric. Version 3 goes
     * to c0_2(8).d; any other version logs an error and goes to b0_2(8).d with the same delegate
     * and JSON.
     */
    @Throws(JSONException::class)
    fun transformSettings(settingsJson: JSONObject): jl.a_2 {
        val settingsVersion = settingsJson.getInt("settings_version")
        val transform =
            when (settingsVersion) {
                3 -> {
                    c0_2(8).d((this.delegate as xd.j_2), settingsJson);
                }
                else -> {
                    Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + settingsVersion +
                            ". Using default settings values.", null);
                    b0_2(8).d((this.delegate as xd.j_2), settingsJson);
                }
            }

        return transform
    }

    /**
     * Returns the parsed JSON, or null when the file is missing or reading or parsing throws. Any
     * Exception is logged and swallowed. The stream goes to bl.g_2.b in finally, even when it is
     * still null.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        var fis: FileInputStream? = null;
        var json: JSONObject? = null;
        try {
            val settingsFile = this.delegate as File
            if (settingsFile.exists()) {
                fis = FileInputStream(settingsFile);
                val jsonString = bl.g_2.k(fis);
                json = JSONObject(jsonString);
            } else if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            bl.g_2.b(fis, "Error while closing settings cache file.");
        }

        return json;
    }

    /**
     * Does nothing while the h7.f_2 delegate's i1 is null. Otherwise it posts a bl.q_2 built from
     * the dispatcher, i1 and the current elapsed-realtime time to the dispatcher's handler,
     * skipping the post when that handler is null, and sets l1 to true in either case.
     */
    override fun d() {
        val u = this.delegate as h7.f_2

        kotlin.run {
            u.i1?.let {
                val dispatcher = u.X0
                val handler = dispatcher.a
                if (handler != null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    handler.post(bl.q_2(dispatcher, it, elapsedRealtime))
                }
                u.l1 = true
            }
        }
    }

    /**
     * Calls H0(0, 1) only when the delegate's i1 is non-null.
     */
    override fun h() {
        val u = this.delegate as h7.f_2

        kotlin.run {
            u.i1?.let {
                u.H0(0, 1)
            }
        }
    }

    /**
     * Synchronized with createKey and hasKeyId on this instance. Throws GeneralSecurityException
     * when the v0_2 from a() reports p() of 0 or less; otherwise wraps it in a gb.n_2 with code
     * 11.
     */
    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun getKeysetHandle(): gb.n_2 {
        val v = ((delegate as ok.s0).a()) as ok.v0_2

        if (v.p() <= 0) {
            throw GeneralSecurityException("empty keyset")
        } else {
            return gb.n_2(11, v)
        }
    }

    /**
     * Builds key data from the template with hk.k_2.e, draws ids until hasKeyId finds no clash,
     * and assembles the key from that data, the id, o() and the prefix type. Monitors are
     * reentrant, so the nested synchronized blocks and hasKeyId take the same lock without
     * deadlock.
     */
    @Throws(GeneralSecurityException::class)
    fun createKey(keyTemplate: ok.q0_2): ok.u0_2 {
        synchronized(this) {
            val keyData = hk.k_2.e(keyTemplate)

            val keyId = synchronized(this) {
                var id = randomNonZeroInt()
                // Redraws on a clash with an existing key id; 0 never comes up because
                // randomNonZeroInt excludes it.
                while (hasKeyId(id)) {
                    id = randomNonZeroInt()
                }
                id
            }

            val status = keyTemplate.q()
            // A template with UNKNOWN_PREFIX gets TINK; every other prefix type is copied as is.
            val outputPrefixType =
                if (status == ok.g1_2.UNKNOWN_PREFIX) ok.g1_2.TINK else status

            val builder = ok.u0_2.v()
            builder.c()
            ok.u0_2.m(builder.u as ok.u0_2, keyData)
            builder.c()
            ok.u0_2.p(builder.u as ok.u0_2, keyId)
            builder.c()
            ok.u0_2.o(builder.u as ok.u0_2)
            builder.c()
            ok.u0_2.n(builder.u as ok.u0_2, outputPrefixType)

            return builder.a() as ok.u0_2
        }
    }

    /**
     * Scans the key list from the delegate's u in order and returns true at the first key whose
     * r() equals keyId; an empty list gives false.
     */
    fun hasKeyId(keyId: Int): Boolean {
        synchronized(this) {
            for (key in Collections.unmodifiableList(((delegate as ok.s0).u as ok.v0_2).q())) {
                if ((key as ok.u0_2).r() == keyId) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Role 15 wraps the ContentInfo text in ContentInfoCompat{...}, role 28 uses the set's own
     * text, and every other role falls back to the default object text.
     */
    override fun toString(): String =
        when (type) {
            15 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            28 -> (delegate as n2.x1_2).toString()
            else -> super.toString()
        }

    /**
     * Dispatches on the enum ordinal, so reordering PdfMenuAction entries changes which branch
     * runs. 0 flips isPureEPaperEnabled, 1 opens DorlaNorActivity and finishes this activity, 2
     * calls i4_2.G with the issue id and the first item's label, and any other ordinal calls
     * v8.v_2.f().
     */
    fun handleMenuAction(action: PdfMenuAction) {
        val u = this.delegate as PdfActivity

        when (action.ordinal) {
            0 -> {
                fun changePureMode() {
                    u.viewModel.isPureEPaperEnabled = !u.viewModel.isPureEPaperEnabled
                    ss.d_2.a.a("PDF/PdfActivity -> changePureEPaperMode -> isPureEPaperEnabled=${
                        u.viewModel
                            .isPureEPaperEnabled
                    }")

                    // The options menu is rebuilt right after the flag flips, before the snackbar
                    // and the settings write.
                    u.invalidateOptionsMenu()

                    val msg = if (u.viewModel.isPureEPaperEnabled == true)
                        R.string.pdf_viewer_snackbar_epaper_puremode_on
                    else
                        R.string.pdf_viewer_snackbar_epaper_puremode_off

                    SnackbarFactory.fromResource(u, msg)
                        .h()
                    // Copies the new flag into ReaderSettings, after which refresh() runs on the
                    // page renderer if one exists.
                    ReaderSettings.pureModeEnabled = u.viewModel.isPureEPaperEnabled

                    (u.binding.f as PDFView).pageRenderer?.refresh()
                }
                changePureMode()
            }
            1 -> {
                fun openDorlaNorActivity() {
                    // Takes the first article of the current page state; with no state or no
                    // articles, the news-item extra is put as null.
                    val newsItem = (u.viewModel.articleState().value as PageArticles?)?.articles
                        ?.firstOrNull()?.newsItemId

                    val intent = Intent(u, DorlaNorActivity::class.java)

                    intent.putExtra(
                        "BUNDLE_ISSUE_ID",
                        u.viewModel.issueId
                    )

                    intent.putExtra(
                        "BUNDLE_NEWSITEM_ID",
                        newsItem
                    )
                    u.startActivity(intent)
                    // finish() follows startActivity, so the PDF screen is closed once the new
                    // activity is launched.
                    u.finish()
                }
                openDorlaNorActivity()
            }
            2 -> {

                fun openSearchActivity() {
                    val issueId = u.viewModel.issueId
                    // A missing issue detail, item or label ends as an empty search text.
                    val searchText = u.viewModel.issueDetails?.items?.firstOrNull()?.label()
                    com.google.android.gms.internal.measurement.i4_2.G(
                        u,
                        null,
                        issueId,
                        searchText ?: ""
                    )
                }
                openSearchActivity()
            }
            else -> {
                v8.v_2.f()
            }
        }
    }

}
