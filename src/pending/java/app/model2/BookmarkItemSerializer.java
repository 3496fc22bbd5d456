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

public final class BookmarkItemSerializer implements GeneratedSerializer {
    public static final BookmarkItemSerializer instance;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Entry order follows descriptor indices 0 to 11. Index 6 is the only non-nullable
        // serializer, matching the primitive newsItemId.
        return new KSerializer[]{
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(intSerializer),
                intSerializer,
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        String id = null;
        String issueDate = null;
        Integer issueId = null;
        String issueRessort = null;
        String issueTitle = null;
        Integer linkCount = null;
        // newsItemId is a primitive that defaults to 0, so only bit 64 in the mask tells a decoded
        // 0 apart from a missing element.
        int newsItemId = 0;
        String newsItemLead = null;
        String newsItemTitle = null;
        Integer pageId = null;
        Integer slideshowCount = null;
        Integer videoCount = null;

        // Element i sets bit 1 << i. For example, reading id, newsItemId and pageId gives 1 | 64 |
        // 512 = 577.
        int bitMask = 0;
        boolean running = true;
        while (running) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1: running = false; break;
                case 0: id = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id); bitMask |= 1; break;
                case 1: issueDate = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, issueDate); bitMask |= 2; break;
                case 2: issueId = (Integer)compositeDecoder.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, issueId); bitMask |= 4; break;
                case 3: issueRessort = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, issueRessort); bitMask |= 8; break;
                case 4: issueTitle = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, issueTitle); bitMask |= 16; break;
                case 5: linkCount = (Integer)compositeDecoder.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, linkCount); bitMask |= 32; break;
                // Element 6 is read with decodeIntElement rather than a nullable serializer,
                // matching the non-nullable child serializer at index 6.
                case 6: newsItemId = compositeDecoder.decodeIntElement(descriptor, 6); bitMask |= 64; break;
                case 7: newsItemLead = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, newsItemLead); bitMask |= 128; break;
                case 8: newsItemTitle = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, newsItemTitle); bitMask |= 256; break;
                case 9: pageId = (Integer)compositeDecoder.decodeNullableSerializableElement(descriptor, 9, IntSerializer.INSTANCE, pageId); bitMask |= 512; break;
                case 10: slideshowCount = (Integer)compositeDecoder.decodeNullableSerializableElement(descriptor, 10, IntSerializer.INSTANCE, slideshowCount); bitMask |= 1024; break;
                case 11: videoCount = (Integer)compositeDecoder.decodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, videoCount); bitMask |= 2048; break;
                // An index outside 0..11 goes to cn.a_2.a, after which deserialize returns null.
                default: cn.a_2.a(index); return null;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // After the mask, the arguments follow element order 0 to 11 exactly.
        return new BookmarkItem(bitMask, id, issueDate, issueId, issueRessort, issueTitle, linkCount, newsItemId, newsItemLead, newsItemTitle, pageId, slideshowCount, videoCount);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BookmarkItem bookmarkItem = (BookmarkItem)value;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;

        // The fields are copied into locals up front. The encode calls below still run in index
        // order, and that order sets the element order of the output.
        String id = bookmarkItem.id;
        Integer videoCount = bookmarkItem.videoCount;
        Integer slideshowCount = bookmarkItem.slideshowCount;
        Integer pageId = bookmarkItem.pageId;
        String newsItemTitle = bookmarkItem.newsItemTitle;
        String newsItemLead = bookmarkItem.newsItemLead;
        Integer linkCount = bookmarkItem.linkCount;
        String issueTitle = bookmarkItem.issueTitle;
        String issueRessort = bookmarkItem.issueRessort;
        Integer issueId = bookmarkItem.issueId;
        String issueDate = bookmarkItem.issueDate;

        // id is required, so it is written without a guard, and as null when the field is null.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, stringSerializer, id);
        if (compositeEncoder.I(descriptor) || issueDate != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, stringSerializer, issueDate);
        }
        if (compositeEncoder.I(descriptor) || issueId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, issueId);
        }
        if (compositeEncoder.I(descriptor) || issueRessort != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, stringSerializer, issueRessort);
        }
        if (compositeEncoder.I(descriptor) || issueTitle != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, stringSerializer, issueTitle);
        }
        if (compositeEncoder.I(descriptor) || linkCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, linkCount);
        }
        // There is no guard here, because newsItemId is required and non-nullable, so it appears
        // in every encoded item.
        compositeEncoder.k(6, bookmarkItem.newsItemId, descriptor);
        if (compositeEncoder.I(descriptor) || newsItemLead != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, stringSerializer, newsItemLead);
        }
        if (compositeEncoder.I(descriptor) || newsItemTitle != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, stringSerializer, newsItemTitle);
        }
        if (compositeEncoder.I(descriptor) || pageId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, IntSerializer.INSTANCE, pageId);
        }
        if (compositeEncoder.I(descriptor) || slideshowCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 10, IntSerializer.INSTANCE, slideshowCount);
        }
        if (compositeEncoder.I(descriptor) || videoCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, videoCount);
        }
        compositeEncoder.endStructure(descriptor);
    }

    static {
        BookmarkItemSerializer localInstance = new BookmarkItemSerializer();
        instance = localInstance;
        // The count 12 must match the addElement calls, and their order fixes the indices 0 to 11.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.BookmarkItem", localInstance, 12);
        // False marks a required element; only id and newsItemId are marked that way.
        serialDesc.addElement("id", false);
        serialDesc.addElement("issueDate", true);
        serialDesc.addElement("issueId", true);
        serialDesc.addElement("issueRessort", true);
        serialDesc.addElement("issueTitle", true);
        serialDesc.addElement("linkCount", true);
        serialDesc.addElement("newsItemId", false);
        serialDesc.addElement("newsItemLead", true);
        serialDesc.addElement("newsItemTitle", true);
        serialDesc.addElement("pageId", true);
        serialDesc.addElement("slideshowCount", true);
        serialDesc.addElement("videoCount", true);
        descriptor = serialDesc;
    }
}
