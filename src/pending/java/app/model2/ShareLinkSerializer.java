/*
 * Converts ShareLink to and from a two-element structure of optional, nullable strings named jwt
 * and url. deserialize loops over element indices, keeping the last value for each and a bitmask
 * of which ones appeared, then passes them to the ShareLink constructor. serialize writes each
 * string under its own condition.
 */
package app.model2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import util.UnknownFieldHandler;

public final class ShareLinkSerializer implements GeneratedSerializer {
	public static final ShareLinkSerializer INSTANCE = new ShareLinkSerializer();
	private static final SerialDescriptor descriptor;

	static {
		PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.ShareLink",
				INSTANCE, 2);
		generatedDescriptor.addElement("jwt", true);
		generatedDescriptor.addElement("url", true);
		descriptor = generatedDescriptor;
	}

	@Override
	public final KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		// Index 0 is jwt and index 1 is url; both accept null, which the nullable decode and
		// encode calls below rely on.
		return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor descriptor = ShareLinkSerializer.descriptor;
		CompositeDecoder input = decoder.beginStructure(descriptor);
		String jwt = null;
		String url = null;
		// Bit 1 marks jwt and bit 2 marks url; input holding only url ends with seen = 2 and jwt
		// still null.
		int seen = 0;
		boolean decoding = true;
		while (decoding) {
			int index = input.decodeElementIndex(descriptor);
			switch (index) {
				case -1:
					decoding = false;
					break;
				case 0:
					jwt = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, jwt);
					seen |= 1;
					break;
				case 1:
					url = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, url);
					seen |= 2;
					break;
				default:
					UnknownFieldHandler.throwUnknownField(index);
					// On an unknown index no ShareLink is built; null is returned if
					// UnknownFieldHandler returns.
					return null;
			}
		}
		input.endStructure(descriptor);
		// The arguments here are jwt, url, then the bitmask, unlike the other constructor calls in
		// these serializers, which pass the bitmask first.
		return new ShareLink(jwt, url, seen);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object value) {
		ShareLink shareLink = (ShareLink) value;
		String url = shareLink.url;
		String jwt = shareLink.jwt;
		SerialDescriptor descriptor = ShareLinkSerializer.descriptor;
		CompositeEncoder output = encoder.beginStructure(descriptor);
		// elements are written when the format asks for defaults or when they differ from them
		if (output.I(descriptor) || jwt != null) {
			output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, jwt);
		}
		// url is handled like jwt: a null value is skipped unless the first operand is true.
		if (output.I(descriptor) || url != null) {
			output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, url);
		}
		output.endStructure(descriptor);
	}
}
