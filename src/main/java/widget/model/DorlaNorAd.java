package widget.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * A DorlaNor ad: the url it loads, its position (index) among the items and its height.
 * Decoded by DorlaNorAdSerializer; all three values are required.
 */
public final class DorlaNorAd {

    public final String url;
    public final int index;
    public final int height;

    /**
     * Built by the serializer. seen has bit 1 set when url was read, 2 for index and 4 for height;
     * a value that was not read makes this throw MissingFieldException naming it.
     */
    public DorlaNorAd(String url, int seen, int index, int height) {
        if ((seen & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, DorlaNorAdSerializer.INSTANCE.getDescriptor());
        }
        this.url = url;
        this.index = index;
        this.height = height;
    }
}
