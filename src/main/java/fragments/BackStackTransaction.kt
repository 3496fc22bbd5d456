package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * A transaction on [fragmentManager] that adds child fragments into the host's player container
 * (R.id.fragmentContainer).
 */
class BackStackTransaction(private val fragmentManager: FragmentManager) {

    /** Lets the fragment manager reorder and merge the operations of this transaction. */
    var reorderingAllowed: Boolean = false

    private val transaction = fragmentManager.beginTransaction()

    /** Adds a new instance of [fragmentClass] into the container, found again by [tag]. */
    fun add(fragmentClass: Class<out Fragment>, tag: String): BackStackTransaction {
        transaction.add(R.id.fragmentContainer, fragmentClass, null, tag)
        return this
    }

    /** Commits the transaction; with [allowStateLoss] also after the host saved its state. */
    fun commit(allowStateLoss: Boolean): Int {
        transaction.setReorderingAllowed(reorderingAllowed)
        return if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
