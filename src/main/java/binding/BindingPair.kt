package binding

/**
 * The two bound parts of a layout, kept together as one binding: [primary] and [secondary]. The
 * dashboard widgets keep their no-connection view in [primary] and their content in [secondary].
 */
class BindingPair<P, S>(
    val primary: P,
    val secondary: S,
)
