package app.region

import app.statistics3.StatsEvent

/** The user chose another region: [region] is the short cut of the one now selected. */
class RegionChangeEvent(val region: String) : StatsEvent(bb.StatsEvent.RegionChange)
