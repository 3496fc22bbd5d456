package app.util3

/**
 * The timings of one measured download, kept by [MeasureTracker] under the issue id: one
 * [TimeSplit] per item and stage, keyed by the pair of item id and stage.
 */
class MeasureBucket {
    @JvmField
    var id: String = ""

    @JvmField
    var splits: MutableMap<Pair<String, SyncStage>, TimeSplit> = LinkedHashMap()

    /** The same splits, under the name the downloader sets them by. */
    var values: MutableMap<Pair<String, SyncStage>, TimeSplit>
        get() = splits
        set(value) {
            splits = value
        }

    /** The same splits, under the name the loader reads them by. */
    val times: MutableMap<Pair<String, SyncStage>, TimeSplit> get() = splits
}
