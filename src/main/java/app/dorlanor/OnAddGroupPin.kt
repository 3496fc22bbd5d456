/*
 * A NewsfeedClickEvents subtype that holds one group title, and data-class equality compares that
 * title.
 */
package app.dorlanor

data class OnAddGroupPin(val groupTitle: String) : NewsfeedClickEvents()
