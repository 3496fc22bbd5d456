/*
 * Maps AuthTokenResponse to and from a three-element structure: access_token, token_type and
 * expires_in, all marked optional in the descriptor. The two token strings are nullable and
 * expires_in is a plain int. deserialize accumulates the values plus a presence bitmask and passes
 * both to the model's constructor. serialize writes each element only under the condition shown,
 * so values left at their defaults can be omitted from the output.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import util.UnknownFieldHandler;

public final class AuthTokenResponseSerializer implements GeneratedSerializer {
	public static final AuthTokenResponseSerializer INSTANCE = new AuthTokenResponseSerializer();
	private static final SerialDescriptor descriptor;

	static {
		PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.AuthTokenResponse",
				INSTANCE, 3);
		generatedDescriptor.addElement("access_token", true);
		generatedDescriptor.addElement("token_type", true);
		generatedDescriptor.addElement("expires_in", true);
		descriptor = generatedDescriptor;
	}

	@Override
	public final KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		// Indices 0 and 1 get nullable string serializers, matching the nullable decode and encode
		// calls below; index 2 is a non-null int.
		return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE};
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor descriptor = AuthTokenResponseSerializer.descriptor;
		CompositeDecoder input = decoder.beginStructure(descriptor);
		String accessToken = null;
		String tokenType = null;
		// Locals start at the element defaults (null, null, 0), so a missing element keeps its
		// default while its bit stays clear.
		int expiresIn = 0;
		int seen = 0;
		boolean decoding = true;
		while (decoding) {
			int index = input.decodeElementIndex(descriptor);
			switch (index) {
				case -1:
					decoding = false;
					break;
				case 0:
					// Example: {"access_token":"a","expires_in":60} ends with seen = 1|4 = 5,
					// tokenType null and expiresIn 60.
					accessToken = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, accessToken);
					seen |= 1;
					break;
				case 1:
					tokenType = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, tokenType);
					seen |= 2;
					break;
				case 2:
					expiresIn = input.decodeIntElement(descriptor, 2);
					seen |= 4;
					break;
				default:
					UnknownFieldHandler.throwUnknownField(index);
					return null;
			}
		}
		input.endStructure(descriptor);
		// The constructor takes the bitmask first, then expiresIn before the two strings; keep
		// this argument order in step with the model if fields change.
		return new AuthTokenResponse(seen, expiresIn, accessToken, tokenType);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object value) {
		AuthTokenResponse response = (AuthTokenResponse) value;
		int expiresIn = response.expiresIn;
		String tokenType = response.tokenType;
		String accessToken = response.accessToken;
		SerialDescriptor descriptor = AuthTokenResponseSerializer.descriptor;
		CompositeEncoder output = encoder.beginStructure(descriptor);
		// elements are written when the format asks for defaults or when they differ from them
		if (output.I(descriptor) || accessToken != null) {
			output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, accessToken);
		}
		if (output.I(descriptor) || tokenType != null) {
			output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, tokenType);
		}
		// A zero expiresIn counts as the default and is skipped unless the first operand is true.
		if (output.I(descriptor) || expiresIn != 0) {
			output.k(2, expiresIn, descriptor);
		}
		output.endStructure(descriptor);
	}
}
