package app.dorlanor

import at.apa.pdfwlclient.ui.authentification.nativeauth.NativeAuthActivity
import app.data.AuthViewController
import java.io.Serializable
import app.article.rows.ListHeader
import tasks.SuspendTask

/**
 * Holds the captured values of several one-argument lambdas; [kind] selects the body that runs.
 */
class UiActionLambda : kotlin.jvm.functions.Function1<Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val phoneNumber: Any?
    @JvmField val activateButton: Any?
    @JvmField val keyUrl: Any?
    @JvmField val iv: Any?
    @JvmField val webView: Any?
    @JvmField val reportToken: Any?

    constructor(
        phoneNumber: Any?,
        activateButton: Any?,
        webView: Any?,
        keyUrl: Serializable?,
        iv: Serializable?,
        reportToken: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.phoneNumber = phoneNumber
        this.activateButton = activateButton
        this.webView = webView
        this.keyUrl = keyUrl
        this.iv = iv
        this.reportToken = reportToken
    }

    /**
     * For kind 0 the fields hold other values than their names suggest: phoneNumber the scope,
     * activateButton the state that receives the tapped header, keyUrl the ReadyState, iv the list
     * state, webView a second state and reportToken the current state.
     */
    constructor(
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        mutableState: androidx.compose.runtime.MutableState<*>,
        article: ReadyState,
        lazyListState: androidx.compose.foundation.lazy.LazyListState,
        mutableState2: androidx.compose.runtime.MutableState<*>,
        currentState: y0.c1_2<*>
    ) {
        kind = 0
        phoneNumber = coroutineScope
        activateButton = mutableState
        keyUrl = article
        iv = lazyListState
        webView = mutableState2
        reportToken = currentState
    }

    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {

            0 -> {
                val coroutineScope = phoneNumber as kotlinx.coroutines.CoroutineScope
                val mutableState = activateButton as androidx.compose.runtime.MutableState<Any?>
                val article = keyUrl as ReadyState
                val lazyListState = iv as androidx.compose.foundation.lazy.LazyListState
                val mutableState2 = webView as androidx.compose.runtime.MutableState<*>
                val currentState = reportToken as y0.c1_2<*>

                val listHeader = p1 as ListHeader
                // The header is stored before SuspendTask is handed off, so it is already set when
                // that task runs.
                mutableState.value = listHeader

                kotlinx.coroutines.launch(
                    coroutineScope,
                    null,
                    null,
                    SuspendTask(
                        article,
                        lazyListState,
                        mutableState,
                        mutableState2,
                        currentState,
                        null,
                        2
                    ),
                    3
                )

                kotlin.Unit
            }

            1 -> {
                val keys = phoneNumber as Array<androidx.compose.ui.layout.Placeable?>
                val composer = activateButton as List<*>
                val arrangement: androidx.compose.ui.layout.IntrinsicMeasureScope = webView as androidx.compose.ui.layout.MeasureScope
                val alignment = keyUrl as kotlin.jvm.internal.Ref.IntRef
                val modifierBlockElem = iv as kotlin.jvm.internal.Ref.IntRef
                val density = reportToken as androidx.compose.foundation.layout.BoxMeasurePolicy
                val lazyListMeasuredItemProvider = p1 as androidx.compose.ui.layout.Placeable.PlacementScope

                // index keeps composer aligned with keys. composer needs at least keys.size
                // entries, and a null key throws NullPointerException.
                var index = 0
                for (key in keys) {
                    androidx.compose.foundation.layout.BoxKt.b(
                        lazyListMeasuredItemProvider,
                        key!!,
                        composer[index] as androidx.compose.ui.layout.Measurable,
                        arrangement.layoutDirection,
                        alignment.element,
                        modifierBlockElem.element,
                        density.a
                    )
                    index++
                }
                kotlin.Unit
            }

            else -> {
                // In this branch phoneNumber holds the listener and iv holds the phone number. The
                // other fields are read as their local names say.
                val uiActionListener = phoneNumber as androidx.activity.result.ActivityResultLauncher<Any?>
                val activity = activateButton as androidx.appcompat.app.AppCompatActivity
                val code = webView as String
                val actionName = keyUrl as String
                val phoneNumber = iv as String
                val authViewController = reportToken as AuthViewController

                // When true, the value from gi.y_2.I goes straight to uiActionListener. Otherwise
                // a0.h_2 receives authViewController together with the same listener, activity,
                // code, action name and phone number.
                if (p1 as Boolean) {
                    NativeAuthActivity.requestCode
                    uiActionListener.launch(
                        gi.y_2.I(
                            activity,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            code,
                            actionName,
                            phoneNumber,
                            true,
                            2174
                        )
                    )
                } else {
                    kotlinx.coroutines.Dispatchers.Default
                    kotlinx.coroutines.launch(
                        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.scheduling.DefaultIoScheduler),
                        null,
                        null,
                        a0.h_2(
                            authViewController,
                            uiActionListener,
                            activity,
                            code,
                            actionName,
                            phoneNumber,
                            null,
                            4
                        ),
                        3
                    )
                }

                kotlin.Unit
            }
        }
    }
}
