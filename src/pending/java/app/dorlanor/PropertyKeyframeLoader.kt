/*
 * Implements a two-argument lambda whose body depends on kind and reads five captured values. Kind
 * 1, always set by the parser constructor, reads keyframe elements from Android animation XML,
 * appends each built keyframe to the list given as the second argument, and returns an evaluator.
 * Kind 0 builds an OverlayBottomBar from the captured values and the first argument. Every other
 * kind passes them to u0.r_2.b instead. Both of those kinds fall through to return dp.z_2.a.
 */
package app.dorlanor

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet

/**
 * Holds the captured values of several two-argument lambdas; [kind] selects the body that runs.
 */
class PropertyKeyframeLoader : rp.p_2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?

    constructor(modifier: o1.p_2, second: Any?, third: Any?, fourth: Any?, fifth: dp.d_2<*>, flags: Int, kind: Int) {
        this.kind = kind
        this.first = modifier
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Always sets kind 1, so only the keyframe-reading body runs for instances made here.
     */
    constructor(parser: XmlResourceParser, resources: Resources, theme: Resources.Theme?, attrs: AttributeSet, config: a0.a0_2) {
        kind = 1
        first = parser
        second = resources
        third = theme
        fourth = attrs
        fifth = config
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> OverlayBottomBar(
                first as o1.p_2,
                second as rp.a_2<dp.z_2>,
                third as rp.a_2<dp.z_2>,
                fourth as rp.a_2<dp.z_2>,
                fifth as rp.a_2<dp.z_2>,
                p1 as y0.f0_2,
                y0.p_2.A(27649)
            )
            1 -> {
                val parser = first as XmlResourceParser
                val resources = second as Resources
                val theme = third as Resources.Theme?
                val attrs = fourth as AttributeSet
                val config = fifth as a0.a0_2
                // A non-null evaluator is used for every keyframe. With null, each keyframe
                // derives its own from its value type.
                val evaluator = p1 as e0.b_2?
                val keyframes = p2 as MutableList<Any?>
                val defaultEvaluator = e0.c_2.a
                // Moves off the current event first, so the loop starts at the element's children.
                parser.next()
                var firstEvaluator: e0.b_2? = null
                // Reads every <keyframe> until the enclosing <propertyValuesHolder> ends.
                while (!e0.a_2.a(parser) && (parser.eventType != 3 || parser.name != "propertyValuesHolder")) {
                    // Only start tags (event type 2) named keyframe are read. Every other event is
                    // skipped by the next() at the loop end.
                    if (parser.eventType == 2 && parser.name == "keyframe") {
                        val styleable = e0.a_2.f
                        // With a theme the attributes are resolved through it; without one they
                        // come from resources alone.
                        val array: TypedArray = theme?.obtainStyledAttributes(attrs, styleable, 0, 0)
                            ?: resources.obtainAttributes(attrs, styleable)
                        val keyframeEvaluator = try {
                            if (evaluator == null) {
                                // The type of attribute 0, together with attribute 2 (default 4),
                                // selects the evaluator. When that yields null, the default is
                                // used.
                                val valueType = array.getInt(2, 4)
                                e0.c_2.d(intArrayOf(array.peekValue(0).type), valueType) ?: defaultEvaluator
                            } else {
                                evaluator
                            }
                        } catch (e: Throwable) {
                            // Recycled before rethrowing so a failure still releases the array.
                            // The normal path recycles it after the keyframe is built.
                            array.recycle()
                            throw e
                        }
                        val keyframe = try {
                            // The fraction comes from attribute 3, defaulting to 0, and the value
                            // from attribute 1, read with the theme and config.
                            e0.c_2.b(array, array.getFloat(3, 0.0f), e0.c_2.a(array, resources, theme, 1, config), keyframeEvaluator, 0)
                        } catch (e: Throwable) {
                            array.recycle()
                            throw e
                        }
                        array.recycle()
                        // Only the first keyframe's evaluator is kept as the return value.
                        if (firstEvaluator == null) {
                            firstEvaluator = keyframeEvaluator
                        }
                        keyframes.add(keyframe)
                    }
                    parser.next()
                }
                // When no keyframe was read, falls back to the given evaluator, then to the
                // default.
                return firstEvaluator ?: evaluator ?: defaultEvaluator
            }
            else -> u0.r_2.b(
                first as o1.p_2,
                second as v1.i0_2,
                third as u0.n_2,
                fourth as u0.o_2,
                fifth as i1.f_2,
                p1 as y0.f0_2,
                y0.p_2.A(196609)
            )
        }
        return dp.z_2.a
    }
}
