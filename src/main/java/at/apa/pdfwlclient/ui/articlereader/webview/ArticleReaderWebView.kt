/*
 * A WebView subclass that, outside the layout editor, enables JavaScript, DOM storage and file and
 * content access, hides the zoom controls and installs a CustomViewChromeClient. Its touch handler
 * inspects the hit-test result, then passes each event on to WebView's own handling.
 */
package at.apa.pdfwlclient.ui.articlereader.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import timber.log.Timber
import app.articlereader.CustomViewChromeClient
import kotlin.text.contains

open class ArticleReaderWebView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = android.R.attr.webViewStyle,
    ) : WebView(
            context,
            attrs,
            defStyle,
        ) {
        init {
            // In edit mode the settings, chrome client and tag are all left at their defaults.
            if (!isInEditMode) {
                settings.javaScriptEnabled = true
                settings.builtInZoomControls = false
                settings.domStorageEnabled = true
                settings.allowContentAccess = true
                settings.allowFileAccess = true
                webChromeClient = CustomViewChromeClient(context, 0)
                tag = "FullScreenVideoWebView"
            }
        }

        // Keeps the parent from intercepting touches on images whose extra contains "androidnoswipe"
        final override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
            // Any exception thrown during the hit-test check is only logged, so the event still
            // reaches super.onTouchEvent.
            try {
                val result = hitTestResult
                if (result.type == HitTestResult.IMAGE_TYPE ||
                    result.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                ) {
                    val extra: String? = result.extra
                    if (extra != null &&
                        extra.contains(

                            "androidnoswipe",
                            false,
                        )
                    ) {
                        Timber.Forest.d("HitTestResult.IMAGE_TYPE + androidnoswipe")

                        // Stops the parent from intercepting the rest of this gesture, so swipes
                        // on such an image go to the WebView instead of the surrounding container.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            } catch (e: Exception) {
                Timber.Forest.e(
                    e,
                    "Error in onTouchEvent in VideoEnabledWebview: %s",
                    e.message,
                )
            }

            // Reached on every path, whether the image check matched, did not match or threw.
            return super.onTouchEvent(motionEvent)
        }
    }
