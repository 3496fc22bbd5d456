/*
 * Hand-written kotlinx serializer for ApiErrorResponse that maps nine optional elements to its
 * constructor arguments. The descriptor fixes each element's name and index. deserialize reads
 * elements by index in whatever order the decoder yields them. serialize writes an index only when
 * its value differs from the starting value in deserialize, or when the format asks for defaults.
 * Both methods take the details serializer from ApiErrorResponse.childSerializers() index 6 and
 * use VoucherSerializer for index 7, so the descriptor, childSerializers and those indices must
 * stay aligned.
 */
package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ApiErrorResponseSerializer : GeneratedSerializer<ApiErrorResponse> {
    /**
     * Every element is registered as optional, so a missing key keeps its starting value in
     * deserialize instead of failing; the addElement order defines indices 0 to 8 used below.
     */
    override val descriptor: SerialDescriptor = run {
        val elemDesc =
            PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.ApiErrorResponse",
                                            this,
                                            9)
        elemDesc.addElement("error", true)
        elemDesc.addElement("exception", true)
        elemDesc.addElement("message", true)
        elemDesc.addElement("path", true)
        elemDesc.addElement("reason", true)
        elemDesc.addElement("status", true)
        elemDesc.addElement("details", true)
        elemDesc.addElement("voucher", true)
        elemDesc.addElement("error_description", true)
        elemDesc
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow descriptor index order; details and voucher are wrapped nullable because
        // their decoded values may be null.
        return arrayOf(String.serializer(),
                       String.serializer(),
                       String.serializer(),
                       String.serializer(),
                       String.serializer(),
                       Int.serializer(),
                       (ApiErrorResponse.childSerializers()[6].value as KSerializer<Any>).nullable,
                       VoucherSerializer.nullable,
                       String.serializer())
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ApiErrorResponse {
        // These starting values are also the defaults that serialize compares against, so changing
        // one here requires changing the matching check in serialize.
        var error = ""
        var exception = ""
        var message = ""
        var path = ""
        var reason = ""
        var status = -1
        var details: List<*>? = null
        var voucher: Voucher? = null
        var errorDescription = ""
        val input = decoder.beginStructure(descriptor)
        val childSerializerCache = ApiErrorResponse.childSerializers()
        var done = false
        // Loops until decodeElementIndex signals the end with -1; any index outside 0 to 8 throws
        // UnknownFieldException.
        while (!done) {
            // The decoder returns the index of each element present, in input order; for example
            // {"status":404,"message":"x"} yields 5, then 2, then -1, producing status 404 and
            // message x with all other fields at their starting values.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    error = input.decodeStringElement(descriptor, 0)
                }

                1 -> {
                    exception = input.decodeStringElement(descriptor, 1)
                }

                2 -> {
                    message = input.decodeStringElement(descriptor, 2)
                }

                3 -> {
                    path = input.decodeStringElement(descriptor, 3)
                }

                4 -> {
                    reason = input.decodeStringElement(descriptor, 4)
                }

                5 -> {
                    status = input.decodeIntElement(descriptor, 5)
                }

                6 -> {
                    details =
                        input.decodeNullableSerializableElement(descriptor,
                                                                6,
                                                                childSerializerCache[6].value as KSerializer<List<*>>,
                                                                details)
                }

                7 -> {
                    voucher =
                        input.decodeNullableSerializableElement(descriptor,
                                                                7,
                                                                VoucherSerializer,
                                                                voucher)
                }

                8 -> {
                    errorDescription = input.decodeStringElement(descriptor, 8)
                }

                -1 -> done = true
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Fields absent from the input reach the constructor with their starting values, such as
        // status -1.
        return ApiErrorResponse(error,
                                exception,
                                message,
                                path,
                                reason,
                                status,
                                details,
                                voucher,
                                errorDescription)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ApiErrorResponse) {
        val output = encoder.beginStructure(descriptor)
        val childSerializerCache = ApiErrorResponse.childSerializers()
        // Each element below is written only if shouldEncodeElementDefault returns true for it or
        // its value differs from the starting value used in deserialize.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.error != "") {
            output.encodeStringElement(descriptor, 0, value.error)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.exception != "") {
            output.encodeStringElement(descriptor, 1, value.exception)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.message != "") {
            output.encodeStringElement(descriptor, 2, value.message)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.path != "") {
            output.encodeStringElement(descriptor, 3, value.path)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.reason != "") {
            output.encodeStringElement(descriptor, 4, value.reason)
        }
        // For example status -1 is omitted unless the format requests defaults, while status 404
        // is always written.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.status != -1) {
            output.encodeIntElement(descriptor, 5, value.status)
        }
        // details and voucher count as default only when null; a present value is encoded through
        // the same serializers deserialize uses, so a round trip reads it back the same way.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.details != null) {
            output.encodeNullableSerializableElement(descriptor,
                                                     6,
                                                     childSerializerCache[6].value as KSerializer<Any>,
                                                     value.details)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.voucher != null) {
            output.encodeNullableSerializableElement(descriptor,
                                                     7,
                                                     VoucherSerializer,
                                                     value.voucher)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.errorDescription != "") {
            output.encodeStringElement(descriptor, 8, value.errorDescription)
        }
        // Closing the structure after index 8 completes the object; elements skipped above are
        // simply absent from the output.
        output.endStructure(descriptor)
    }
}
