/*
 * Supplies one activity-owned object to ViewModelLazy, so the view model is scoped to the hosting
 * activity; invoking it before the fragment is attached throws IllegalStateException from
 * requireActivity.
 */
package app.issues

class ViewModelDependency(
    private val fragment: BaseFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        // Index 0 yields viewModelStore, 1 defaultViewModelCreationExtras, any other value
        // defaultViewModelProviderFactory.
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
