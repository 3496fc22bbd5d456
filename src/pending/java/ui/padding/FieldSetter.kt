package ui.padding

import ui.modifier.Modifier

/**
 * One class sets several fields; kind picks the receiver type and field, so kind, receiver and
 * value must match or the casts throw ClassCastException.
 */
class FieldSetter(val kind: Int) : Function2<Any?, Any?, Unit> {

    companion object {
        val setErrorPadding = FieldSetter(0)
        val setErrorState = FieldSetter(1)
        val setRowPadding = FieldSetter(2)
        val setRowFilter = FieldSetter(3)
        val setRowActivity = FieldSetter(4)
        val setSectionPadding = FieldSetter(5)
        val setSectionActivity = FieldSetter(6)
        val setSectionFilter = FieldSetter(7)
        val setUpdatePadding = FieldSetter(8)
    }

    override fun invoke(obj: Any?, field: Any?): Unit {
        when (kind) {
            0 -> {
                val f = obj as ErrorMessage
                val value = field as Modifier
                f.padding = value
            }
            1 -> {
                val f = obj as ErrorMessage
                val value = field as AppState
                f.state = value
            }
            2 -> {
                val f = obj as AudioRowViewHolder
                val value = field as Modifier
                f.padding = value
            }
            3 -> {
                val f = obj as AudioRowViewHolder
                val value = field as SearchFilter
                // Stores the wrapped value, not the SearchFilter itself; same for ActivityState
                // below.
                f.filter = value.value
            }
            4 -> {
                val f = obj as AudioRowViewHolder
                val value = field as ActivityState
                f.activity = value.value
            }
            5 -> {
                val f = obj as AudioSectionViewHolder
                val value = field as Modifier
                f.padding = value
            }
            6 -> {
                val f = obj as AudioSectionViewHolder
                val value = field as ActivityState
                f.activity = value.value
            }
            7 -> {
                val f = obj as AudioSectionViewHolder
                val value = field as SearchFilter
                f.filter = value.value
            }
            else -> {
                // Reached for kind 8 and for any other kind value, which are all treated as
                // UpdateIssueAction.
                val f = obj as UpdateIssueAction
                val value = field as Modifier
                f.padding = value
            }
        }
    }
}
