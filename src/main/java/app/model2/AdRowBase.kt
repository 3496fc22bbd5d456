package app.model2

import kotlinx.serialization.Serializable

/**
 * Base of the ad entries in the client settings. Each entry names its kind in its "type" field;
 * [AdContentSerializer] picks the subclass from that field.
 */
@Serializable(with = AdContentSerializer::class)
sealed class AdRowBase
