package app.lifecycle

import v8.s0
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import kotlin.reflect.KClass

class ClassNameTagCreator(factory: s0, fragmentClass: KClass<*>) : NavDestinationBuilder(factory, fragmentClass) {

    lateinit var targetClass: KClass<*>

    /**
     * targetClass must be set first, and the base must build a ClassNameTag.
     */
    override fun build(): NavDestination {
        val tag = super.build() as ClassNameTag
        tag.className = targetClass.java.name
        return tag
    }

}
