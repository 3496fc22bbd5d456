/*
 * Records one timed split: its stage, item id, and start and end times in milliseconds.
 */
package app.util3

data class TimeSplit(
    var splitType: SyncStage,
    var itemId: String,
    var startSplitInMs: Long,
    var endSplitInMs: Long
) {
    /**
     * Labels the output "Split" rather than the class name.
     */
    override fun toString(): String =
        "Split(splitType=$splitType, itemId=$itemId, startSplitInMs=$startSplitInMs, endSplitInMs=$endSplitInMs)"
}
