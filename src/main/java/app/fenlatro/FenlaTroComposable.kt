package app.fenlatro

import androidx.compose.runtime.Composable
import issue.config.IssueConfig
import issue.config.IssueUiState
import issue.config.IssueTile
import kotlin.jvm.internal.Ref.IntRef

// Item content that shows the issue at the captured index.
fun articleSectionItem(gridConfig: IssueConfig, issues: List<IssueUiState>, index: IntRef, onEvent: (IssueUiState) -> Unit): @Composable () -> Unit = {
    IssueTile(gridConfig, issues[index.element], false, onEvent)
}
