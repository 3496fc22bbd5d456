/*
 * Navigation destination that also holds a class name read from the FragmentNavigator attributes
 * when inflated. Equality, hashing and toString all include that name.
 */
package app.lifecycle

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.Navigator
import androidx.navigation.NavDestination
import androidx.navigation.fragment.R

class ClassNameTag(factory: Navigator<out ClassNameTag>) : NavDestination(factory) {

    var className: String? = null

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        // Same parsing as PrimaryClassTag, but from the FragmentNavigator attributes; recycle after reading.
        val a = context.resources.obtainAttributes(attrs, R.styleable.FragmentNavigator)

        // When the attribute is absent, className keeps its earlier value.
        a.getString(0)?.let {
            className = it
        }

        a.recycle()
    }

    /**
     * Two tags are equal only when the base destinations match and their class names match, where
     * two null names count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null -> false
            other !is ClassNameTag -> false
            !super.equals(other) -> false
            className != other.className -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null className adds 0, so a tag without a name hashes like base * 31.
        result = 31 * result + (className?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append(super.toString())
            append(" class=")

            // A missing name prints as "class=null".
            if (className == null) {
                append("null")
            } else {
                append(className)
            }
        }
    }
}
