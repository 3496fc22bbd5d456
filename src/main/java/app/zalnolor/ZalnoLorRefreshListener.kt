package app.zalnolor

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.reader.ui.ReaderMenuJob
import kotlinx.coroutines.launch

/**
 * Pull to refresh of the stored issues: closes an open action mode, then reloads the local issues.
 */
class ZalnoLorRefreshListener(private val fragment: ZalnoLorFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // An open action mode is closed before the coroutine starts.
        fragment.actionMode?.finish()
        fragment.lifecycleScope.launch { ReaderMenuJob(fragment, true, 2).run() }
    }
}
