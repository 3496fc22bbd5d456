package app.base2

import androidx.fragment.app.Fragment

/**
 * Holds the dialog fragment for its component (pg.BindingHolder): the dialog bindings read the
 * fragment, its activity and its fragment manager back from [delegate].
 */
class DialogFragmentHolder(@JvmField val delegate: Fragment)
