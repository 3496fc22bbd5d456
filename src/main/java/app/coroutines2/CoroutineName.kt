/*
 * Coroutine context element that carries a name and is stored under its Key companion; equality
 * and hashing use only the name.
 */
package app.coroutines2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that carries a name.
 */
public class CoroutineName
constructor(
    public val name: String,
) : AbstractCoroutineContextElement(Key) {

    /**
     * Key of this element.
     */
    public companion object Key : CoroutineContext.Key<CoroutineName>

    public override fun toString(): String = "CoroutineName($name)"

    // Identity or an equal name is enough, so two separate instances both named io compare equal.
    public override fun equals(other: Any?): Boolean = this === other || other is CoroutineName && name == other.name

    // Hashes the name alone, matching equals.
    public override fun hashCode(): Int = name.hashCode()
}
