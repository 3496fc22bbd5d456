/*
 * Converts ArchiveCriteria to and from the kotlinx.serialization element stream using a
 * six-element descriptor built once in the static block. deserialize reads elements in whatever
 * order the decoder reports them and records each index it sees as a bit in a mask. It builds the
 * object only if both required elements are present. serialize writes the two required strings
 * every time and leaves out optional elements that still hold their default. childSerializers, the
 * descriptor and both methods share one index order, so all four must change together.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ArchiveCriteriaSerializer implements GeneratedSerializer {
    /**
     * The single shared instance is declared before the static block, so the descriptor built
     * there receives this non-null reference, because Java runs static initializers in textual
     * order.
     */
    public static final ArchiveCriteriaSerializer INSTANCE = new ArchiveCriteriaSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // There is one serializer per descriptor index from 0 to 5. Indices 0 and 4 use the plain
        // string serializer because dateFrom and searchExpression never hold null. Index 2 is a
        // boolean, and the rest are nullable strings.
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
    }


    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = false;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        // This is the presence mask, where bit n is set once element n has been read. A repeated
        // element overwrites the earlier local and leaves its bit unchanged.
        int i = 0;
        boolean z2 = true;
        while (z2) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // An index of -1 means the decoder has no more elements, which ends the loop.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str4 = beginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str5 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str5);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    z = beginStructure.decodeBooleanElement(serialDescriptor, 2);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, str);
                    i |= 8;
                } else if (decodeElementIndex == 4) {
                    str2 = beginStructure.decodeStringElement(serialDescriptor, 4);
                    i |= 16;
                } else if (decodeElementIndex == 5) {
                    str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, str3);
                    i |= 32;
                } else {
                    // Any index outside 0 to 5 is handed to UnknownField.unknown, and the method
                    // returns null instead of a partly filled object.
                    UnknownField.unknown(decodeElementIndex);
                    return null;
                }
            } else {
                z2 = false;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // dateFrom (bit 0) and searchExpression (bit 4) are required
        if (17 == (i & 17)) {
            // For example, input holding only dateFrom and dateTo gives i = 3. Since 3 & 17 = 1,
            // control skips this block and reaches throwMissingFieldException.
            ArchiveCriteria archiveCriteria = new ArchiveCriteria();
            archiveCriteria.dateFrom = str4;
            // Each optional element missing from the input gets the same default that serialize
            // skips writing: null for the strings and false for isExtendedSyntax. An
            // encode-then-decode round trip therefore keeps the value.
            if ((i & 2) == 0) {
                archiveCriteria.dateTo = null;
            } else {
                archiveCriteria.dateTo = str5;
            }
            if ((i & 4) == 0) {
                archiveCriteria.isExtendedSyntax = false;
            } else {
                archiveCriteria.isExtendedSyntax = z;
            }
            if ((i & 8) == 0) {
                archiveCriteria.psSearchId = null;
            } else {
                archiveCriteria.psSearchId = str;
            }
            archiveCriteria.searchExpression = str2;
            if ((i & 32) == 0) {
                archiveCriteria.region = null;
                return archiveCriteria;
            }
            archiveCriteria.region = str3;
            return archiveCriteria;
        }
        // Reports the missing required elements by comparing the seen mask i with the required
        // mask 17 against the descriptor's element names.
        PluginExceptionsKt.throwMissingFieldException(i, 17, descriptor);
        throw null;
    }


    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }


    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ArchiveCriteria archiveCriteria = (ArchiveCriteria) obj;
        // Calling getClass dereferences the argument, so a null object fails here with
        // NullPointerException before anything is written.
        archiveCriteria.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        String str = archiveCriteria.dateFrom;
        boolean z = archiveCriteria.isExtendedSyntax;
        String str2 = archiveCriteria.dateTo;
        // dateFrom here and searchExpression at index 4 are written unconditionally, matching
        // their non-optional entries in the descriptor.
        beginStructure.encodeStringElement(serialDescriptor, 0, str);
        boolean z2 = true;
        if (beginStructure.I(serialDescriptor) || str2 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str2);
        }
        if (beginStructure.I(serialDescriptor) || z) {
            beginStructure.encodeBooleanElement(serialDescriptor, 2, z);
        }
        if (beginStructure.I(serialDescriptor) || archiveCriteria.psSearchId != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, archiveCriteria.psSearchId);
        }
        beginStructure.encodeStringElement(serialDescriptor, 4, archiveCriteria.searchExpression);
        if (!beginStructure.I(serialDescriptor) && archiveCriteria.region == null) {
            z2 = false;
        }
        if (z2) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, archiveCriteria.region);
        }
        beginStructure.endStructure(serialDescriptor);
    }

static {
    // The order of addElement calls fixes the indices 0 to 5 used above. The second argument marks
    // an element optional, which makes only dateFrom and searchExpression required.
    // isExtendedSyntax travels under the name extendedSyntax.
    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.ArchiveCriteria", INSTANCE, 6);
    pluginGeneratedSerialDescriptor.addElement("dateFrom", false);
    pluginGeneratedSerialDescriptor.addElement("dateTo", true);
    pluginGeneratedSerialDescriptor.addElement("extendedSyntax", true);
    pluginGeneratedSerialDescriptor.addElement("psSearchId", true);
    pluginGeneratedSerialDescriptor.addElement("searchExpression", false);
    pluginGeneratedSerialDescriptor.addElement("region", true);
    descriptor = pluginGeneratedSerialDescriptor;
}
}
