/*
 * One Function1 class serves four behaviours by storing five untyped captures with an integer tag.
 * Each invoke casts those captures and its argument to the types that tag expects, so captures
 * passed in the wrong order fail with ClassCastException. Tag 0 registers item content on a list
 * builder. Tag 1 builds and shows a transparent overlay view. Tag 2 feeds a position change into
 * trackers and offset state. Any other tag copies auth state with new values and pushes it to an
 * updater.
 */
package app.dorlanor

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import authstate.NativeAuthState
import authupdates.StateUpdater
import base.BaseActivity
import common.StateCopier
import settings.TileSettings

/**
 * One-argument lambda group; [tag] selects the behaviour.
 */
class MultiStepLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val tag: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes the tag to 1. The parameters list fifth before second, but each is stored in the slot
     * of the same name.
     */
    constructor(
        first: BaseActivity?,
        fifth: Function0<Unit?>,
        second: Function0<Unit?>,
        third: Function0<Unit?>,
        fourth: Function0<Unit?>
    ) : this(first, second, third, fourth, fifth, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val tag = tag
        val fifth = fifth
        val fourth = fourth
        val third = third
        val second = second
        val first = first
        return when (tag) {
            0 -> {
                val lineItems = first as m1.r_2<*>
                val settings = second as TileSettings
                val itemCallback = third as Function2<Any?, Any?, Any?>
                val selectCallback = fourth as Function1<Any?, Any?>
                val actionCallback = fifth as Function0<Any?>
                val listBuilder = p1 as l0.h_2
                // The list's size becomes the item count, and the same list is handed twice to the
                // item lambda.
                val size = lineItems.size
                val contentType = TileContentTypeLambda(0, lineItems)
                val itemContent = TileItemLambda(
                    lineItems,
                    settings,
                    itemCallback,
                    lineItems,
                    selectCallback,
                    actionCallback,
                    0
                )
                // Passes null as the second argument and wraps the item lambda with a fixed
                // integer and true before registering it.
                listBuilder.b(size, null, contentType, i1.f_2(2039820996, itemContent, true))
                Unit
            }
            1 -> {
                val activity = first as BaseActivity?
                val fifthCallback = fifth as Function0<Unit?>
                val secondCallback = second as Function0<Unit?>
                val thirdCallback = third as Function0<Unit?>
                val fourthCallback = fourth as Function0<Unit?>
                val context = p1 as Context
                val view = FrameLayout(context)
                // Colour 0 is fully transparent, and MATCH_PARENT in both directions makes the
                // view cover its parent.
                view.setBackgroundColor(0)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // With a null activity the view is still built and returned but never shown.
                if (activity != null) {
                    activity.showOverlay(
                        view,
                        OverlayCallbacksLambda(fifthCallback, secondCallback, thirdCallback),
                        OverlayActionLambda(0, fourthCallback)
                    )
                }
                view
            }
            2 -> {
                val manager = first as g0.c1_2
                val previousRef = second as kotlin.jvm.internal.x_2
                val offsetRef = third as kotlin.jvm.internal.u_2
                val converter = fourth as g0.d2_2
                val changedRef = fifth as kotlin.jvm.internal.s_2
                val floatValue = p1 as Float
                // When this yields null, nothing is updated and the lambda returns false.
                // Otherwise it returns true after the updates below.
                val change = g0.c1_2.g(manager.g)
                if (change != null) {
                    val trackerPair = manager.e
                    val uptime = change.b
                    val position = change.a
                    // The position packs x in the high and y in the low 32 bits.
                    (trackerPair.t as j2.d_2).a(Float.fromBits((position shr 32).toInt()), uptime)
                    (trackerPair.u as j2.d_2).a(Float.fromBits((position and 0xffffffffL).toInt()), uptime)
                    // The accumulated value replaces previousRef, so each call builds on the last.
                    // offsetRef is then recomputed from its a field through the converter.
                    val accumulated = (previousRef.t as g0.y0_2).a(change)
                    previousRef.t = accumulated
                    offsetRef.t = converter.i(converter.e(accumulated.a))
                    changedRef.t = !g0.d1_2.a(offsetRef.t - floatValue)
                }
                change != null
            }
            else -> {
                // Every tag other than 0, 1 or 2 lands here, so the captures must be a
                // StateUpdater, a NativeAuthState and three strings, in that order.
                val updater = first as StateUpdater
                val authState = second as NativeAuthState
                val firstValue = third as String
                val secondValue = fourth as String
                val thirdValue = fifth as String
                val booleanValue = p1 as Boolean
                // Only the three strings and the boolean vary. The null slots and the fixed final
                // integer are passed the same on every call.
                updater.update(
                    StateCopier.copy(
                        authState,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        firstValue,
                        secondValue,
                        thirdValue,
                        booleanValue,
                        2174
                    )
                )
                Unit
            }
        }
    }
}
