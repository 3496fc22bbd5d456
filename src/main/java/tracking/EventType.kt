package tracking

/** The statistics event types ([bb.StatsEvent]) under the name the PDF page's gesture listener uses. */
typealias EventType = bb.StatsEvent
