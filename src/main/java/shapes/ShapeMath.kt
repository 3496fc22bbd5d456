package shapes

import kotlin.math.cos
import kotlin.math.sin

/** Pi as a Float, for angles in radians. */
const val FloatPi: Float = Math.PI.toFloat()

/** A point in the plane; added component by component. */
data class Point(val x: Float, val y: Float) {
    operator fun plus(other: Point): Point = Point(x + other.x, y + other.y)
}

/** The point at [radius] from [center] in the direction [angleRadians] (0 points along +x). */
fun radialToCartesian(radius: Float, angleRadians: Float, center: Point = Point(0f, 0f)): Point =
    Point(cos(angleRadians) * radius, sin(angleRadians) * radius) + center
