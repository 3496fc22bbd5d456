/*
 * Maps list positions onto a slice of a shared IntArray: each access is checked by checkIndex and
 * then offset by start, so reads and writes stay within the range.
 */
package primitives

/**
 * A fixed-size list view of the elements [start] (inclusive) to [end] (exclusive) of [array].
 * Writes go through to the array.
 */
class IntArrayAsList(
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val array: IntArray,
) : AbstractMutableList<Int>(), RandomAccess {

    init {
        // An empty view (start == end) is allowed; for example, start 2 and end 5 on a 5-element
        // array give size 3.
        require(start in 0..end && end <= array.size) { "Bad range [$start, $end) of ${array.size}" }
    }

    override val size: Int
        get() = end - start

    override fun get(index: Int): Int {
        checkIndex(index)
        return array[start + index]
    }

    override fun set(index: Int, element: Int): Int {
        checkIndex(index)
        val old = array[start + index]
        array[start + index] = element
        return old
    }

    /**
     * Adding or removing would change the size, which is fixed by start and end.
     */
    override fun add(index: Int, element: Int) = throw UnsupportedOperationException("Fixed-size list")

    override fun removeAt(index: Int): Int = throw UnsupportedOperationException("Fixed-size list")

    private fun checkIndex(index: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Index $index, size $size")
        }
    }
}
