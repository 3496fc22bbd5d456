package app.ui.theme

/**
 * Bundles color scheme, typography, shapes and motion scheme. Equality and hash cover all four.
 */
class Values {
    val colorScheme: androidx.compose.material3.ColorScheme

    /**
     * Kotlin runs initializers in declaration order, so this block sets colorScheme before
     * typography, shapes and motionScheme are created below.
     */
    init {
        val local = androidx.compose.material3.ColorSchemeKt.a
        val color1 = androidx.compose.material3.tokens.ColorLightTokens.Primary
        val color2 = androidx.compose.material3.tokens.ColorLightTokens.OnPrimary
        val color3 = androidx.compose.material3.tokens.ColorLightTokens.PrimaryContainer
        val color4 = androidx.compose.material3.tokens.ColorLightTokens.OnPrimaryContainer
        val color5 = androidx.compose.material3.tokens.ColorLightTokens.InversePrimary
        val color6 = androidx.compose.material3.tokens.ColorLightTokens.Secondary
        val color7 = androidx.compose.material3.tokens.ColorLightTokens.OnSecondary
        val color8 = androidx.compose.material3.tokens.ColorLightTokens.SecondaryContainer
        val color9 = androidx.compose.material3.tokens.ColorLightTokens.OnSecondaryContainer
        val color10 = androidx.compose.material3.tokens.ColorLightTokens.Tertiary
        val color11 = androidx.compose.material3.tokens.ColorLightTokens.OnTertiary
        val color12 = androidx.compose.material3.tokens.ColorLightTokens.TertiaryContainer
        val color13 = androidx.compose.material3.tokens.ColorLightTokens.OnTertiaryContainer
        val color14 = androidx.compose.material3.tokens.ColorLightTokens.Background
        val color15 = androidx.compose.material3.tokens.ColorLightTokens.OnBackground
        val color16 = androidx.compose.material3.tokens.ColorLightTokens.Surface
        val color17 = androidx.compose.material3.tokens.ColorLightTokens.OnSurface
        val color18 = androidx.compose.material3.tokens.ColorLightTokens.SurfaceVariant
        val color19 = androidx.compose.material3.tokens.ColorLightTokens.OnSurfaceVariant
        val color20 = androidx.compose.material3.tokens.ColorLightTokens.InverseSurface
        val color21 = androidx.compose.material3.tokens.ColorLightTokens.InverseOnSurface
        val color22 = androidx.compose.material3.tokens.ColorLightTokens.Error
        val color23 = androidx.compose.material3.tokens.ColorLightTokens.OnError
        val color24 = androidx.compose.material3.tokens.ColorLightTokens.ErrorContainer
        val color25 = androidx.compose.material3.tokens.ColorLightTokens.OnErrorContainer
        val color26 = androidx.compose.material3.tokens.ColorLightTokens.Outline
        val color27 = androidx.compose.material3.tokens.ColorLightTokens.OutlineVariant
        val color28 = androidx.compose.material3.tokens.ColorLightTokens.Scrim
        val color29 = androidx.compose.material3.tokens.ColorLightTokens.SurfaceBright
        val color30 = androidx.compose.material3.tokens.ColorLightTokens.SurfaceDim
        val color31 = androidx.compose.material3.tokens.ColorLightTokens.SurfaceContainer
        val color32 = androidx.compose.material3.tokens.ColorLightTokens.SurfaceContainerHigh
        val color33 = androidx.compose.material3.tokens.ColorLightTokens.SurfaceContainerHighest
        val color34 = androidx.compose.material3.tokens.ColorLightTokens.SurfaceContainerLow
        val color35 = androidx.compose.material3.tokens.ColorLightTokens.SurfaceContainerLowest
        val color36 = androidx.compose.material3.tokens.ColorLightTokens.PrimaryFixed
        val color37 = androidx.compose.material3.tokens.ColorLightTokens.PrimaryFixedDim
        val color38 = androidx.compose.material3.tokens.ColorLightTokens.OnPrimaryFixed
        val color39 = androidx.compose.material3.tokens.ColorLightTokens.OnPrimaryFixedVariant
        val color40 = androidx.compose.material3.tokens.ColorLightTokens.SecondaryFixed
        val color41 = androidx.compose.material3.tokens.ColorLightTokens.SecondaryFixedDim
        val color42 = androidx.compose.material3.tokens.ColorLightTokens.OnSecondaryFixed
        val color43 = androidx.compose.material3.tokens.ColorLightTokens.OnSecondaryFixedVariant
        val color44 = androidx.compose.material3.tokens.ColorLightTokens.TertiaryFixed
        val color45 = androidx.compose.material3.tokens.ColorLightTokens.TertiaryFixedDim
        val color46 = androidx.compose.material3.tokens.ColorLightTokens.OnTertiaryFixed
        val color47 = androidx.compose.material3.tokens.ColorLightTokens.OnTertiaryFixedVariant
        // The first color is passed twice, at the first and the twentieth position
        colorScheme = androidx.compose.material3.ColorScheme(color1, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color1, color20, color21, color22, color23, color24, color25, color26, color27, color28, color29, color30, color31, color32, color33, color34, color35, color36, color37, color38, color39, color40, color41, color42, color43, color44, color45, color46, color47)
    }

    val typography: androidx.compose.material3.Typography = androidx.compose.material3.Typography()
    /**
     * Each Values builds its own Shapes. These still compare equal across instances because Shapes
     * compares slot by slot.
     */
    val shapes: Shapes = Shapes()
    val motionScheme: u0.x0_2 = u0.x0_2.a

    /**
     * Equality depends on the equals of each of the four parts, including the color scheme built
     * in init.
     */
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
     * Uses the same four fields as equals, in the same order, with multiplier 31.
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
