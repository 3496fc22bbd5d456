/*
 * Converts CalvitraRowConfig to and from the kotlinx.serialization element stream with a
 * descriptor of nine optional elements built once in the static block. deserialize collects each
 * element the decoder reports into a local and sets that element's bit in a presence mask. It then
 * hands the mask and all nine values to a CalvitraRowConfig constructor without checking the mask
 * itself. serialize walks the same indices in order and omits elements still at their default.
 * childSerializers, the descriptor, the decode switch and the encode sequence share one index
 * order and must be edited together.
 */
package app.model2;

import app.errors.UnknownField;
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

/**
 * Reads and writes CalvitraRowConfig as nine elements. categoryId travels as "id", issueResponse
 * as "shelfIssuesResponse" and revision as "snappedToPosition". "order" is a nullable Integer at
 * index 2.
 */
public final class CalvitraRowConfigSerializer implements GeneratedSerializer {
    /**
     * The shared instance is declared ahead of the static block, so the descriptor created there
     * is given a non-null reference; static initializers run in textual order.
     */
    public static final CalvitraRowConfigSerializer INSTANCE = new CalvitraRowConfigSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer nullable = BuiltinSerializersKt.getNullable(intSerializer);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Indices 0 to 7 use nullable serializers, including the nested
        // ShelfIssuesResponseSerializer at 7. Index 8 uses the plain int serializer because
        // revision is a primitive int.
        return new KSerializer[]{nullable, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(ShelfIssuesResponseSerializer.INSTANCE), intSerializer};
    }


    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Integer obj = null;
        String str = null;
        Integer obj2 = null;
        Integer obj3 = null;
        String str2 = null;
        String str3 = null;
        Boolean obj4 = null;
        ShelfIssuesResponse obj5 = null;
        // i is the presence mask, with bit n standing for element n, and i2 holds revision. If
        // index 8 never arrives, i2 stays 0 and bit 256 stays clear.
        int i = 0;
        int i2 = 0;
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                // -1 signals that the decoder has no more elements.
                case -1:
                    z = false;
                    break;
                case 0:
                    // Each nullable element passes the current local as its previous value. A
                    // repeated index replaces the local and sets the same bit again.
                    obj = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, obj);
                    i |= 1;
                    break;
                case 1:
                    str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str);
                    i |= 2;
                    break;
                case 2:
                    obj2 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, obj2);
                    i |= 4;
                    break;
                case 3:
                    obj3 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, obj3);
                    i |= 8;
                    break;
                case 4:
                    str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, str2);
                    i |= 16;
                    break;
                case 5:
                    str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, str3);
                    i |= 32;
                    break;
                case 6:
                    obj4 = (Boolean) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, obj4);
                    i |= 64;
                    break;
                case 7:
                    obj5 = (ShelfIssuesResponse) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, ShelfIssuesResponseSerializer.INSTANCE, obj5);
                    i |= 128;
                    break;
                case 8:
                    i2 = beginStructure.decodeIntElement(serialDescriptor, 8);
                    i |= 256;
                    break;
                default:
                    // An index beyond 8 goes to UnknownField.unknown, and null is returned instead
                    // of a row config.
                    UnknownField.unknown(decodeElementIndex);
                    return null;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The mask goes first so the constructor receives which elements were present along with
        // the values. Absent ones arrive as null, or as 0 for revision. For example, input with
        // only key and snappedToPosition gives i = 2 | 256 = 258.
        return new CalvitraRowConfig(i, (Integer) obj, (String) str, (Integer) obj2, (Integer) obj3, (String) str2, (String) str3, (Boolean) obj4, (ShelfIssuesResponse) obj5, i2);
    }


    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }


    @Override
    public final void serialize(Encoder encoder, Object obj) {
        CalvitraRowConfig calvitraRowConfig = (CalvitraRowConfig) obj;
        // getClass dereferences the argument, so a null object fails with NullPointerException
        // before the structure is opened.
        calvitraRowConfig.getClass();
        // The fields are copied into locals before encoding starts. Each is then written at its
        // descriptor index, from 0 for categoryId through 8 for revision.
        Boolean bool = calvitraRowConfig.showAll;
        String str = calvitraRowConfig.showAllLabel;
        String str2 = calvitraRowConfig.title;
        Integer num = calvitraRowConfig.pageSize;
        Integer num2 = calvitraRowConfig.order;
        String str3 = calvitraRowConfig.key;
        Integer num3 = calvitraRowConfig.categoryId;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        boolean z = true;
        if (beginStructure.I(serialDescriptor) || num3 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, num3);
        }
        if (beginStructure.I(serialDescriptor) || str3 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str3);
        }
        if (beginStructure.I(serialDescriptor) || num2 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, num2);
        }
        if (beginStructure.I(serialDescriptor) || num != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, num);
        }
        if (beginStructure.I(serialDescriptor) || str2 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, str2);
        }
        if (beginStructure.I(serialDescriptor) || str != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, str);
        }
        if (beginStructure.I(serialDescriptor) || bool != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, bool);
        }
        if (beginStructure.I(serialDescriptor) || calvitraRowConfig.issueResponse != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 7, ShelfIssuesResponseSerializer.INSTANCE, calvitraRowConfig.issueResponse);
        }
        if (!beginStructure.I(serialDescriptor) && calvitraRowConfig.revision == 0) {
            z = false;
        }
        if (z) {
            beginStructure.k(8, calvitraRowConfig.revision, serialDescriptor);
        }
        beginStructure.endStructure(serialDescriptor);
    }

static {
    // Every element is added with optional set to true, so deserialize never demands any of them.
    // The order fixes indices 0 to 8 used by the switch and by serialize.
    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.CalvitraRowConfig", INSTANCE, 9);
    pluginGeneratedSerialDescriptor.addElement("id", true);
    pluginGeneratedSerialDescriptor.addElement("key", true);
    pluginGeneratedSerialDescriptor.addElement("order", true);
    pluginGeneratedSerialDescriptor.addElement("pageSize", true);
    pluginGeneratedSerialDescriptor.addElement("title", true);
    pluginGeneratedSerialDescriptor.addElement("showAllLabel", true);
    pluginGeneratedSerialDescriptor.addElement("showAll", true);
    pluginGeneratedSerialDescriptor.addElement("shelfIssuesResponse", true);
    pluginGeneratedSerialDescriptor.addElement("snappedToPosition", true);
    descriptor = pluginGeneratedSerialDescriptor;
}
}
