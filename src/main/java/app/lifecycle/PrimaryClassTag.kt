/*
 * Navigation destination that holds a class name read from the DialogFragmentNavigator attributes
 * when inflated. Equality and hashing include that name, and toString stays as inherited.
 */
package app.lifecycle

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.Navigator
import androidx.navigation.NavDestination
import androidx.navigation.fragment.R

class PrimaryClassTag(factory: Navigator<out PrimaryClassTag>) : NavDestination(factory) {

    var className: String? = null

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        // Index 0 of the DialogFragmentNavigator attributes; the TypedArray must be recycled after reading.
        val a = context.resources.obtainAttributes(attrs, R.styleable.DialogFragmentNavigator)

        // When the attribute is absent, className keeps its earlier value.
        a.getString(0)?.let {
            className = it
        }

        a.recycle()
    }

    /**
     * Two tags are equal only when the base destinations are equal and the class names match, with
     * null matching null.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null -> false
            other !is PrimaryClassTag -> false
            !super.equals(other) -> false
            className != other.className -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (className?.hashCode() ?: 0)
        return result
    }
}
