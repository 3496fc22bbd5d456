package app.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * A transaction on [fragmentManager] that adds a fragment into the host's player container
 * (R.id.fragmentContainer), with the animations and back-stack flag set on it before [commit].
 */
class HostTransaction(private val fragmentManager: FragmentManager) {

    /** When set, the transaction goes on the back stack, so Back pops the added fragment. */
    @JvmField var addToBackStack: Boolean = false
    @JvmField var enterAnim: Int = 0
    @JvmField var exitAnim: Int = 0
    @JvmField var popEnterAnim: Int = 0
    @JvmField var popExitAnim: Int = 0

    private var breadCrumbTitle: CharSequence? = null
    private val transaction = fragmentManager.beginTransaction()

    fun setBreadCrumbTitle(title: CharSequence?): HostTransaction {
        breadCrumbTitle = title
        return this
    }

    /** Adds a new instance of [fragmentClass] into the container, found again by [tag]. */
    fun add(fragmentClass: Class<out Fragment>, tag: String): HostTransaction {
        transaction.add(R.id.fragmentContainer, fragmentClass, null, tag)
        return this
    }

    /** Commits the transaction; with [allowStateLoss] also after the host saved its state. */
    fun commit(allowStateLoss: Boolean): Int {
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        @Suppress("DEPRECATION")
        transaction.setBreadCrumbTitle(breadCrumbTitle)
        if (addToBackStack) transaction.addToBackStack(null)
        return if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
