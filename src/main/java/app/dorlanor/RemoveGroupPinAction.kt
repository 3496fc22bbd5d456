/*
 * Action carrying one group title, printed by toString under the OnRemoveGroupPin label.
 */
package app.dorlanor

data class RemoveGroupPinAction(val groupTitle: String) : DorlaNorAction() {
    override fun toString(): String = "OnRemoveGroupPin(groupTitle=" + groupTitle + ")"
}
