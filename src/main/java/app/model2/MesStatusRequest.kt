/*
 * Serializable request holding an app key; the no-argument constructor supplies a fixed literal
 * key.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class MesStatusRequest (@JvmField val appKey: String) {
    constructor() : this("YOUR_APP_KEY")
}
