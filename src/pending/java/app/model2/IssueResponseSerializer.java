/*
 * Converts IssueResponse to and from a 22-element structure, with the static descriptor fixing
 * each element's name, index and optionality. Four elements are required (issueId, issueDate,
 * issueName, mutation) and the rest are optional. Element serializers come from three sources: the
 * built-in string, int and boolean serializers; LocalDateSerializer and
 * MutationResponseSerializer; and lazy entries of IssueResponse.childSerializers for the lists at
 * indices 9, 15 and 21. deserialize fills locals and a presence bitmask for the model constructor,
 * and serialize writes required elements directly and optional ones under conditions.
 */
package app.model2;

import java.time.LocalDate;
import java.util.List;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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
import app.util3.LocalDateSerializer;
import util.UnknownFieldHandler;

public final class IssueResponseSerializer implements GeneratedSerializer {
	/**
	 * Declared before the static block, so it is already set when passed to the descriptor as its
	 * owner.
	 */
	public static final IssueResponseSerializer INSTANCE = new IssueResponseSerializer();
	private static final SerialDescriptor descriptor;

	static {
		PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.IssueResponse",
				INSTANCE, 22);
		// A second argument of false marks a required element; only indices 0, 1, 3 and 5 use it.
		generatedDescriptor.addElement("issueId", false);
		generatedDescriptor.addElement("issueDate", false);
		generatedDescriptor.addElement("visibleDate", true);
		generatedDescriptor.addElement("issueName", false);
		generatedDescriptor.addElement("firstPageThumbUrl", true);
		generatedDescriptor.addElement("mutation", false);
		generatedDescriptor.addElement("active", true);
		generatedDescriptor.addElement("alreadyPurchased", true);
		generatedDescriptor.addElement("banderoleUrl", true);
		generatedDescriptor.addElement("contentTypes", true);
		generatedDescriptor.addElement("hasSubIssues", true);
		generatedDescriptor.addElement("issueDirectory", true);
		generatedDescriptor.addElement("issueVersion", true);
		generatedDescriptor.addElement("newsItemCount", true);
		generatedDescriptor.addElement("pageCount", true);
		generatedDescriptor.addElement("subIssues", true);
		generatedDescriptor.addElement("statsId", true);
		generatedDescriptor.addElement("thumbHeight", true);
		generatedDescriptor.addElement("thumbWidth", true);
		generatedDescriptor.addElement("zipBytes", true);
		generatedDescriptor.addElement("hasDorlaNor", true);
		generatedDescriptor.addElement("tags", true);
		descriptor = generatedDescriptor;
	}

	@Override
	public final KSerializer[] childSerializers() {
		// Only entries 9, 15 and 21 of this array are read in this class, each through
		// Lazy.getValue, which creates the serializer on first access.
		Lazy[] lazySerializers = IssueResponse.childSerializers;
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		LocalDateSerializer localDateSerializer = LocalDateSerializer.INSTANCE;
		IntSerializer intSerializer = IntSerializer.INSTANCE;
		BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
		// Entries follow descriptor index order, so position n must hold the serializer for
		// element n. Nullable wrappers mark the elements whose values may be null, such as
		// visibleDate at index 2.
		return new KSerializer[]{
				stringSerializer,
				localDateSerializer,
				BuiltinSerializersKt.getNullable(localDateSerializer),
				stringSerializer,
				BuiltinSerializersKt.getNullable(stringSerializer),
				MutationResponseSerializer.INSTANCE,
				booleanSerializer,
				booleanSerializer,
				BuiltinSerializersKt.getNullable(stringSerializer),
				BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[9].getValue()),
				booleanSerializer,
				BuiltinSerializersKt.getNullable(stringSerializer),
				intSerializer,
				BuiltinSerializersKt.getNullable(intSerializer),
				BuiltinSerializersKt.getNullable(intSerializer),
				BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[15].getValue()),
				BuiltinSerializersKt.getNullable(stringSerializer),
				intSerializer,
				intSerializer,
				intSerializer,
				booleanSerializer,
				BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[21].getValue())
		};
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor descriptor = IssueResponseSerializer.descriptor;
		CompositeDecoder input = decoder.beginStructure(descriptor);
		// Fetched once, so the three list cases below share the same Lazy array.
		Lazy[] lazySerializers = IssueResponse.childSerializers;
		String issueId = null;
		LocalDate issueDate = null;
		LocalDate visibleDate = null;
		String issueName = null;
		String firstPageThumbUrl = null;
		MutationResponse mutation = null;
		boolean active = false;
		boolean alreadyPurchased = false;
		String banderoleUrl = null;
		List contentTypes = null;
		boolean hasSubIssues = false;
		String issueDirectory = null;
		// Primitive locals start at false or 0 and nullable ones at null; an element missing from
		// the input leaves that starting value in place.
		int issueVersion = 0;
		Integer newsItemCount = null;
		Integer pageCount = null;
		List subIssues = null;
		String statsId = null;
		int thumbHeight = 0;
		int thumbWidth = 0;
		int zipBytes = 0;
		boolean hasDorlaNor = false;
		List tags = null;
		// one bit per element that was present in the input
		int seen = 0;
		boolean decoding = true;
		// Example: a response with only the four required elements sets 0x1|0x2|0x8|0x20 = 0x2B.
		// Element 21 uses bit 0x200000, the highest of the 22 bits, so the mask fits in an int.
		while (decoding) {
			int index = input.decodeElementIndex(descriptor);
			switch (index) {
				// -1 ends the loop. Each case uses continue, which re-enters the while and reads
				// the next index.
				case -1:
					decoding = false;
					continue;
				case 0:
					issueId = input.decodeStringElement(descriptor, 0);
					seen |= 0x1;
					continue;
				case 1:
					// issueDate is decoded through LocalDateSerializer as a non-null element,
					// while visibleDate below uses the nullable form of the same serializer.
					issueDate = (LocalDate) input.decodeSerializableElement(descriptor, 1, LocalDateSerializer.INSTANCE, issueDate);
					seen |= 0x2;
					continue;
				case 2:
					visibleDate = (LocalDate) input.decodeNullableSerializableElement(descriptor, 2, LocalDateSerializer.INSTANCE, visibleDate);
					seen |= 0x4;
					continue;
				case 3:
					issueName = input.decodeStringElement(descriptor, 3);
					seen |= 0x8;
					continue;
				case 4:
					firstPageThumbUrl = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, firstPageThumbUrl);
					seen |= 0x10;
					continue;
				case 5:
					// mutation is required and non-null, and is decoded with
					// MutationResponseSerializer.
					mutation = (MutationResponse) input.decodeSerializableElement(descriptor, 5, MutationResponseSerializer.INSTANCE, mutation);
					seen |= 0x20;
					continue;
				case 6:
					active = input.decodeBooleanElement(descriptor, 6);
					seen |= 0x40;
					continue;
				case 7:
					alreadyPurchased = input.decodeBooleanElement(descriptor, 7);
					seen |= 0x80;
					continue;
				case 8:
					banderoleUrl = (String) input.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, banderoleUrl);
					seen |= 0x100;
					continue;
				case 9:
					// The list serializer is taken from the lazy array at the element's own index;
					// the same pattern repeats for subIssues at 15 and tags at 21.
					contentTypes = (List) input.decodeNullableSerializableElement(descriptor, 9, (KSerializer) lazySerializers[9].getValue(), contentTypes);
					seen |= 0x200;
					continue;
				case 10:
					hasSubIssues = input.decodeBooleanElement(descriptor, 10);
					seen |= 0x400;
					continue;
				case 11:
					issueDirectory = (String) input.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, issueDirectory);
					seen |= 0x800;
					continue;
				case 12:
					issueVersion = input.decodeIntElement(descriptor, 12);
					seen |= 0x1000;
					continue;
				case 13:
					// newsItemCount and pageCount are boxed Integers so they can hold null, unlike
					// issueVersion and the other int elements.
					newsItemCount = (Integer) input.decodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, newsItemCount);
					seen |= 0x2000;
					continue;
				case 14:
					pageCount = (Integer) input.decodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, pageCount);
					seen |= 0x4000;
					continue;
				case 15:
					subIssues = (List) input.decodeNullableSerializableElement(descriptor, 15, (KSerializer) lazySerializers[15].getValue(), subIssues);
					seen |= 0x8000;
					continue;
				case 16:
					statsId = (String) input.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, statsId);
					seen |= 0x10000;
					continue;
				case 17:
					// thumbHeight, thumbWidth and zipBytes are plain ints that stay 0 when absent.
					thumbHeight = input.decodeIntElement(descriptor, 17);
					seen |= 0x20000;
					continue;
				case 18:
					thumbWidth = input.decodeIntElement(descriptor, 18);
					seen |= 0x40000;
					continue;
				case 19:
					zipBytes = input.decodeIntElement(descriptor, 19);
					seen |= 0x80000;
					continue;
				case 20:
					hasDorlaNor = input.decodeBooleanElement(descriptor, 20);
					seen |= 0x100000;
					continue;
				case 21:
					tags = (List) input.decodeNullableSerializableElement(descriptor, 21, (KSerializer) lazySerializers[21].getValue(), tags);
					seen |= 0x200000;
					continue;
				default:
					// An index outside 0..21 goes to UnknownFieldHandler; if that returns, null is
					// returned and endStructure is not called.
					UnknownFieldHandler.throwUnknownField(index);
					return null;
			}
		}
		input.endStructure(descriptor);
		// The constructor receives the bitmask first, then every element in descriptor order.
		// Adding an element means extending the descriptor, childSerializers, the switch, this
		// call and serialize together.
		return new IssueResponse(seen, issueId, issueDate, visibleDate, issueName, firstPageThumbUrl, mutation, active,
				alreadyPurchased, banderoleUrl, contentTypes, hasSubIssues, issueDirectory, issueVersion, newsItemCount,
				pageCount, subIssues, statsId, thumbHeight, thumbWidth, zipBytes, hasDorlaNor, tags);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object value) {
		IssueResponse response = (IssueResponse) value;
		SerialDescriptor descriptor = IssueResponseSerializer.descriptor;
		CompositeEncoder output = encoder.beginStructure(descriptor);
		Lazy[] lazySerializers = IssueResponse.childSerializers;
		// Indices 0, 1, 3 and 5 are required, so they are written with no condition.
		output.encodeStringElement(descriptor, 0, response.issueId);
		LocalDateSerializer localDateSerializer = LocalDateSerializer.INSTANCE;
		output.encodeSerializableElement(descriptor, 1, localDateSerializer, response.issueDate);
		// optional elements are written when the format asks for defaults or when they differ from them
		if (output.I(descriptor) || response.visibleDate != null) {
			// The same localDateSerializer instance used for issueDate is reused for the optional
			// visibleDate.
			output.encodeNullableSerializableElement(descriptor, 2, localDateSerializer, response.visibleDate);
		}
		output.encodeStringElement(descriptor, 3, response.issueName);
		if (output.I(descriptor) || response.firstPageThumbUrl != null) {
			output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, response.firstPageThumbUrl);
		}
		output.encodeSerializableElement(descriptor, 5, MutationResponseSerializer.INSTANCE, response.mutation);
		// Boolean elements are left out when false and the first operand is false; ints follow the
		// same rule for 0, and nullable elements for null.
		if (output.I(descriptor) || response.isActive) {
			output.encodeBooleanElement(descriptor, 6, response.isActive);
		}
		if (output.I(descriptor) || response.isAlreadyPurchased) {
			output.encodeBooleanElement(descriptor, 7, response.isAlreadyPurchased);
		}
		if (output.I(descriptor) || response.banderoleUrl != null) {
			output.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, response.banderoleUrl);
		}
		if (output.I(descriptor) || response.contentTypes != null) {
			// Each list element is encoded with the same lazy serializer that decodes it, which
			// keeps the two directions in step.
			output.encodeNullableSerializableElement(descriptor, 9, (KSerializer) lazySerializers[9].getValue(), response.contentTypes);
		}
		if (output.I(descriptor) || response.hasSubIssues) {
			output.encodeBooleanElement(descriptor, 10, response.hasSubIssues);
		}
		if (output.I(descriptor) || response.issueDirectory != null) {
			output.encodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, response.issueDirectory);
		}
		if (output.I(descriptor) || response.issueVersion != 0) {
			// issueVersion is a plain int, so 0 counts as its default here.
			output.k(12, response.issueVersion, descriptor);
		}
		if (output.I(descriptor) || response.newsItemCount != null) {
			output.encodeNullableSerializableElement(descriptor, 13, IntSerializer.INSTANCE, response.newsItemCount);
		}
		if (output.I(descriptor) || response.pageCount != null) {
			output.encodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, response.pageCount);
		}
		if (output.I(descriptor) || response.subIssues != null) {
			output.encodeNullableSerializableElement(descriptor, 15, (KSerializer) lazySerializers[15].getValue(), response.subIssues);
		}
		if (output.I(descriptor) || response.statsId != null) {
			output.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, response.statsId);
		}
		if (output.I(descriptor) || response.thumbHeight != 0) {
			output.k(17, response.thumbHeight, descriptor);
		}
		if (output.I(descriptor) || response.thumbWidth != 0) {
			output.k(18, response.thumbWidth, descriptor);
		}
		if (output.I(descriptor) || response.zipBytes != 0) {
			output.k(19, response.zipBytes, descriptor);
		}
		if (output.I(descriptor) || response.hasDorlaNor) {
			output.encodeBooleanElement(descriptor, 20, response.hasDorlaNor);
		}
		if (output.I(descriptor) || response.tags != null) {
			// tags at index 21 is the last element, and endStructure closes the structure after
			// it.
			output.encodeNullableSerializableElement(descriptor, 21, (KSerializer) lazySerializers[21].getValue(), response.tags);
		}
		output.endStructure(descriptor);
	}
}
