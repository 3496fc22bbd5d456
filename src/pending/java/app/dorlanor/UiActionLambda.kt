/*
 * Implements a one-argument lambda with three bodies chosen by kind, sharing six captured fields
 * whose meaning changes per kind. Kind 0, set by the second constructor, stores the received
 * ListHeader in a mutable state and launches a SuspendTask in the captured scope with the
 * ReadyState and list state. Kind 1 walks an array of keys alongside a list and calls j0.l_2.b for
 * each with the argument. Any other kind branches on a Boolean argument between the listener and a
 * launched job. Every body returns dp.z_2.a.
 */
package app.dorlanor

import at.apa.pdfwlclient.ui.authentification.nativeauth.NativeAuthActivity
import app.data.AuthViewController
import java.io.Serializable
import app.article.rows.ListHeader
import tasks.SuspendTask

/**
 * Holds the captured values of several one-argument lambdas; [kind] selects the body that runs.
 */
class UiActionLambda : rp.l_2<Any?, Any?> {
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
     * Fixes kind 0 and stores the scope, states, ReadyState and list state in the fields in the
     * order kind 0 reads them back.
     */
    constructor(
        coroutineScope: cq.a0_2,
        mutableState: y0.w0_2<*>,
        article: ReadyState,
        lazyListState: l0.u_2,
        mutableState2: y0.w0_2<*>,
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
                val coroutineScope = phoneNumber as cq.a0_2
                val mutableState = activateButton as y0.w0_2<Any?>
                val article = keyUrl as ReadyState
                val lazyListState = iv as l0.u_2
                val mutableState2 = webView as y0.w0_2<*>
                val currentState = reportToken as y0.c1_2<*>

                val listHeader = p1 as ListHeader
                // Set before the SuspendTask is created, and that task receives this same state.
                mutableState.value = listHeader

                cq.d0_2.y(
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

                dp.z_2.a
            }

            1 -> {
                // keys and the list are indexed together, so the list needs at least as many items
                // as the array. A null key throws at the !!.
                val keys = phoneNumber as Array<l2.d1_2?>
                val composer = activateButton as List<*>
                val arrangement: l2.r_2 = webView as l2.r0_2
                val alignment = keyUrl as kotlin.jvm.internal.v_2
                val modifierBlockElem = iv as kotlin.jvm.internal.v_2
                val density = reportToken as j0.n_2
                val lazyListMeasuredItemProvider = p1 as l2.c1_2

                var index = 0
                for (key in keys) {
                    j0.l_2.b(
                        lazyListMeasuredItemProvider,
                        key!!,
                        composer[index] as l2.o0_2,
                        arrangement.layoutDirection,
                        alignment.t,
                        modifierBlockElem.t,
                        density.a
                    )
                    index++
                }
                dp.z_2.a
            }

            else -> {
                // In this body p1 must be a Boolean, or the cast throws.
                val uiActionListener = phoneNumber as i.c_2<Any?>
                val activity = activateButton as l.k_2
                val code = webView as String
                val actionName = keyUrl as String
                val phoneNumber = iv as String
                val authViewController = reportToken as AuthViewController

                // true sends the result of gi.y_2.I, built from the activity and the code, action
                // and phone strings, to the listener. false launches a job on a scope from
                // jq.d_2.v with the same values plus the AuthViewController.
                if (p1 as Boolean) {
                    NativeAuthActivity.requestCode
                    uiActionListener.a(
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
                    cq.m0_2.a
                    cq.d0_2.y(
                        cq.d0_2.c(jq.d_2.v),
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

                dp.z_2.a
            }
        }
    }
}
