/*
 * Extends TextPaint so text styles can be applied one setting at a time, skipping work when a
 * setting has not changed. Each apply method compares the new value with the one it last stored
 * and only then changes the paint, either directly or through a TextPaintHelper created on first
 * use. A solid colour and a shader brush exclude each other, so setting one clears the cached
 * state of the other.
 */
package app.textstyle

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.util.TextPaintHelper
import checks.Assertions
import colors.AlphaUtils
import drawing.DrawStyle
import drawing.FillStyle
import drawing.StrokeStyle
import geometry.SizeHolder
import graphics.Brush
import graphics.ColorUtils
import graphics.ShaderBrush
import graphics.Shadow
import graphics.SolidBrushValue
import graphics.SolidColor
import state.State
import state.StateFactory
import text.TextDecoration

internal class TextStyledPaint(flags: Int) : TextPaint(flags) {
    private var paintWrapper: TextPaintHelper? = null

    // Keep track so we know when to update the decorations
    var decoration: TextDecoration? = null
        private set
    var currentColor = 0
        private set
    var shadow: Shadow? = null
        private set

    // Used for brush
    var solidColor: SolidColor? = null
        private set
    private var brush: Brush? = null
    private var shaderState: State<Shader?>? = null
    private var brushSize: SizeHolder? = null
    var drawStyle: DrawStyle? = null
        private set

    /**
     * Creates the helper on first use and keeps it, so every later call wraps the same object.
     */
    fun getPaintWrapper(): TextPaintHelper {
        paintWrapper?.let { return it }
        val paint = TextPaintHelper(this)
        paintWrapper = paint
        return paint
    }

    fun applyColor(color: Int) {
        // Compares with the paint's own colour rather than currentColor, so a colour set by
        // setSolidColor is also seen.
        if (color != this.color) {
            getPaintWrapper().setColor(color)
            this.currentColor = color
        }
    }

    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        if (brush == null) {
            shaderState = null
            this.brush = null
            brushSize = null
            shader = null
            return
        }

        when (brush) {
            is SolidBrushValue -> {
                setSolidColor(AlphaUtils.withAlpha(alpha, brush.value))
            }

            is ShaderBrush -> {
                // The shader is kept only when the same brush comes with an equal size; for
                // example, the same brush at a new size builds a new derived shader state.
                val sameBrushBeforeSize = this.brush == brush
                val sameSize = sameBrushBeforeSize && brushSize?.let { SizeHolder.equalsValue(it.value, size) } ?: false

                if (!sameSize) {
                    // For the size 9205357640488583168L nothing is rebuilt, so the previous shader
                    // state, possibly null, is applied below.
                    if (size != 9205357640488583168L && !sameSize) {
                        this.brush = brush
                        this.brushSize = SizeHolder(size)
                        this.shaderState = StateFactory.derivedStateOf { brush.createShader(size) }
                    }
                }
                getPaintWrapper().setShader(shaderState?.value)
                solidColor = null
                applyAlpha(alpha)
            }

            else -> Assertions.unreachable()
        }
    }

    fun setSolidColor(color: Long) {
        // Skips equal colours and the value 16L. A new colour also drops the brush, its size and
        // its shader, so a later shader brush is built again.
        if (solidColor?.let { SolidColor.equalsValue(it.value, color) } != true && color != 16L) {
            solidColor = SolidColor(color)
            setColor(ColorUtils.toArgb(color))
            shaderState = null
            brush = null
            brushSize = null
            shader = null
        }
    }

    fun applyDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle == null || this.drawStyle == drawStyle) {
            return
        }
        this.drawStyle = drawStyle
        if (drawStyle == FillStyle) {
            style = Paint.Style.FILL
        } else if (drawStyle is StrokeStyle) {
            getPaintWrapper().setStyle(Paint.Style.STROKE.ordinal)
            getPaintWrapper().setStrokeWidth(drawStyle.width)
            (getPaintWrapper().paint as Paint).strokeMiter = drawStyle.miter
            getPaintWrapper().setStrokeJoin(drawStyle.join)
            getPaintWrapper().setStrokeCap(drawStyle.cap)
            (getPaintWrapper().paint as Paint).pathEffect = null
        } else {
            Assertions.unreachable()
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow == null || this.shadow == shadow) {
            return
        }
        this.shadow = shadow
        // A null shadow keeps the current one. A zero blur radius becomes Float.MIN_VALUE because
        // Paint removes the shadow layer at radius 0. The offset halves are read as float bits;
        // for example, 0x3F800000 high and 0x40000000 low give x 1 and y 2.
        if (shadow == Shadow.NONE) {
            clearShadowLayer()
        } else {
            // The offset packs x in the high 32 bits and y in the low 32 bits
            setShadowLayer(
                shadow.blurRadius.let { if (it == 0f) Float.MIN_VALUE else it },
                Float.fromBits((shadow.offset shr 32).toInt()),
                Float.fromBits((shadow.offset and 0xffffffffL).toInt()),
                ColorUtils.toArgb(shadow.color)
            )
        }
    }

    fun applyTextDecoration(decoration: TextDecoration?) {
        if (decoration == null || this.decoration == decoration) {
            return
        }
        this.decoration = decoration
        // Bit 1 marks underline, bit 2 marks strike-through
        isUnderlineText = (decoration.mask or 1) == decoration.mask
        // A mask of 3 sets both flags and a mask of 2 sets only strike-through; a null decoration
        // leaves both flags as they were.
        isStrikeThruText = (decoration.mask or 2) == decoration.mask
    }
}
