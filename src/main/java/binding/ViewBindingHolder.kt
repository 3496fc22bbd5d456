package binding

import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Holds a bound layout: its [root], its first part ([primary]) and its second part ([secondary]).
 * [kind] tells which layout it holds: 0 the toolbar include, whose [primary] is the [Toolbar]
 * itself; 4 the accessible read-aloud settings, whose parts are the settings layout's binding and
 * the toolbar include's holder.
 */
class ViewBindingHolder(
    val root: View,
    val primary: Any,
    val secondary: Any?,
    val kind: Int,
) {
    companion object {
        /** Binds the toolbar include, whose root view is the toolbar. */
        @JvmStatic
        fun bind(view: View): ViewBindingHolder = ViewBindingHolder(view, view as Toolbar, null, 0)
    }
}
