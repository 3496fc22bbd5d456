/*
 * Converts DashboardWidgetConfig to and from the kotlinx.serialization element stream through a
 * nine-element descriptor in which every element is optional. Reading fills one local per element
 * plus a bit mask of the indices seen, then passes the mask first and the nine values after it to
 * the DashboardWidgetConfig constructor. Writing copies all fields into locals, opens the
 * structure and emits elements in index order, skipping those left at null or, for revision, at 0.
 * The layout matches CalvitraRowConfigSerializer except at index 2, which here holds the string
 * queryMode instead of an integer.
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

public final class DashboardWidgetConfigSerializer implements GeneratedSerializer {
    /**
     * INSTANCE must precede the static block so that block's descriptor is constructed with a
     * non-null serializer reference.
     */
    public static final DashboardWidgetConfigSerializer INSTANCE = new DashboardWidgetConfigSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer nullable = BuiltinSerializersKt.getNullable(intSerializer);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order mirrors the descriptor: nullable Integer at 0 and 3, nullable String at 1, 2,
        // 4 and 5, nullable Boolean at 6, nullable ShelfIssuesResponse at 7, and a plain int at 8.
        return new KSerializer[]{nullable, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(ShelfIssuesResponseSerializer.INSTANCE), intSerializer};
    }


    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Integer obj = null;
        String str = null;
        String str2 = null;
        Integer obj2 = null;
        String str3 = null;
        String str4 = null;
        Boolean obj3 = null;
        ShelfIssuesResponse obj4 = null;
        // i collects one bit per element index. i2 is the revision value, which stays 0 when
        // snappedToPosition is absent.
        int i = 0;
        int i2 = 0;
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    z = false;
                    break;
                case 0:
                    obj = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, obj);
                    i |= 1;
                    break;
                case 1:
                    str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str);
                    i |= 2;
                    break;
                case 2:
                    // queryMode is read as a nullable string at index 2, the one slot where this
                    // layout differs from the row config serializer.
                    str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str2);
                    i |= 4;
                    break;
                case 3:
                    obj2 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, obj2);
                    i |= 8;
                    break;
                case 4:
                    str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, str3);
                    i |= 16;
                    break;
                case 5:
                    str4 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, str4);
                    i |= 32;
                    break;
                case 6:
                    obj3 = (Boolean) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, obj3);
                    i |= 64;
                    break;
                case 7:
                    obj4 = (ShelfIssuesResponse) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, ShelfIssuesResponseSerializer.INSTANCE, obj4);
                    i |= 128;
                    break;
                case 8:
                    i2 = beginStructure.decodeIntElement(serialDescriptor, 8);
                    i |= 256;
                    break;
                default:
                    // An index outside 0 to 8 is passed to UnknownField.unknown, and the method
                    // returns null.
                    UnknownField.unknown(decodeElementIndex);
                    return null;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // No required-element check happens here; the mask is handed on with the values. For
        // example, an empty object gives i = 0 with every value null and i2 = 0, while all nine
        // elements present give i = 511.
        return new DashboardWidgetConfig(i, (Integer) obj, (String) str, (String) str2, (Integer) obj2, (String) str3, (String) str4, (Boolean) obj3, (ShelfIssuesResponse) obj4, i2);
    }


    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }


    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DashboardWidgetConfig dashboardWidgetConfig = (DashboardWidgetConfig) obj;
        // The getClass call dereferences the argument, so a null object raises
        // NullPointerException before anything is encoded.
        dashboardWidgetConfig.getClass();
        int i = dashboardWidgetConfig.revision;
        ShelfIssuesResponse shelfIssuesResponse = dashboardWidgetConfig.issueResponse;
        Boolean bool = dashboardWidgetConfig.showAll;
        String str = dashboardWidgetConfig.showAllLabel;
        String str2 = dashboardWidgetConfig.title;
        Integer num = dashboardWidgetConfig.pageSize;
        String str3 = dashboardWidgetConfig.queryMode;
        String str4 = dashboardWidgetConfig.key;
        Integer num2 = dashboardWidgetConfig.categoryId;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        boolean z = true;
        if (beginStructure.I(serialDescriptor) || num2 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, num2);
        }
        if (beginStructure.I(serialDescriptor) || str4 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str4);
        }
        if (beginStructure.I(serialDescriptor) || str3 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str3);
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
        if (beginStructure.I(serialDescriptor) || shelfIssuesResponse != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 7, ShelfIssuesResponseSerializer.INSTANCE, shelfIssuesResponse);
        }
        if (!beginStructure.I(serialDescriptor) && i == 0) {
            z = false;
        }
        if (z) {
            beginStructure.k(8, i, serialDescriptor);
        }
        beginStructure.endStructure(serialDescriptor);
    }

static {
    // The names added here appear in the encoded form, such as id, shelfIssuesResponse and
    // snappedToPosition for categoryId, issueResponse and revision. All nine are optional, and
    // their order sets indices 0 to 8.
    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.DashboardWidgetConfig", INSTANCE, 9);
    pluginGeneratedSerialDescriptor.addElement("id", true);
    pluginGeneratedSerialDescriptor.addElement("key", true);
    pluginGeneratedSerialDescriptor.addElement("queryMode", true);
    pluginGeneratedSerialDescriptor.addElement("pageSize", true);
    pluginGeneratedSerialDescriptor.addElement("title", true);
    pluginGeneratedSerialDescriptor.addElement("showAllLabel", true);
    pluginGeneratedSerialDescriptor.addElement("showAll", true);
    pluginGeneratedSerialDescriptor.addElement("shelfIssuesResponse", true);
    pluginGeneratedSerialDescriptor.addElement("snappedToPosition", true);
    descriptor = pluginGeneratedSerialDescriptor;
}
}
