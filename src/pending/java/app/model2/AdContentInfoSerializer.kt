/*
 * Converts AdContentInfo to and from a three-element structure of lists with
 * kotlinx.serialization. The descriptor fixes the element names and their indices 0 to 2, and
 * childSerializers, deserialize and serialize all use those same indices. The element serializers
 * come lazily from AdContentInfo's `$childSerializers` array. Decoding keeps each list in a local
 * and records its presence in a bit mask, then passes the mask and the lists to AdContentInfo's
 * constructor. Encoding always writes the first two lists and writes the third only when the
 * format asks for defaults or the list is not empty.
 */
package app.model2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AdContentInfoSerializer : GeneratedSerializer<AdContentInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.AdContentInfo", this, 3).also {
            it.addElement("campaigns", isOptional = false)
            it.addElement("adPages", isOptional = false)
            // Only this key is marked optional; campaigns and adPages are marked required.
            it.addElement("adRessorts", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each entry is a Lazy, so `.value` yields the element serializer, and positions 0 to 2
        // line up with the descriptor elements.
        val childSerializers = AdContentInfo.`$childSerializers`
        return arrayOf(
            childSerializers[0].value,
            childSerializers[1].value,
            childSerializers[2].value
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AdContentInfo {
        val seen1: Int
        var localCampaigns: List<Campaign>?
        var localAdPages: List<AdPage>?
        var localAdRessorts: List<AdRessort>?
        var bitMask0: Int
        val localChildSerializers: Array<Lazy<KSerializer<Any?>>> = AdContentInfo.`$childSerializers`

        val composite = decoder.beginStructure(descriptor)
        var loopFlag = true
        localCampaigns = null
        localAdPages = null
        localAdRessorts = null
        // Each bit records that the element with that index was present in the input.
        bitMask0 = 0
        while (loopFlag) {
            // decodeElementIndex yields the next element index in input order; -1 is
            // CompositeDecoder.DECODE_DONE and ends the loop, and any index outside 0..2 raises
            // UnknownFieldException.
            when (val fieldIndex = composite.decodeElementIndex(descriptor)) {
                -1 -> loopFlag = false
                0 -> {
                    // The local's current value is passed as the previous value for this element,
                    // and the local always ends up holding the latest decode if the key repeats.
                    localCampaigns = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        localChildSerializers[0].value,
                        localCampaigns
                    ) as List<Campaign>?
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    localAdPages = composite.decodeSerializableElement(
                        descriptor,
                        1,
                        localChildSerializers[1].value,
                        localAdPages
                    ) as List<AdPage>?
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    localAdRessorts = composite.decodeSerializableElement(
                        descriptor,
                        2,
                        localChildSerializers[2].value,
                        localAdRessorts
                    ) as List<AdRessort>?
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        // Example: input with campaigns and adRessorts but no adPages gives a mask of 1 or 4 = 5,
        // while localAdPages stays null.
        seen1 = bitMask0
        // Reached only after DECODE_DONE; if any element throws, the structure is never ended and
        // no object is built.
        composite.endStructure(descriptor)
        return AdContentInfo(seen1, localCampaigns, localAdPages, localAdRessorts)
    }

    override fun serialize(encoder: Encoder, value: AdContentInfo) {
        val composite = encoder.beginStructure(descriptor)
        val localChildSerializers: Array<Lazy<KSerializer<Any?>>> = AdContentInfo.`$childSerializers`
        // Campaigns and pages are written without a check, matching their required status in the
        // descriptor.
        composite.encodeSerializableElement(descriptor, 0, localChildSerializers[0].value, value.campaigns)
        composite.encodeSerializableElement(descriptor, 1, localChildSerializers[1].value, value.pages)
        // The comparison uses list equality, so any empty list counts as the default: with
        // defaults off, ressorts = [] leaves the key out, while a one-item list is written.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.ressorts != emptyList<AdRessort>()) {
            composite.encodeSerializableElement(descriptor, 2, localChildSerializers[2].value, value.ressorts)
        }
        composite.endStructure(descriptor)
    }
}
