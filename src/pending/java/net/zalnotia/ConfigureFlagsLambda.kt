package net.zalnotia

import kotlinx.serialization.json.JsonBuilder

/** Turns on four options of the JSON builder it is given. */
object ConfigureFlagsLambda : (Any) -> Unit {
    override fun invoke(config: Any) {
        // Anything other than a JsonBuilder throws ClassCastException.
        val builder = config as JsonBuilder
        builder.a = true
        builder.d = true
        builder.e = true
        builder.f = true
    }
}
