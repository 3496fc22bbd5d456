package app.region

import kotlinx.coroutines.CoroutineScope

/** Loads the region groups through the fragment's presenter, which hands them back to the fragment. */
class LoadRegionsTask(private val fragment: RegionsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val presenter = fragment.regionsFragmentPresenter
        presenter.load()
    }
}
