/*
 * Turns a lazily resolved owner into a no-argument function returning either its ViewModelStore or
 * its CreationExtras, so one class fills both ViewModelLazy producer slots. Kinds 0, 2, 4 and 6
 * return the store. Kinds 1, 3 and 5, and any other value, return the owner's default creation
 * extras, or CreationExtras.Empty when the owner has no default factory. The owner is read from
 * the lazy on each call, and a value that is not a ViewModelStoreOwner throws ClassCastException.
 * The result is typed Any, so callers cast it.
 */
package app.newsticker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreLambda(private val provider: Lazy<*>, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return (provider.value as ViewModelStoreOwner).viewModelStore
            1 -> {
                val owner = provider.value as ViewModelStoreOwner
                val p1 = owner as? HasDefaultViewModelProviderFactory
                return p1?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            2 -> return (provider.value as ViewModelStoreOwner).viewModelStore
            3 -> {
                val owner2 = provider.value as ViewModelStoreOwner
                val p13 = owner2 as? HasDefaultViewModelProviderFactory
                return p13?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            4 -> return (this.provider.value as ViewModelStoreOwner).viewModelStore
            5 -> {
                val owner3 = this.provider.value as ViewModelStoreOwner
                val p14 = owner3 as? HasDefaultViewModelProviderFactory
                return p14?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            6 -> return (provider.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val owner4 = this.provider.value as ViewModelStoreOwner
                val p15 = owner4 as? HasDefaultViewModelProviderFactory
                return p15?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
