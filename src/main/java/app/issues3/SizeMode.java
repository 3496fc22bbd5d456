/*
 * Four sizing modes: fixed width or fixed height, each with a hero variant.
 */
package app.issues3;

public enum SizeMode
{
    FIXED_WIDTH,
    FIXED_HEIGHT,
    FIXED_HEIGHT_HERO,
    FIXED_WIDTH_HERO;
}
