/*
 * Serializes values in one of two modes fixed by the constructor that was called, with kind
 * selecting the branch in descriptor, deserialize, serialize and toString. The no-argument
 * constructor sets up content-based polymorphic handling for AdRowBase, reading a whole JSON
 * object and choosing a concrete serializer from its "type" field. The other constructor sets up
 * an enum mode that encodes each constant as its position in a given array. The target and
 * descriptorSource fields are read differently per mode, so their casts must stay in step with
 * kind.
 */
package app.util3

import app.model2.AdRowBase
import app.model2.ArticleReaderAdContent
import app.model2.DorlaNorAdPage
import app.model2.DorlaNorAdWebView
import app.model2.DashboardAdWebView
import app.model2.FenlaTroAdBanner
import app.model2.CalvitraAdRow
import app.model2.UnknownAdContent
import decoding.CursorUtil
import descriptors.ArchiveOpener
import enums.EnumDescriptorInit
import errors.SerializationFailure
import holders.LazyAdapterHolder
import jsonsupport.JsonElementHelpers
import kinds.SerialDescriptor2
import kinds.SerialKind
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializerOrNull
import java.util.Arrays
import kotlin.reflect.KClass

class SwitchingSerializer : KSerializer<Any> {

    // 0: content-based polymorphic serializer for AdRowBase, 1: enum serializer
    private val kind: Int
    /**
     * Holds the AdRowBase KClass in mode 0 and the constant array in mode 1; the deserialize and
     * serialize branches cast it to match.
     */
    private val target: Any
    /**
     * Holds a ready descriptor in mode 0 and a LazyAdapterHolder in mode 1, whose value the
     * descriptor getter reads on each access.
     */
    private val descriptorSource: Any

    constructor() {
        kind = 0
        val baseClass: KClass<AdRowBase> = AdRowBase::class
        target = baseClass
        descriptorSource = ArchiveOpener.buildDescriptor(
            "JsonContentPolymorphicSerializer<${baseClass.simpleName}>",
            SerialKind.POLYMORPHIC
        )
    }

    constructor(serialName: String, values: Array<out Enum<*>>) {
        kind = 1
        target = values
        descriptorSource = LazyAdapterHolder(EnumDescriptorInit(this, serialName))
    }

    override val descriptor: SerialDescriptor
        get() = when (kind) {
            0 -> descriptorSource as SerialDescriptor2
            else -> (descriptorSource as LazyAdapterHolder<*>).value as SerialDescriptor
        }

    override fun deserialize(decoder: Decoder): Any {
        when (kind) {
            0 -> {
                val input = CursorUtil.asJsonInput(decoder)
                val element = input.readElement()
                // Anything other than a JSON object is handed to failWrongType instead of being
                // decoded.
                val obj = element as? JsonObject ?: JsonElementHelpers.failWrongType("JsonObject", element)
                // A missing "type" key gives a null label, which falls to the else branch; for
                // example {"id":1} decodes as UnknownAdContent, while {"type":"calvitra_ad_row"}
                // uses CalvitraAdRow.
                val typeLabel = (obj["type"] as JsonElement?)?.let { JsonElementHelpers.primitive(it).content() }
                val serializer: KSerializer<*> = when (typeLabel) {
                    "fenlatro_ad_banner" -> FenlaTroAdBanner.serializer()
                    "dorlanor_ad_page" -> DorlaNorAdPage.serializer()
                    "dashboard_ad_webview" -> DashboardAdWebView.serializer()
                    "dorlanor_ad_webview" -> DorlaNorAdWebView.serializer()
                    "calvitra_ad_row" -> CalvitraAdRow.serializer()
                    "articlereader_ad_content" -> ArticleReaderAdContent.serializer()
                    else -> UnknownAdContent.serializer()
                }
                // Decodes the element already read rather than the decoder, because the input was
                // consumed when the type label was inspected.
                val decoded = input.format().decodeFromElement(serializer, element)
                return decoded
            }
            else -> {
                val values = target as Array<out Enum<*>>
                val index = decoder.decodeEnum(descriptor)
                // Rejects indexes outside the array; with three constants, index 3 or -1 throws.
                if (index < 0 || index >= values.size) {
                    throw SerializationFailure(
                        "$index is not among valid ${descriptor.serialName} enum values, values size is ${values.size}"
                    )
                }
                return values[index]
            }
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val baseClass = target as KClass<Any>
                // Tries the module's polymorphic registration for this value under the base class
                // first, then the value class's own serializer, and throws only when both are
                // null.
                val serializer = encoder.serializersModule.getPolymorphic(baseClass, value)
                    ?: value::class.serializerOrNull()
                    ?: throw SerializationFailure(
                        "Class '${value::class.simpleName ?: value::class.toString()}' is not registered for polymorphic serialization " +
                            "in the scope of '${baseClass.simpleName}'.\n" +
                            "Mark the base class as 'sealed' or register the serializer explicitly."
                    )
                @Suppress("UNCHECKED_CAST")
                (serializer as SerializationStrategy<Any>).serialize(encoder, value)
            }
            else -> {
                val constant = value as Enum<*>
                val values = target as Array<out Enum<*>>
                // The encoded index is the constant's position in the array, so with [A, B, C] the
                // value B encodes as 1 and decoding 1 returns B; a constant not in the array gives
                // -1 and reaches the throw.
                val index = values.indexOf(constant)
                if (index != -1) {
                    encoder.encodeEnum(descriptor, index)
                    return
                }
                throw SerializationFailure(
                    "$constant is not a valid enum ${descriptor.serialName}, must be one of ${Arrays.toString(values)}"
                )
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // In enum mode the text names the serial name as the library's enum serializer would;
            // polymorphic mode keeps the default.
            1 -> "kotlinx.serialization.internal.EnumSerializer<${descriptor.serialName}>"
            else -> super.toString()
        }
    }
}
