package app.lifecycle

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.Fragment
import app.lifecycle.d_2

class ItemRemover(private val owner: d_2) : FragmentOnAttachListener {

    override fun onAttachFragment(database: FragmentManager, item: Fragment) {
        // item.h0.a runs only when item.R was actually present in owner.e.
        if (owner.e.remove(item.R)) {
            item.h0.a(owner.f)
        }

        // Removed from owner.g whether or not it was in owner.e.
        owner.g.remove(item.R)
    }
}
