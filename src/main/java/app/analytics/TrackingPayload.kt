package app.analytics

import bb.StatsWrapper

/** The details of a tracked action: fills in the fields of the event's [StatsWrapper]. */
typealias TrackingPayload = StatsWrapper.() -> Unit
