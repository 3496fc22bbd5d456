// Stand-in for the maker's statistics library (at.apa.statistictracker), which no registry serves:
// the base class of the events the statistics tracker records and uploads.
package at.apa.statistictracker.data.model.statisticevent

import kotlinx.serialization.Serializable

/**
 * Base of every recorded statistics event. It is serialized polymorphically: each concrete
 * event (such as [MpsStatisticEvent]) is registered as a subclass, and [serializer] of this
 * class writes the event with its class discriminator.
 */
@Serializable
abstract class StatisticEvent
