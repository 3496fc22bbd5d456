package app.issues

class ViewModelDependency(
    private val fragment: BaseFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        // Index 0 yields r(), 1 yields l(), any other value k().
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
