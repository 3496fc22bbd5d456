/*
 * Overrides a() to take the object built by the base class, cast it to ClassNameTag and write
 * targetClass's Java name into it.
 */
package app.lifecycle

import v8.s0
import v8.y_2
import v8.z_2
import kotlin.reflect.KClass

class ClassNameTagCreator(factory: s0, fragmentClass: KClass<*>) : z_2(factory, fragmentClass) {

    /**
     * Must be set before a() runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var targetClass: KClass<*>

    override fun a(): y_2 {
        val tag = super.a() as ClassNameTag
        tag.className = targetClass.java.name
        return tag
    }

}
