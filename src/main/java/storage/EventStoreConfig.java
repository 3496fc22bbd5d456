/*
 * Immutable value type holding five event-store limits, with value equality, a matching hash and a
 * readable dump of every field. DEFAULT supplies the stock instance. Because equals compares all
 * five fields, two configs built from the same numbers are interchangeable, including as map keys.
 */
package storage;

import app.support.StringUtils;

public final class EventStoreConfig {
    /**
     * Arguments bind by position: storage bytes, load batch size, critical-section timeout in
     * milliseconds, clean-up age, then the per-row blob byte limit.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof EventStoreConfig) {
            EventStoreConfig other = (EventStoreConfig) o;
            // Plain == on each primitive field, so configs that differ in any single field are
            // unequal.
            return this.maxStorageSizeInBytes == other.maxStorageSizeInBytes && this.loadBatchSize == other.loadBatchSize && this.criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == other.eventCleanUpAge && this.maxBlobByteSizePerRow == other.maxBlobByteSizePerRow;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step XORs the running value with one field and multiplies by 1000003. Long fields
        // are first folded to 32 bits by XORing their high half into their low half, and the first
        // step also XORs in 1000003 as a seed. Configs that are equal under equals therefore
        // always hash the same.
        long bits = this.maxStorageSizeInBytes;
        int result = (int) (bits ^ bits >>> 32 ^ 1000003) * 1000003;
        result = (int) (result ^ this.loadBatchSize) * 1000003;
        result = (int) (result ^ this.criticalSectionEnterTimeoutMs) * 1000003;
        bits = this.eventCleanUpAge;
        result = (int) (result ^ (int) (bits ^ bits >>> 32)) * 1000003;
        return result ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        builder.append(this.maxStorageSizeInBytes);
        builder.append(", loadBatchSize=");
        builder.append(this.loadBatchSize);
        builder.append(", criticalSectionEnterTimeoutMs=");
        builder.append(this.criticalSectionEnterTimeoutMs);
        builder.append(", eventCleanUpAge=");
        builder.append(this.eventCleanUpAge);
        builder.append(", maxBlobByteSizePerRow=");
        // The last field and the closing brace go through StringUtils.appendAndBuild, whose return
        // value is the finished text.
        return StringUtils.appendAndBuild(this.maxBlobByteSizePerRow, "}", builder);
    }
}
