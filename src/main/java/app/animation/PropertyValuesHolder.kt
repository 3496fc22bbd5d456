package app.animation

/**
 * Base of the animated-vector property holders, such as PropertyValuesHolder2D, which moves two
 * properties along a path.
 */
abstract class PropertyValuesHolder
