/*
 * Singleton function object that returns the smaller of two ints through Math.min.
 */
package app.ui.theme

object MinIntFunction : (Int, Int) -> Int {
    override fun invoke(a: Int, b: Int): Int {
        return Math.min(a, b)
    }
}
