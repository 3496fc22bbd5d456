/*
 * Converts ArticleReaderAdContent to and from kotlinx.serialization formats as a four-element
 * structure: type, enabled, url and height. The static descriptor fixes each element's name, index
 * and optionality, and childSerializers, deserialize and serialize all address elements by those
 * same indices. deserialize collects the values and a bitmask of the elements it met, then hands
 * both to the model's constructor. serialize writes the elements back in index order.
 */
package app.model2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import util.UnknownFieldHandler;

public final class ArticleReaderAdContentSerializer implements GeneratedSerializer {
	/**
	 * Declared before the static block, so it is already set when it is passed to the descriptor
	 * as its owner.
	 */
	public static final ArticleReaderAdContentSerializer INSTANCE = new ArticleReaderAdContentSerializer();
	private static final SerialDescriptor descriptor;

	static {
		// Only enabled is added as optional (second argument true); type, url and height are
		// required.
		PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.AdWrapper.ArticleReaderAdContent",
				INSTANCE, 4);
		generatedDescriptor.addElement("type", false);
		generatedDescriptor.addElement("enabled", true);
		generatedDescriptor.addElement("url", false);
		generatedDescriptor.addElement("height", false);
		descriptor = generatedDescriptor;
	}

	@Override
	public final KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		// Array order matches descriptor indices 0 to 3; one StringSerializer serves both string
		// elements.
		return new KSerializer[]{stringSerializer, BooleanSerializer.INSTANCE, stringSerializer, IntSerializer.INSTANCE};
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor descriptor = ArticleReaderAdContentSerializer.descriptor;
		CompositeDecoder input = decoder.beginStructure(descriptor);
		// Bit n set means element n was read. For example, input with type, url and height but no
		// enabled gives 1|4|8 = 13, and enabled stays false.
		int seen = 0;
		int height = 0;
		boolean enabled = false;
		String type = null;
		String url = null;
		boolean decoding = true;
		while (decoding) {
			int index = input.decodeElementIndex(descriptor);
			switch (index) {
				case -1:
					decoding = false;
					break;
				case 0:
					type = input.decodeStringElement(descriptor, 0);
					seen |= 1;
					break;
				case 1:
					enabled = input.decodeBooleanElement(descriptor, 1);
					seen |= 2;
					break;
				case 2:
					url = input.decodeStringElement(descriptor, 2);
					seen |= 4;
					break;
				case 3:
					height = input.decodeIntElement(descriptor, 3);
					seen |= 8;
					break;
				default:
					// Indices outside 0..3 go to UnknownFieldHandler; if that call returns, no
					// object is built and null is returned.
					UnknownFieldHandler.throwUnknownField(index);
					return null;
			}
		}
		input.endStructure(descriptor);
		// The constructor takes the bitmask, then height, type, url and enabled, which is not the
		// descriptor's order.
		return new ArticleReaderAdContent(seen, height, type, url, enabled);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object value) {
		ArticleReaderAdContent content = (ArticleReaderAdContent) value;
		SerialDescriptor descriptor = ArticleReaderAdContentSerializer.descriptor;
		CompositeEncoder output = encoder.beginStructure(descriptor);
		String type = content.type;
		boolean enabled = content.enabled;
		output.encodeStringElement(descriptor, 0, type);
		// "enabled" is optional: written when the format asks for defaults or when it is set
		if (output.I(descriptor) || enabled) {
			output.encodeBooleanElement(descriptor, 1, enabled);
		}
		output.encodeStringElement(descriptor, 2, content.url);
		// height is written with no condition, like type and url, because the descriptor marks
		// these three as required.
		output.k(3, content.height, descriptor);
		output.endStructure(descriptor);
	}
}
