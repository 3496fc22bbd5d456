package net.zalnotia

import ar.g_2

/** Turns on four options of the JSON builder it is given. */
object ConfigureFlagsLambda : (Any) -> Unit {
    override fun invoke(config: Any) {
        // Anything other than a g_2 throws ClassCastException.
        val builder = config as g_2
        builder.a = true
        builder.d = true
        builder.e = true
        builder.f = true
    }
}
