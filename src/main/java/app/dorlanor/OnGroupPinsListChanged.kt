/*
 * A NewsfeedClickEvents subtype that holds a list of pin strings, compared by list equality.
 */
package app.dorlanor

data class OnGroupPinsListChanged(val newPinsList: List<String>) : NewsfeedClickEvents()
