@file:JvmName("Logger2")

package shelf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp
import issue.config.IssueConfig
import issue.config.IssueUiState
import ui.layout.FenlaTroLayout
import ui.layout.ShelfState

/**
 * One FenlaTro shelf: the issues in rows of fixed-width tiles, as many as fit into [height], with
 * the [banner] at the right edge; [FenlaTroLayout] measures and places them and reports the
 * counts to [shelfState]. Spacings and sizes are in dp.
 */
@Composable
fun IssueShelf(
    modifier: Modifier,
    issues: List<IssueUiState>,
    onIssueClick: (IssueUiState) -> Unit,
    config: IssueConfig,
    itemSpacing: Float,
    rowSpacing: Float,
    minItemWidth: Float,
    height: Float,
    shelfState: ShelfState,
    banner: @Composable () -> Unit,
) {
    val measurePolicy = remember(issues, config, itemSpacing, rowSpacing, minItemWidth, height, shelfState, banner, onIssueClick) {
        FenlaTroLayout(minItemWidth.dp, height.dp, issues, rowSpacing.dp, config, itemSpacing.dp, banner, shelfState, onIssueClick)
    }
    SubcomposeLayout(modifier, measurePolicy)
}
