package app.serialization;

import kotlinx.serialization.UnknownFieldException;

/** Errors the hand-written serializers raise while decoding. */
public final class SerializerErrors {

    private SerializerErrors() {
    }

    /**
     * The decoder handed out an element index the serializer's descriptor does not declare; the
     * input cannot be decoded, so this throws UnknownFieldException for that index.
     */
    public static void onUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }
}
