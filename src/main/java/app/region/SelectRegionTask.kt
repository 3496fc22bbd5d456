package app.region

import app.model2.Region
import kotlinx.coroutines.CoroutineScope

/** The user picked [region] on the region screen: the fragment's presenter stores it as the selected one. */
class SelectRegionTask(private val fragment: RegionsFragment, private val region: Region) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.regionsFragmentPresenter.selectRegion(region)
    }
}
