package blocks;

/**
 * Datenstruktur für einen Byte-Block
 */
public final class ByteBlock {

    /**
     * size is kept apart from the array and need not equal data.length.
     */
    public final int size;
    public final byte[] data;
    public final boolean flag;

    /**
     * Erzeugt einen neuen ByteBlock von angegebenem Speicherbedarf
     */
    public ByteBlock(int bytesNeeded, boolean success, byte[] bytes) {
        size = bytesNeeded;
        data = bytes;
        flag = success;
    }

}
