/*
 * Reads and writes ClientUpdateInfo as three optional, nullable string elements: infoText,
 * updateUrl and version. Unlike the constructor-based serializers, deserialize builds the object
 * with its no-argument constructor and assigns the fields directly, using the presence bitmask to
 * choose each value. serialize reads the three fields and writes each one under its own condition,
 * in descriptor index order.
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

public final class ClientUpdateInfoSerializer implements GeneratedSerializer {
	public static final ClientUpdateInfoSerializer INSTANCE = new ClientUpdateInfoSerializer();
	private static final SerialDescriptor descriptor;

	static {
		PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.ClientUpdateInfo",
				INSTANCE, 3);
		generatedDescriptor.addElement("infoText", true);
		generatedDescriptor.addElement("updateUrl", true);
		generatedDescriptor.addElement("version", true);
		descriptor = generatedDescriptor;
	}

	@Override
	public final KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		// All three entries are nullable strings at indices 0 to 2, in the same order the
		// descriptor adds them.
		return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
				BuiltinSerializersKt.getNullable(stringSerializer)};
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor descriptor = ClientUpdateInfoSerializer.descriptor;
		CompositeDecoder input = decoder.beginStructure(descriptor);
		// Bits 1, 2 and 4 record infoText, updateUrl and version in turn.
		int seen = 0;
		String infoText = null;
		String updateUrl = null;
		String version = null;
		boolean decoding = true;
		while (decoding) {
			int index = input.decodeElementIndex(descriptor);
			switch (index) {
				case -1:
					decoding = false;
					break;
				case 0:
					infoText = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, infoText);
					seen |= 1;
					break;
				case 1:
					updateUrl = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, updateUrl);
					seen |= 2;
					break;
				case 2:
					version = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, version);
					seen |= 4;
					break;
				default:
					// Any index other than -1 and 0..2 goes to UnknownFieldHandler; null is
					// returned if that call comes back.
					UnknownFieldHandler.throwUnknownField(index);
					return null;
			}
		}
		input.endStructure(descriptor);
		ClientUpdateInfo info = new ClientUpdateInfo();
		// id is not an element of the descriptor, so it is never read from input and is set to 0
		// here.
		info.id = 0L;
		// Each field takes its decoded value only when its bit is set, else null. For example,
		// input with only version gives seen = 4, so infoText and updateUrl stay null.
		info.infoText = (seen & 1) == 0 ? null : infoText;
		info.updateUrl = (seen & 2) == 0 ? null : updateUrl;
		info.version = (seen & 4) == 0 ? null : version;
		return info;
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object value) {
		ClientUpdateInfo info = (ClientUpdateInfo) value;
		String version = info.version;
		String updateUrl = info.updateUrl;
		String infoText = info.infoText;
		SerialDescriptor descriptor = ClientUpdateInfoSerializer.descriptor;
		CompositeEncoder output = encoder.beginStructure(descriptor);
		// elements are written when the format asks for defaults or when they differ from them
		if (output.I(descriptor) || infoText != null) {
			output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, infoText);
		}
		if (output.I(descriptor) || updateUrl != null) {
			output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, updateUrl);
		}
		// A null version is left out unless the first operand is true; a non-null one is always
		// written.
		if (output.I(descriptor) || version != null) {
			output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, version);
		}
		output.endStructure(descriptor);
	}
}
