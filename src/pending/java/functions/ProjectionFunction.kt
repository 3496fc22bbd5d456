/*
 * A one-argument function object that returns its argument cast to ProjectionTarget, throwing for
 * any other value. The two shared instances differ only in their variant number.
 */
package functions

import projection.ProjectionTarget
import kotlin.jvm.internal.Lambda

class ProjectionFunction(
    arity: Int,
    @JvmField val variant: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    // Both variants only cast the argument to ProjectionTarget
    override fun invoke(p1: Any?): Any? = when (variant) {
        FIRST_VARIANT -> p1 as ProjectionTarget
        else          -> p1 as ProjectionTarget
    }

    companion object {
        private const val FIRST_VARIANT  = 0
        private const val SECOND_VARIANT = 1

        /**
         * Both instances use arity 1, matching the single parameter of invoke.
         */
        @JvmField val defaultInstance   = ProjectionFunction(1, FIRST_VARIANT)
        @JvmField val alternateInstance = ProjectionFunction(1, SECOND_VARIANT)
    }
}
