/*
 * Lays out the FenlaTro shelf as a Compose grid fed by FenlaTroViewModel. The view model's uiState
 * drives recomposition, and its issueItems list is cut into rows of tiles. A long-lived
 * snapshotFlow passes every change of the visible rows to ScrollEndCollector, which may ask for
 * the next page through viewModel.loadPage. Taps and pull to refresh go back to the view model: a
 * tap as an event on pagingState, a pull as loadNewIssues.
 */
package app.fenlatro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import at.apa.pdfwlclient.straubing_tagblatt.R
import issue.config.IssueIconType
import issue.config.IssueTile
import issue.config.OnIssueClicked
import kotlinx.coroutines.launch

/**
 * The grid shelf of [viewModel]: its issue tiles in rows of as many columns as fit the width
 * (the first one the hero issue when the grid configuration shows one), pull to refresh, the next
 * page once the last row is visible, a spinner while the first page loads and the offline message
 * while there is neither a connection nor an issue. A tapped tile goes to the fragment as an
 * [IssueEvent] on the view model's side effects.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FenlaTroScreen(viewModel: FenlaTroViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val issues = viewModel.issueItems
    val config = viewModel.issueConfig
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The flags sit in remembered states because the collector below is built once; it reads these
    // holders, not the first uiState it was started with.
    val canLoadMore = remember { mutableStateOf(uiState.hasNext) }
    val isLoading = remember { mutableStateOf(uiState.isLoading) }
    val isRefreshing = remember { mutableStateOf(uiState.isRefreshing) }
    val pageIndex = remember { mutableStateOf(uiState.currentPage) }
    // Copied on each recomposition so the running collector always sees the latest paging flags
    // and page; without this it would keep the values from its launch.
    canLoadMore.value = uiState.hasNext
    isLoading.value = uiState.isLoading
    isRefreshing.value = uiState.isRefreshing
    pageIndex.value = uiState.currentPage

    // Keyed on listState only, so it is not restarted when uiState changes.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }.collect(
            ScrollEndCollector(issues, listState, { action: Any? ->
                val page = (action as LoadPageAction).page
                // The page number comes from the collector's LoadPageAction; loading runs in the
                // composition's scope, so it stops when the screen leaves composition.
                scope.launch { viewModel.loadPage(page) }
                Unit
            }, canLoadMore, isLoading, isRefreshing, pageIndex)
        )
    }

    // A pull calls loadNewIssues with isOfflineMode set to true.
    PullToRefreshBox(
        isRefreshing = uiState.isRefreshing,
        onRefresh = { viewModel.loadNewIssues(isOfflineMode = true) },
        modifier = Modifier.fillMaxSize(),
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val spacing = 8.dp
            // The first tile takes its width, each further one its width plus spacing. With
            // maxWidth 400, fixedWidthDp 150 and spacing 8, (400 − 150) / 158 = 1.58 truncates to
            // 1, giving 2 columns; maxOf keeps at least one.
            val columns = maxOf(1, ((maxWidth - config.fixedWidthDp.dp) / (config.fixedWidthDp.dp + spacing)).toInt() + 1)
            // The last row may be shorter: 5 issues in 2 columns give rows of 2, 2 and 1.
            val rows = issues.chunked(columns)
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // Each lazy item is a whole row, so the visible items the collector watches are
                // rows, not issues.
                itemsIndexed(rows) { rowIndex, row ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = spacing / 2),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        row.forEachIndexed { columnIndex, item ->
                            val isHero = config.showHeroIssue && rowIndex == 0 && columnIndex == 0
                            IssueTile(config, item, isHero) { tapped ->
                                scope.launch {
                                    // The second argument is true only when the tile's download
                                    // state is LocalSingle.
                                    viewModel.pagingState.emit(
                                        IssueEvent(OnIssueClicked(tapped.issueId, tapped.downloadState == IssueIconType.LocalSingle))
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The spinner and offline text show only over an empty list; an empty list that is
            // neither loading nor offline shows nothing.
            if (issues.isEmpty()) {
                if (uiState.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else if (uiState.isOffline) {
                    Text(
                        text = stringResource(R.string.noconnection_fenlatro_offline),
                        modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    )
                }
            }
        }
    }
}
