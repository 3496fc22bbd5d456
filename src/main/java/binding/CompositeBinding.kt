package binding

/**
 * Two bound parts of one widget layout kept together: [first] is the no-connection view, [second]
 * the widget's own views (callers cast each to its binding class). [kind] is the tag the caller
 * builds it with; nothing reads it.
 */
class CompositeBinding(
    kind: Int,
    val first: Any,
    val second: Any,
)
