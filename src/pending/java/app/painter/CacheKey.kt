/*
 * Key that holds a model with a delegate and options; two keys are equal when delegate and options
 * match and the delegate finds the models equal.
 */
package app.painter

import app.store.AppGraph
import ui.asyncimage.DefaultModelEqualityDelegate

class CacheKey(
        val model: Any,
        val keyer: DefaultModelEqualityDelegate,
        val options: AppGraph
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is CacheKey -> false
        keyer != other.keyer -> false
        !keyer.areEqual(model, other.model) -> false
        options != other.options -> false
        else -> true
    }

    /**
     * Hashes the same three parts that equals compares.
     */
    override fun hashCode() = keyer.hashCode()
        .times(31).plus(keyer.hashOf(model))
        .times(31).plus(options.hashCode())
}
