/*
 * Bundles a color scheme, typography, shapes and a motion scheme into one value with field-wise
 * equality. The init block reads 47 colors from x0.f_2 and feeds them to the u0.p_2 constructor.
 */
package app.ui.theme

class Values {
    /**
     * Assigned once in the init block; as a val it cannot be set anywhere else.
     */
    val colorScheme: u0.p_2

    init {
        val local = u0.q_2.a
        // The locals follow the constructor's argument order, not the letter order of x0.f_2; for
        // example, the second slot takes j and the third takes A.
        val color1 = x0.f_2.z
        val color2 = x0.f_2.j
        val color3 = x0.f_2.A
        val color4 = x0.f_2.k
        val color5 = x0.f_2.e
        val color6 = x0.f_2.E
        val color7 = x0.f_2.n
        val color8 = x0.f_2.F
        val color9 = x0.f_2.o
        val color10 = x0.f_2.R
        val color11 = x0.f_2.t
        val color12 = x0.f_2.S
        val color13 = x0.f_2.u
        val color14 = x0.f_2.a
        val color15 = x0.f_2.g
        val color16 = x0.f_2.I
        val color17 = x0.f_2.r
        val color18 = x0.f_2.Q
        val color19 = x0.f_2.s
        val color20 = x0.f_2.f
        val color21 = x0.f_2.d
        val color22 = x0.f_2.b
        val color23 = x0.f_2.h
        val color24 = x0.f_2.c
        val color25 = x0.f_2.i
        val color26 = x0.f_2.x
        val color27 = x0.f_2.y
        val color28 = x0.f_2.D
        val color29 = x0.f_2.J
        val color30 = x0.f_2.P
        val color31 = x0.f_2.K
        val color32 = x0.f_2.L
        val color33 = x0.f_2.M
        val color34 = x0.f_2.N
        val color35 = x0.f_2.O
        val color36 = x0.f_2.B
        val color37 = x0.f_2.C
        val color38 = x0.f_2.l
        val color39 = x0.f_2.m
        val color40 = x0.f_2.G
        val color41 = x0.f_2.H
        val color42 = x0.f_2.p
        val color43 = x0.f_2.q
        val color44 = x0.f_2.T
        val color45 = x0.f_2.U
        val color46 = x0.f_2.v
        val color47 = x0.f_2.w
        // The first color is passed twice, at the first and the twentieth position
        colorScheme = u0.p_2(color1, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color1, color20, color21, color22, color23, color24, color25, color26, color27, color28, color29, color30, color31, color32, color33, color34, color35, color36, color37, color38, color39, color40, color41, color42, color43, color44, color45, color46, color47)
    }

    /**
     * Initializers and init blocks run in source order, so these three are set after colorScheme.
     * typography and shapes match what ProviderFactory builds at indexes 3 and 0.
     */
    val typography: u0.z1_2 = u0.z1_2()
    val shapes: Shapes = Shapes()
    val motionScheme: u0.x0_2 = u0.x0_2.a

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Values) return false
        if (colorScheme != other.colorScheme) return false
        if (typography != other.typography) return false
        if (shapes != other.shapes) return false
        if (motionScheme != other.motionScheme) return false
        return true
    }

    /**
     * Combines the four hashes in declaration order with multiplier 31, and shapes adds its own
     * field-wise hash.
     */
    override fun hashCode(): Int {
        var result = colorScheme.hashCode()
        result = 31 * result + typography.hashCode()
        result = 31 * result + shapes.hashCode()
        result = 31 * result + motionScheme.hashCode()
        return result
    }

    override fun toString(): String = "Values(colorScheme=$colorScheme, typography=$typography, shapes=$shapes, motionScheme=$motionScheme)"
}
